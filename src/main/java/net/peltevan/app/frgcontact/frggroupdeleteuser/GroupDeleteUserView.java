/*
 * Callbacks the presenter uses on the delete-member screen: finishing it, getting a Context for
 * toasts, scrolling to a letter, and marking, unmarking or refreshing list entries.
 */
package net.peltevan.app.frgcontact.frggroupdeleteuser;

import android.content.Context;

import java.util.List;

import net.peltevan.app.base.basefrg.BaseFrgView;
import net.peltevan.app.bean.schedule.SelectListUser;

public interface GroupDeleteUserView extends BaseFrgView{
    void fragmentFinish();

    Context getCtx();

    /**
     * Receives the first character of the touched side-bar letter.
     */
    void notSelectListPosition(char c);

    void setSelectUserAdapter();

    void addSelected(SelectListUser user);

    void removeSelected(SelectListUser user);

    void updateList(List<SelectListUser> selectListUserList);
}
