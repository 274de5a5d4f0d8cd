package net.peltevan.app.bean.contact;

import java.util.List;

import net.peltevan.app.bean.Result;

/**
 * A chat group with its members; admin is 1 when the asking user created the group.
 */
public class GroupDetail extends Result {
    private GroupInfoBean groupInfo;

    public GroupInfoBean getGroupInfo() {
        return groupInfo;
    }

    /**
     * Gson fills these by field name, so renaming a field drops its value from the reply.
     */
    public static class GroupInfoBean {
        private int admin;
        /**
         * Null when the reply has no userList.
         */
        private List<UserListBean> userList;

        public int getAdmin() {
            return admin;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        /**
         * A user's chat card.
         */
        public static class UserListBean {
            private String userId;
            private String userName;
            private String avatarImg;
            private String mobile;

            public String getUserId() {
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
        }
    }
}
