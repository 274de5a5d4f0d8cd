/*
 * Lists what the presenter needs from its screen: a Context, the viewed user id, and callbacks to
 * show data, set a nickname and close.
 */
package net.peltevan.app.frgcontact.frguserdetail;

import android.content.Context;

import net.peltevan.app.base.basefrg.BaseFrgView;
import net.peltevan.app.bean.contact.UserInfo;

public interface UserDetailView extends BaseFrgView {
    Context getCtx();

    void fragmentFinish();
    void setViewData(UserInfo userInfo);
    String getUserId();
    void setNikeName(String nickName);
}
