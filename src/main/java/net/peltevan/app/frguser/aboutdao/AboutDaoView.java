/*
 * Screen actions beyond BaseFrgView: closing, and the button's prompt.
 */
package net.peltevan.app.frguser.aboutdao;

import net.peltevan.app.base.basefrg.BaseFrgView;

public interface AboutDaoView extends BaseFrgView {
    void finish();

    void jumpGood();
}
