/*
 * The view contract for the add-user fragment, declaring nothing beyond BaseFrgView.
 */
package net.peltevan.app.frgcontact.frggroupadduser;

import net.peltevan.app.base.basefrg.BaseFrgView;

public interface GroupAddUserView extends BaseFrgView {
}
