package net.peltevan.app.bean.contact;

import java.util.List;

import net.peltevan.app.bean.Result;

/**
 * The users I follow, with my remark (nickName) for each.
 */
public class ContectsList extends Result {
    private List<FriendListBean> friendList;

    public List<FriendListBean> getFriendList() {
        return friendList;
    }

    public static class FriendListBean {
        private int attentionId;
        private int isSpecial;
        private long addTime;
        private String nickName;
        private UserInfoBean userInfo;

        public int getAttentionId() {
            return attentionId;
        }

        public int getIsSpecial() {
            return isSpecial;
        }

        public long getAddTime() {
            return addTime;
        }

        public String getNickName() {
            return nickName;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        /**
         * A user as stored in the User table; isRegistered is 0 for a phone-book contact.
         */
        public static class UserInfoBean {
            private int userId;
            private String userName;
            private String mobile;
            private String email;
            private int sex;
            private String avatarImg;
            private String avatarImg_b;
            private String avatarImg_s;
            private String signature;
            private long addTime;
            private int isRegistered;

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

            public String getAvatarImg_b() {
                return avatarImg_b;
            }

            public String getAvatarImg_s() {
                return avatarImg_s;
            }

            public String getSignature() {
                return signature;
            }

            public long getAddTime() {
                return addTime;
            }

            public int getIsRegistered() {
                return isRegistered;
            }
        }
    }
}
