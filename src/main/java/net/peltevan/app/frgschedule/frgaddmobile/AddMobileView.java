/*
 * The two close actions that AddMobilePresenter calls on its fragment.
 */
package net.peltevan.app.frgschedule.frgaddmobile;

import net.peltevan.app.base.basefrg.BaseFrgView;

interface AddMobileView extends BaseFrgView {
    void fragmentFinish();

    void finishForResult();
}
