package net.peltevan.app.bean.login;

import net.peltevan.app.bean.Result;

/**
 * Reply to a login: the user, with the session key (ocKey) and the chat token (chatUserId).
 */
public class LoginResult extends Result {
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private int userId;
        private String userName;
        private String mobile;
        private String email;
        private int sex;
        private String avatarImg;
        private String avatarImg_s;
        private String avatarImg_b;
        private String signature;
        private String ocKey;
        private long addTime;
        private String chatUserId;

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public int getSex() {
            return sex;
        }

        public String getAvatarImg() {
            return avatarImg;
        }

        public String getAvatarImg_s() {
            return avatarImg_s;
        }

        public String getAvatarImg_b() {
            return avatarImg_b;
        }

        public String getSignature() {
            return signature;
        }

        public String getOcKey() {
            return ocKey;
        }

        public long getAddTime() {
            return addTime;
        }

        public String getChatUserId() {
            return chatUserId;
        }
    }
}
