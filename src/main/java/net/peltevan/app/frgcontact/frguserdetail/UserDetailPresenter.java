/*
 * Presents a contact's detail screen: it loads the user's profile, lets the user rename the
 * contact through a dialog, and adds or deletes the friendship through MyDataManager. attachView
 * must run first, because it stores the view that every method reads and fills ocKey from the
 * first stored Login row. Each request runs on the io scheduler, delivers its callbacks on the
 * main thread and is added to the inherited subscriptions. A failed request shows a network toast.
 * A successful change posts an AsyncEvent with code 1000 on the default EventBus; deleting also
 * clears matching local User_user rows, and adding reopens this screen.
 */
package net.peltevan.app.frgcontact.frguserdetail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

import javax.inject.Inject;

import net.peltevan.app.GlobalBeans;
import net.peltevan.app.R;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.bean.Result;
import net.peltevan.app.bean.contact.UserInfo;
import net.peltevan.app.data.MyDataManager;
import net.peltevan.app.db.Login;
import net.peltevan.app.db.LoginDao;
import net.peltevan.app.db.User_user;
import net.peltevan.app.db.User_userDao;
import net.peltevan.app.event.AsyncEvent;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.util.ToastUtil;
import net.peltevan.app.widget.ClearableEditText;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserDetailPresenter  extends BaseFrgPresenter {

    /**
     * Set by attachView and read by every other method, including inside the async callbacks, so
     * the view must be attached before any request starts.
     */
    private UserDetailView mUserDetailView;
    private MyDataManager mMyDataManager;
    /**
     * Session key sent with every request; stays empty when no user id is set in attachView.
     */
    String ocKey="";
    /**
     * Reached through UserDetailPresenter_Factory, which passes the provider's MyDataManager and
     * then runs the members injector on the new instance.
     */
    @Inject
    public UserDetailPresenter(MyDataManager mMyDataManager) {
        this.mMyDataManager = mMyDataManager;
    }

    /**
     * Stores the view and reads ocKey only when the global user id is non-null and non-empty;
     * otherwise ocKey keeps its current value, which starts as the empty string.
     */
    public void attachView(UserDetailView userDetailView) {
        mUserDetailView=userDetailView;

        if(GlobalBeans.getSelf().getUserId()!=null&&!"".equals(GlobalBeans.getSelf().getUserId())){
            LoginDao loginDao=GlobalBeans.getSelf().getDaoSession().getLoginDao();
            // Takes index 0 of the whole Login table, so at least one row must exist whenever a
            // user id is set; an empty table makes get(0) throw.
            Login login=loginDao.queryBuilder().list().get(0);
            ocKey=login.getOcKey();
        }
    }

    /**
     * Opens a dialog with an editable field prefilled with nickName. Confirming pushes the typed
     * text to the view at once and then sends it to the server through setNickName. Cancel has no
     * listener, so it only closes the dialog.
     */
    public void editNikeName(String nickName){
        final ClearableEditText clearableEditText=new ClearableEditText(mUserDetailView.getCtx());
        clearableEditText.setText(nickName);
        //focusable这个属性是在Android手机上控制是否出现软键盘的
        clearableEditText.setFocusable(true);
        clearableEditText.setFocusableInTouchMode(true);
        clearableEditText.requestFocus();
        // Delays the keyboard request by 100 ms so it runs after show() below has placed the field
        // in the dialog's window; asking for the keyboard before the field is in a window may have
        // no effect.
        clearableEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread.
                InputMethodManager inputManager = (InputMethodManager) clearableEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(clearableEditText, 0);
            }
        }, 100);
        // Puts the cursor after the last character, e.g. at index 3 for "Tom", so typing appends
        // to the current name.
        clearableEditText.setSelection(clearableEditText.getText().length());
        AlertDialog dialog_name = new AlertDialog.Builder(mUserDetailView.getCtx()).setTitle(mUserDetailView.getCtx().getString(R.string.user_nickName))
                .setView(clearableEditText)
                .setNegativeButton(mUserDetailView.getCtx().getString(R.string.cancel), null)
                .setPositiveButton(mUserDetailView.getCtx().getString(R.string.determine), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mUserDetailView.setNikeName(clearableEditText.getText().toString());
                        setNickName(clearableEditText.getText().toString());
                    }
                }).show();
        // AlertDialog.getButton returns a button only after show(), so the button colors can be
        // set only after the builder chain has ended in show().
        dialog_name.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mUserDetailView.getCtx().getResources().getColor(R.color.light_gray));
        dialog_name.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mUserDetailView.getCtx().getResources().getColor(R.color.color_467fff));
    }

    /**
     * Unlike deleteFriend and addFriend, onNext here shows the server message and posts the event
     * without checking getError.
     */
    private void setNickName(String nickName){
            // The order of observeOn and subscribeOn does not change the threads: the request
            // still runs on an io thread, and the callbacks run on the main thread.
            subscriptions.add(mMyDataManager.editUserNickName(ocKey,mUserDetailView.getUserId(),nickName).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<Result>() {
                        @Override
                        public void onCompleted() {
                        }
                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.show("请检查网络",mUserDetailView.getCtx());
                        }
                        @Override
                        public void onNext(Result result) {
                            ToastUtil.show(result.getContent(),mUserDetailView.getCtx());
                            //发送通信通知事件，更新通信
                            AsyncEvent asyncEvent = new AsyncEvent(1000, "", "");
                            EventBus.getDefault().post(asyncEvent);
                        }
                    }));
    }

    /**
     * Asks the server to remove the viewed user as a friend. Only when getError() is 0 does it
     * delete every local User_user row whose AttentionId equals that user id, post the event and
     * close the screen. A nonzero error only shows the server's message.
     */
    public void deleteFriend(){
        subscriptions.add(mMyDataManager.deleteFriend(ocKey,mUserDetailView.getUserId()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Result>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("请检查网络",mUserDetailView.getCtx());
                    }
                    @Override
                    public void onNext(Result result) {
                        ToastUtil.show(result.getContent(),mUserDetailView.getCtx());
                        if(result.getError()==0) {
                            User_userDao users_userDao = GlobalBeans.getSelf().getDaoSession().getUser_userDao();
                            List<User_user> user_userList = users_userDao.queryBuilder()
                                    .where(User_userDao.Properties.AttentionId.eq(mUserDetailView.getUserId())).list();
                            for (User_user user_user : user_userList) {
                                users_userDao.delete(user_user);
                            }
                            //发送通信通知事件，更新通信
                            AsyncEvent asyncEvent = new AsyncEvent(1000, "", "");
                            EventBus.getDefault().post(asyncEvent);
                            mUserDetailView.fragmentFinish();
                        }
                    }
                }));
    }

    /**
     * Loads the profile for the given userId, which is independent of the view's getUserId. A
     * response with a nonzero error is dropped without any message, leaving the view unchanged.
     */
    public void getUserInfo(String userId){
        subscriptions.add(mMyDataManager.getUserInfo(ocKey,userId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<UserInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("请检查网络",mUserDetailView.getCtx());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        if(userInfo.getError()==0){
                            mUserDetailView.setViewData(userInfo);
                        }
                    }
                }));

    }

    /**
     * When getError() is 0, posts the event, closes this screen and starts a new UserDetailFrg
     * with the same userId under the Bundle key "userId".
     */
    public void addFriend(){
        subscriptions.add(mMyDataManager.addFriend(ocKey,mUserDetailView.getUserId()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Result>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("请检查网络",mUserDetailView.getCtx());
                    }

                    @Override
                    public void onNext(Result result) {
                        ToastUtil.show(result.getContent(),mUserDetailView.getCtx());
                        if(result.getError()==0) {
                            //发送通信通知事件，更新通信
                            AsyncEvent asyncEvent = new AsyncEvent(1000, "", "");
                            EventBus.getDefault().post(asyncEvent);
                            Bundle data=new Bundle();
                            mUserDetailView.fragmentFinish();
                            data.putString("userId",mUserDetailView.getUserId());
                            // Reopens this screen for the same user so it shows the new friend
                            // state; the cast requires getCtx to return an Activity.
                            ActivitySwitcher.startFragment((Activity) mUserDetailView.getCtx(),UserDetailFrg.class,data);
                        }
                    }
                }));
    }


}
