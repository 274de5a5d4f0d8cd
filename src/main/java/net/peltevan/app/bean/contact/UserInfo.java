package net.peltevan.app.bean.contact;

import net.peltevan.app.bean.Result;
import net.peltevan.app.bean.UserDetailBean;

/**
 * A user's profile as another user sees it; isAttented is 1 when the asker follows that user.
 */
public class UserInfo extends Result {
    private UserInfoBean userInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public static class UserInfoBean extends UserDetailBean {
        /**
         * Gson fills this from the reply field with the same spelling; renaming it loses the
         * value.
         */
        private int isAttented;

        public int getIsAttented() {
            return isAttented;
        }
    }
}
