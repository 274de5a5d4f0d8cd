package net.peltevan.app.bean.contact;

import java.util.List;

import net.peltevan.app.bean.Result;
import net.peltevan.app.bean.UserDetailBean;

/**
 * The users I follow, with my remark (nickName) for each.
 */
public class ContectsList extends Result {
    /**
     * Null when the reply has no friendList.
     */
    private List<FriendListBean> friendList;

    public List<FriendListBean> getFriendList() {
        return friendList;
    }

    public static class FriendListBean {
        private int attentionId;
        private int isSpecial;
        private long addTime;
        private String nickName;
        /**
         * Gson fills the followed user's own fields here, and nickName above holds the remark.
         */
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
        public static class UserInfoBean extends UserDetailBean {
        }
    }
}
