package net.peltevan.app.bean.user;

import java.util.List;

import net.peltevan.app.bean.contact.GroupDetail;

/**
 * The chat cards of a group's members.
 */
public class NetUsers {
    /**
     * Reuses the member type of the group reply, so both replies share one card shape.
     */
    private List<GroupDetail.GroupInfoBean.UserListBean> userList;

    public List<GroupDetail.GroupInfoBean.UserListBean> getUserList() {
        return userList;
    }
}
