/*
 * Contract between UserEditFrgPresenter and UserEditFrg: the presenter calls the show*, fillPic,
 * showMessage, sendSuccess* and finish methods, and reads getTitle to choose the mode.
 */
package net.peltevan.app.frguser.useredit;

import net.peltevan.app.base.basefrg.BaseFrgView;

public interface UserEditView extends BaseFrgView {

    void finish();

    void commit();

    void commitMobile();

    void getVerification();

    void showMessage(String msg);

    void sendSuccess();

    void sendSuccessMobile();

    void showQRCode();

    void showUserName();

    void showMobile();

    /**
     * The presenter switches on this value, so it must equal one of the three titles exactly.
     */
    String getTitle();

    void fillPic(String url);
}
