/*
 * Callbacks the search presenter uses to reach its fragment. getAllContects runs on the main
 * thread, while getReadContactsPermission is called from the loading thread.
 */
package net.peltevan.app.frgcontact.frgsearchcontacts;

import android.content.Context;

import java.util.List;

import net.peltevan.app.base.basefrg.BaseFrgView;
import net.peltevan.app.bean.UserDetailBean;

public interface SearchContectsView extends BaseFrgView {

    void fragmentFinish();

    Context getCtx();
    void getAllContects(List<UserDetailBean> users);

    boolean getReadContactsPermission();
}
