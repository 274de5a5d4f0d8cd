package net.peltevan.app.bean.contact;

import net.peltevan.app.bean.Result;

/**
 * The user found by mobile or by a scanned QR code.
 */
public class SearchUserResult extends Result {
    /**
     * Null when the reply has no userInfo field; read it only when getError is 0.
     */
    private GroupDetail.GroupInfoBean.UserListBean userInfo;

    public GroupDetail.GroupInfoBean.UserListBean getUserInfo() {
        return userInfo;
    }
}
