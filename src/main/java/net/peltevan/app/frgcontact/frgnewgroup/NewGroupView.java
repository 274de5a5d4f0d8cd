/*
 * Methods NewGroupFrg implements for a context, closing itself, showing member avatars and setting
 * the group name; NewGroupPresenter uses all but the avatar one.
 */
package net.peltevan.app.frgcontact.frgnewgroup;

import android.content.Context;

import java.util.List;

import net.peltevan.app.base.basefrg.BaseFrgView;
import net.peltevan.app.db.User;

public interface NewGroupView extends BaseFrgView
{
    Context getCtx();

    void fragmentFinish();

    void setUsersAvatar(List<User> users);

    void setGroupName(String groupName);
}
