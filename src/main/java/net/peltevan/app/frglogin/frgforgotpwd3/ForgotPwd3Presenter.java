/*
 * Runs the login that ends the password-reset flow. login sends the mobile and password through
 * MyDataManager on an io thread and handles the LoginResult on the main thread. On error code 0 it
 * saves the user to the Login table, GlobalBeans and the login_info preferences. It then either
 * notifies a running MainAct by event or starts one, and closes the fragment through the view.
 * attachView must be called before login, because the error and result callbacks read
 * mForgotPwd3View.
 */
package net.peltevan.app.frglogin.frgforgotpwd3;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

import net.peltevan.app.GlobalBeans;
import net.peltevan.app.actmain.MainAct;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.bean.login.LoginResult;
import net.peltevan.app.data.MyDataManager;
import net.peltevan.app.db.Login;
import net.peltevan.app.db.LoginDao;
import net.peltevan.app.event.AsyncEvent;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.util.BackStackUtil;
import net.peltevan.app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgotPwd3Presenter extends BaseFrgPresenter{

    private MyDataManager mDataManager;
    private ForgotPwd3View mForgotPwd3View;

    @Inject
    public ForgotPwd3Presenter(MyDataManager dataManager) {
        this.mDataManager = dataManager;
    }
    /**
     * Stores the view that all later toasts, preference writes and closing go through; it is not
     * cleared here.
     */
    public void attachView(ForgotPwd3View forgotPwd3View) {
        this.mForgotPwd3View = forgotPwd3View;
    }

    public void login(String mobile,String pwd) {

        // subscribeOn moves the network call off the main thread, and observeOn brings the
        // callbacks back to it, which the toasts and view calls below need.
        subscriptions.add(mDataManager.login(mobile,pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure shows the same network hint and leaves the stored login
                        // state untouched.
                        ToastUtil.show("请检查网络", mForgotPwd3View.getContext());
                    }

                    @Override
                    public void onNext(LoginResult loginResult) {
                        // The server message is shown for every result, success or not; only error
                        // 0 goes on to save the user.
                        ToastUtil.show(loginResult.getContent(),mForgotPwd3View.getContext());
                        if (loginResult.getError() == 0){
                            //登录成功 将当前用户信息持久化到数据库中
                            Login login = new Login();
                            login.setUserId(Integer.valueOf(loginResult.getUser().getUserId()));
                            login.setUserName(loginResult.getUser().getUserName());
                            login.setMobile(loginResult.getUser().getMobile());
                            login.setEmail(loginResult.getUser().getEmail());
                            login.setSex(Integer.valueOf(loginResult.getUser().getSex()));
                            login.setAvatarImg(loginResult.getUser().getAvatarImg());
                            login.setAvatarImg_s(loginResult.getUser().getAvatarImg_s());
                            login.setAvatarImg_b(loginResult.getUser().getAvatarImg_b());
                            login.setSignature(loginResult.getUser().getSignature());
                            login.setOcKey(loginResult.getUser().getOcKey());
                            login.setAddTime((long) loginResult.getUser().getAddTime());
                            login.setChatUserId(loginResult.getUser().getChatUserId());
                            GlobalBeans.getSelf().setUserId(String.valueOf(login.getUserId()));
                            GlobalBeans.getSelf().setOcKey(login.getOcKey());


                            LoginDao loginDao = GlobalBeans.getSelf().getDaoSession().getLoginDao();
                            // Deleting all rows before inserting keeps the Login table at exactly
                            // one row, the current user, even if another account was stored
                            // before.
                            loginDao.deleteAll();
                            loginDao.insert(login);

                            // The userId and ocKey saved here match those just set in GlobalBeans;
                            // apply writes the preferences without blocking this thread.
                            SharedPreferences sp = mForgotPwd3View.getContext().getSharedPreferences("login_info", Context.MODE_PRIVATE);

                            sp.edit().putString("userId",String.valueOf(login.getUserId()))
                                    .putString("chatId", login.getChatUserId())
                                    .putString("ocKey", login.getOcKey()).apply();

                            // A MainAct already in the back stack gets an AsyncEvent with code 2,
                            // the ocKey and the userId. Otherwise a new MainAct is started, which
                            // needs the view's Context to be an Activity for the cast.
                            if (BackStackUtil.isExistActivity(MainAct.class)) {
                                AsyncEvent asyncEvent = new AsyncEvent(2, login
                                        .getOcKey(), String.valueOf(login.getUserId()));
                                EventBus.getDefault().post(asyncEvent);
                            } else {
                                ActivitySwitcher.start((Activity) mForgotPwd3View.getContext(), MainAct.class);
                            }
                            // This plain string event is posted in both branches, so
                            // ResetPwdFinish subscribers hear of the finished reset either way.
                            EventBus.getDefault().post("ResetPwdFinish");

                            mForgotPwd3View.fragmentFinish();

                        }

                    }
                }));
    }
}
