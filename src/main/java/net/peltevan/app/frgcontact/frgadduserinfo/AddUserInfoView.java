/*
 * Callbacks AddUserInfoPresenter uses on its fragment: the context for toasts and navigation, the
 * looked-up value and the found user id, closing the screen, and showing a lookup result.
 */
package net.peltevan.app.frgcontact.frgadduserinfo;

import android.content.Context;

import net.peltevan.app.base.basefrg.BaseFrgView;
import net.peltevan.app.bean.contact.SearchUserResult;

/**
 * 显示用户详情
 */
public interface AddUserInfoView extends BaseFrgView{

    Context getCtx();

    String getMobile();

    String getUserId();

    void fragmentFinish();

    void setData(SearchUserResult data);
}
