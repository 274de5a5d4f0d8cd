/*
 * Declares what a group detail screen provides: its group id, a context, a way to close itself,
 * and setters for the group with its members and an int admin value, for member avatars and for
 * the group name.
 */
package net.peltevan.app.frgcontact.frggroupdetail;

import android.content.Context;

import java.util.List;

import net.peltevan.app.base.basefrg.BaseFrgView;
import net.peltevan.app.db.Chat_group;
import net.peltevan.app.db.User;

public interface GroupDetailView extends BaseFrgView
{

    String getGroupId();

    void fragmentFinish();

    void setUsersAvatar(List<User> users);

    void setGroup(Chat_group group, List<User> users, int admin);

    void setGroupName(String title);

    Context getCtx();
    
}
