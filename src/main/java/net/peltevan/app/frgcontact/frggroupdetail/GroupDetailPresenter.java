package net.peltevan.app.frgcontact.frggroupdetail;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.Base64;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.peltevan.app.GlobalBeans;
import net.peltevan.app.R;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.bean.Result;
import net.peltevan.app.bean.contact.GroupDetail;
import net.peltevan.app.bean.schedule.SelectListUser;
import net.peltevan.app.data.MyDataManager;
import net.peltevan.app.db.Chat_group;
import net.peltevan.app.db.Chat_groupDao;
import net.peltevan.app.db.User;
import net.peltevan.app.event.AsyncEvent;
import net.peltevan.app.util.ToastUtil;
import net.peltevan.app.widget.ClearableEditText;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for a chat group's page: its members from the server, its name from the database;
 * renames the group, adds members and quits it.
 */
public class GroupDetailPresenter extends BaseFrgPresenter {

    private MyDataManager mDataManager;
    private GroupDetailView mView;

    @Inject
    public GroupDetailPresenter(MyDataManager dataManager) {
        mDataManager = dataManager;
    }

    public void attachView(GroupDetailView groupDetailView) {
        mView = groupDetailView;
    }

    /**
     * Members come from the server; the title comes from the local Chat_group row whose ChatId is
     * the group id.
     */
    public void onCreate() {
        mDataManager.getGroupInfo(mView.getGroupId(), GlobalBeans.getSelf().getOcKey())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GroupDetail>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("请检查网络", mView.getCtx());
                    }

                    @Override
                    public void onNext(GroupDetail groupDetail) {
                        // A nonzero error shows the server's text and leaves the page as it was.
                        if (groupDetail.getError() != 0) {
                            ToastUtil.show(groupDetail.getContent(), mView.getCtx());
                            return;
                        }
                        List<User> users = new ArrayList<>();
                        for (GroupDetail.GroupInfoBean.UserListBean bean : groupDetail.getGroupInfo().getUserList()) {
                            User user = new User();
                            // User ids arrive as strings and are parsed to the table's integer id.
                            user.setUserId(Integer.valueOf(bean.getUserId()));
                            user.setUserName(bean.getUserName());
                            user.setAvatarImg(bean.getAvatarImg());
                            user.setMobile(bean.getMobile());
                            users.add(user);
                        }
                        List<Chat_group> groups = localGroups();
                        // With no local row, a blank Chat_group is used, so the members still
                        // show, with an empty title.
                        mView.setGroup(groups.isEmpty() ? new Chat_group() : groups.get(0), users, groupDetail.getGroupInfo().getAdmin());
                    }
                });
    }

    /**
     * A list, since nothing here limits the rows for one chat id to one.
     */
    private List<Chat_group> localGroups() {
        return GlobalBeans.getSelf().getDaoSession().getChat_groupDao().queryBuilder()
                .where(Chat_groupDao.Properties.ChatId.eq(mView.getGroupId())).list();
    }

    public void editGroupName(String groupName) {
        final ClearableEditText editText = new ClearableEditText(mView.getCtx());
        editText.setText(groupName);
        new AlertDialog.Builder(mView.getCtx()).setTitle(R.string.group_name).setView(editText)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.determine, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setGroupName(editText.getText().toString());
                    }
                }).show();
    }

    private void setGroupName(final String title) {
        mDataManager.setGroupName(GlobalBeans.getSelf().getOcKey(), mView.getGroupId(), title)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber() {
                    @Override
                    void onSuccess() {
                        // The local table, RongIM's cache and the screen change only after the
                        // server accepts, so a refused rename changes nothing.
                        for (Chat_group group : localGroups()) {
                            group.setTitle(title);
                            GlobalBeans.getSelf().getDaoSession().getChat_groupDao().update(group);
                        }
                        // Updates RongIM's cached group name so chat screens show the new title.
                        RongIM.getInstance().refreshGroupInfoCache(new Group(mView.getGroupId(), title, null));
                        mView.setGroupName(title);
                    }
                });
    }

    public void quitGroup() {
        mDataManager.quitGroup(GlobalBeans.getSelf().getOcKey(), mView.getGroupId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber() {
                    @Override
                    void onSuccess() {
                        // Deletes the local rows, tells the contact tab (1000) to reload its
                        // groups, then closes this page.
                        GlobalBeans.getSelf().getDaoSession().getChat_groupDao().deleteInTx(localGroups());
                        EventBus.getDefault().post(new AsyncEvent(1000, ""));
                        mView.fragmentFinish();
                    }
                });
    }

    /**
     * Adds the picked users to the group, then shows the members again.
     */
    public void addUsers(List<SelectListUser> users) {
        JSONArray participants = new JSONArray();
        try {
            for (SelectListUser user : users) {
                participants.put(new JSONObject().put("isUser", user.getIsRegistered()).put("mobile", user.getMobile()).put("userId", user.getUserId()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON array is sent Base64-encoded; DEFAULT wraps lines and ends with a newline. For
        // example, "[]" encodes to "W10=" followed by a newline.
        String usersBase64 = new String(Base64.encode(participants.toString().getBytes(), Base64.DEFAULT));
        mDataManager.groupAddUser(GlobalBeans.getSelf().getOcKey(), mView.getGroupId(), usersBase64)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber() {
                    @Override
                    void onSuccess() {
                        // Reloads from the server instead of appending the picks, so the grid
                        // shows what the server kept.
                        onCreate();
                    }
                });
    }

    /**
     * Shows the server's answer, and on success goes on.
     */
    private abstract class ResultSubscriber extends Subscriber<Result> {
        abstract void onSuccess();

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            ToastUtil.show("请检查网络", mView.getCtx());
        }

        @Override
        public void onNext(Result result) {
            // The server's text is shown on success and on failure alike; onSuccess runs only for
            // error 0.
            ToastUtil.show(result.getContent(), mView.getCtx());
            if (result.getError() == 0) {
                onSuccess();
            }
        }
    }
}
