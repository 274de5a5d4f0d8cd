package net.peltevan.app.frgcontact;

import android.content.Context;

import java.util.List;

import net.peltevan.app.base.basefrg.BaseFrgView;
import net.peltevan.app.bean.UserDetailBean;
import net.peltevan.app.db.Chat_group;

public interface ContactView extends BaseFrgView {
    /**
     * 设置联系人页面的适配器
     * @param list
     */

    void setContactsAdapter(List<UserDetailBean> list);


    /**
     * 设置群组列表的适配器
     * @param list
     */
    void setGroupAdapter(List<Chat_group> list);

    /**
     * Returns the context the view supplies.
     */
    Context getCtx();

    /**
     * Read on a background thread by the presenter, so the answer must not need the main thread.
     */
    boolean getReadContactsPermission();
}
