package net.peltevan.app.bean.contact;

import net.peltevan.app.bean.Result;

/**
 * A user's profile as another user sees it; isAttented is 1 when the asker follows that user.
 */
public class UserInfo extends Result {
    private UserInfoBean userInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public static class UserInfoBean {
        private int userId;
        private String userName;
        private String avatarImg;
        private String mobile;
        private int isAttented;

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvatarImg() {
            return avatarImg;
        }

        public String getMobile() {
            return mobile;
        }

        public int getIsAttented() {
            return isAttented;
        }
    }
}
