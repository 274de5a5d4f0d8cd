package net.peltevan.app.bean.login;

import net.peltevan.app.bean.Result;
import net.peltevan.app.bean.UserDetailBean;

/**
 * Reply to a login: the user, with the session key (ocKey) and the chat token (chatUserId).
 */
public class LoginResult extends Result {
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public static class UserBean extends UserDetailBean {
        /**
         * Gson reads this from ocKey in the reply; if it is absent, it stays null.
         */
        private String ocKey;

        public String getOcKey() {
            return ocKey;
        }
    }
}
