/*
 * Loads the header data for the conversation screen and fills RongIM's user info cache. onCreate
 * registers a send listener, then branches on the conversation type. Private chats fetch the
 * peer's name, both users' avatars and the peer's registration flag. Group chats read the local
 * schedule and group title and fetch the members from the network. Each query subscribes on the io
 * scheduler and delivers on the main thread, so view calls run on the UI thread, but results
 * arrive in no fixed order. attachView must come before onCreate, because every callback goes
 * through conversationActView.
 */
package net.peltevan.app.im.actconversation;

import android.net.Uri;

import de.greenrobot.dao.query.QueryBuilder;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.peltevan.app.GlobalBeans;
import net.peltevan.app.R;
import net.peltevan.app.base.baseact.BaseActPresenter;
import net.peltevan.app.bean.Result;
import net.peltevan.app.bean.contact.GroupDetail;
import net.peltevan.app.bean.user.NetUser;
import net.peltevan.app.bean.user.NetUsers;
import net.peltevan.app.data.MyDataManager;
import net.peltevan.app.db.Address;
import net.peltevan.app.db.AddressDao;
import net.peltevan.app.db.Chat_group;
import net.peltevan.app.db.Schedule;
import net.peltevan.app.db.User;
import net.peltevan.app.util.DateUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConversationActPresenter extends BaseActPresenter {
    /**
     * Set by attachView; every call that updates the screen goes through it.
     */
    ConversationActView conversationActView;


    /**
     * Starts false and is set from the local User row. Until that query returns, text messages in
     * a private chat are also sent as invites.
     */
    private boolean isRegistered;


    MyDataManager dataManager;

    @Inject
    public ConversationActPresenter(MyDataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void attachView(ConversationActView conversationActView) {
        this.conversationActView = conversationActView;
    }

    public void onCreate(String targetId, String targetIds, final Conversation.ConversationType type) {

        // The listener captures type from this call, so its PRIVATE check uses the conversation
        // type that was open when it was registered.
        RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {
            @Override
            public Message onSend(Message message) {

                //在这里判断用户是否发送消息，若用户未注册则发送消息邀请其注册
                if (type == Conversation.ConversationType.PRIVATE && !isRegistered && message.getContent() instanceof TextMessage) {

                        // Only plain text in a private chat with a peer not yet known as
                        // registered is copied into an invite request. The request carries the
                        // sender's ocKey, the target id and the text. The message itself is still
                        // sent as usual.
                        TextMessage textMessage = (TextMessage) message.getContent();
                        dataManager.inviteMessage(GlobalBeans.getSelf().getOcKey(), message.getTargetId(), textMessage.getContent())
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Result>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // A failed request shows a network hint, while onNext shows the
                                // text the server returned.
                                conversationActView.showMessage("发送失败，请检查网络连接");
                            }

                            @Override
                            public void onNext(Result result) {
                                conversationActView.showMessage(result.getContent());
                            }
                        });
                }

                // Returning the message unchanged lets RongIM send it in every case, whether or
                // not an invite was requested.
                return message;
            }

            @Override
            public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
                return false;
            }
        });

        if (type == Conversation.ConversationType.PRIVATE) {
            conversationActView.hideSchedule();
            conversationActView.changeRightIcon(R.mipmap.add_geren_normal);
            // updateTarget sets the title and the peer's cache entry from the network; updateMe
            // refreshes the current user's own entry.
            updateTarget(GlobalBeans.getSelf().getOcKey(), targetId);
            updateMe();
            dataManager.getDbHelper().getUser(targetId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<User>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(User user) {
                    // Any non-zero flag counts as registered. For example, 0 keeps invites on and
                    // 1 turns them off for later sends.
                    if (user.getIsRegistered() == 0){
                        isRegistered = false;
                    }else {
                        isRegistered = true;
                    }
                }
            });

        } else {
            // The schedule panel is shown at once. getScheduleData hides it again if its query
            // fails.
            conversationActView.showSchedule();
            conversationActView.changeRightIcon(R.mipmap.add_qun_normal);
            //从schedule表读取会话显示信息，从chat_group中读取标题
            getScheduleData(targetId);
            getGroupName(targetId);

            //从网络上获取群成员数据
            getGroupUsers(targetId);
        }

    }

    /**
     * Fetches the group's members and writes each one into RongIM's user info cache, so names and
     * avatars can show in the message list. Errors are only logged.
     */
    private void getGroupUsers(String targetId) {
        dataManager.getGroupUsers(GlobalBeans.getSelf().getOcKey(),targetId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<NetUsers>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(NetUsers netUsers) {
                //这里载入群成员的头像
                for (int i = 0; i < netUsers.getUserList().size(); i++) {
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(netUsers.getUserList().get(i).getUserId(), netUsers.getUserList().get(i).getUserName(), Uri.parse(netUsers.getUserList().get(i).getAvatarImg())));
                }
            }
        });
    }

    /**
     * Fills the header from the first schedule row for this chat. The list needs at least one
     * entry, and for type 0 the address query must also find a row.
     */
    private void getScheduleData(String targetId) {
        dataManager.getDbHelper().getChatSchedule(targetId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<Schedule>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                conversationActView.hideSchedule();
            }

            @Override
            public void onNext(List<Schedule> schedules) {

                // This greenDAO query runs synchronously inside onNext, which is on the main
                // thread.
                QueryBuilder<Address> qb = GlobalBeans.getSelf().getDaoSession().getAddressDao().queryBuilder();
                qb.where(AddressDao.Properties.Id.eq(schedules.get(0).getAddressToId()));
                List<Address> addresses = qb.list();


                //这里根据类型显示不同的消息
                switch (schedules.get(0).getTypeId()) {
                    case 0:
                        conversationActView.fillScheduleData(schedules.get(0).getBrief(), DateUtil.getDate(schedules.get(0).getEndTime()), addresses.get(0).getAddress());
                        break;
                    case 1:
                        conversationActView.fillMissionData(schedules.get(0).getBrief(), DateUtil.getDate(schedules.get(0).getEndTime()));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Titles the screen from the first local chat_group row. An error is only logged and leaves
     * the title unchanged.
     */
    private void getGroupName(String targetId) {
        dataManager.getDbHelper().getChatGroup(targetId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<Chat_group>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(List<Chat_group> chat_groups) {
                conversationActView.changeTitle(chat_groups.get(0).getTitle());
            }
        });
    }

    /**
     * 更新用户头像和名称信息
     */
    public void updateTarget(String ocKey, final String targetId) {

        // A failure is ignored, so the title keeps its previous text and no cache entry is
        // written.
        dataManager.getChatUserInfo(ocKey, targetId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<NetUser>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(NetUser user) {
                // "未命名" is used when no name is available; without a user there is nothing to
                // cache.
                if (user != null && user.getMyInfo().getUserName() != null){
                    conversationActView.changeTitle(user.getMyInfo().getUserName());
                }else {
                    conversationActView.changeTitle("未命名");
                }

                // The cache entry is keyed by the user id turned into a string with
                // String.valueOf.
                if (user != null) RongIM.getInstance().refreshUserInfoCache(new UserInfo(String.valueOf(user.getMyInfo().getUserId()), user.getMyInfo().getUserName(), Uri.parse(user.getMyInfo().getAvatarImg())));
            }
        });
    }

    /**
     * 更新自己的头像
     */
    public void updateMe() {
        // Same lookup as updateTarget, but for the signed-in user taken from GlobalBeans. It only
        // refreshes that user's cache entry and leaves the title alone.
        dataManager.getChatUserInfo(GlobalBeans.getSelf().getOcKey(), GlobalBeans.getSelf().getUserId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<NetUser>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(NetUser user) {
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(String.valueOf(user.getMyInfo().getUserId()), user.getMyInfo().getUserName(), Uri.parse(user.getMyInfo().getAvatarImg())));
            }
        });
    }

    /**
     * 跳转详情
     *
     * @param conversationType
     * @param targetId
     */
    public void jumpDetail(Conversation.ConversationType conversationType, String targetId) {
        // Every type other than PRIVATE, such as GROUP, leads to the group detail.
        if (conversationType == Conversation.ConversationType.PRIVATE) {
            conversationActView.jumpUserDetail();
        } else {
            conversationActView.jumpGroupDetail();
        }
    }

    /**
     * Answers RongIM's group member request. It turns each member of the fetched group detail into
     * a UserInfo and hands the whole list to the callback in a single call. On error the callback
     * is never called.
     */
    public void getGroupUserData(String groupId, String ocKey, final RongIM.IGroupMemberCallback iGroupMemberCallback) {
        dataManager.getGroupInfo(groupId, ocKey).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GroupDetail>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GroupDetail groupDetail) {

                List<GroupDetail.GroupInfoBean.UserListBean> users = groupDetail.getGroupInfo().getUserList();
                List<UserInfo> list = new ArrayList<>();
                for (int i = 0; i < users.size(); i++) {
                    list.add(new UserInfo(users.get(i).getUserId(), users.get(i).getUserName(), Uri.parse(users.get(i).getAvatarImg())));

                }

                iGroupMemberCallback.onGetGroupMembersResult(list);
            }
        });
    }


}
