package net.peltevan.app.bean.user;

import net.peltevan.app.bean.UserDetailBean;

/**
 * A user's profile.
 */
public class NetUser {
    /**
     * Null when the reply has no myInfo; nothing here defaults it.
     */
    private UserDetailBean myInfo;

    public UserDetailBean getMyInfo() {
        return myInfo;
    }
}
