package net.peltevan.app.bean.contact;

import java.util.List;

import net.peltevan.app.bean.Result;

/**
 * My chat groups with their members; isHidden 1 keeps a group off the contact list.
 */
public class GroupList extends Result {
    private List<GroupListBean> groupList;

    public List<GroupListBean> getGroupList() {
        return groupList;
    }

    public static class GroupListBean {
        /**
         * chatId is an int here, while the user ids in GroupDetail are strings.
         */
        private int chatId;
        private String title;
        private String imgName;
        private int isHidden;
        /**
         * Null when the reply has no users.
         */
        private List<UsersBean> users;

        public int getChatId() {
            return chatId;
        }

        public String getTitle() {
            return title;
        }

        public String getImgName() {
            return imgName;
        }

        public int getIsHidden() {
            return isHidden;
        }

        public List<UsersBean> getUsers() {
            return users;
        }

        /**
         * A member, with the fields of a followed user.
         */
        public static class UsersBean extends ContectsList.FriendListBean.UserInfoBean {
        }
    }
}
