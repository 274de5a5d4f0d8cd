/*
 * Lists the calls the presenter makes on its screen: reading the Context and contacts-permission
 * state, navigating, and showing the updated or filtered user list.
 */
package net.peltevan.app.frgschedule.frgselectusers;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.peltevan.app.base.basefrg.BaseFrgView;
import net.peltevan.app.bean.schedule.SelectListUser;

public interface SelectUsersView extends BaseFrgView {
    Context getContext();
    boolean getReadContactsPermission();
    void setSelectUserAdapter();
    void back();
    void saveSelectUsers();
    void jumpAddMobile();
    void updateList(List<SelectListUser> mFilterList);
    void notSelectListPosition(char index);
    void addSelected(SelectListUser user);
    void removeSelected(SelectListUser user);
    void getSelected();
    void finishForResult(ArrayList<SelectListUser> userArrayList);
    void fragmentFinish();
    }
