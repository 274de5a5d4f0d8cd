/*
 * Drives the registration screen: it asks the server for a verification code, submits the
 * registration, and on success logs in with the same mobile and password. Each request from
 * MyDataManager runs on the io scheduler and delivers its result on the Android main thread. Each
 * subscription is added to the inherited subscriptions collection. attachView must be called
 * before any result arrives, because every onNext toasts through the view's context. A successful
 * login replaces the stored Login row, writes the user id, key and chat id to the "login_info"
 * preferences, posts an AsyncEvent and then closes the fragment.
 */
package net.peltevan.app.frglogin.frgregister;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.GlobalBeans;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.bean.Result;
import net.peltevan.app.bean.login.LoginResult;
import net.peltevan.app.data.MyDataManager;
import net.peltevan.app.db.Login;
import net.peltevan.app.db.LoginDao;
import net.peltevan.app.event.AsyncEvent;
import net.peltevan.app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterPresenter extends BaseFrgPresenter {

    private MyDataManager mDataManager;
    /**
     * Set only by attachView and read by every onNext callback; it is null until attachView runs.
     */
    private RegisterView mRegisterView;

    @Inject
    public RegisterPresenter(MyDataManager dataManager) {
        this.mDataManager = dataManager;
    }

    public void attachView(RegisterView registerView) {
        mRegisterView = registerView;
    }

    /**
     * Toasts the server's content text whatever the outcome, then calls setGetCodeText(true) when
     * the error code is 0 and setGetCodeText(false) for any other code.
     */
    public void getCode(String mobile) {
        subscriptions.add(mDataManager.registerCode(mobile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Result>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                // Uses the application context, so a failed request shows its fixed toast without
                // touching mRegisterView.
                ToastUtil.show("请检查网络", DaoApp.getAppContext());
            }

            @Override
            public void onNext(Result result) {


                ToastUtil.show(result.getContent(), mRegisterView.getContext());
                if (result.getError()==0){
                    mRegisterView.setGetCodeText(true);
                }
                else{
                    mRegisterView.setGetCodeText(false);
                }
            }
        }));
    }

    /**
     * A failed network call shows the same toast as a failed code request.
     */
    public void register(String mobile, String code, String pwd) {

        subscriptions.add(mDataManager.register(mobile, code, pwd).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Result>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show("请检查网络", DaoApp.getAppContext());
            }

            @Override
            public void onNext(Result result) {

                ToastUtil.show(result.getContent(), mRegisterView.getContext());
                // Any non-zero error code stops here after the toast, and no login is attempted.
                if (result.getError()==0) {
                    login(mobile, pwd);
                }
            }
        }));
    }

    /**
     * Can also be called directly; after a register call it receives that call's mobile and
     * password.
     */
    public void login(String mobile, String pwd) {
        subscriptions.add(mDataManager.login(mobile, pwd).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LoginResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show("请检查网络", DaoApp.getAppContext());
                e.printStackTrace();
            }

            @Override
            public void onNext(LoginResult loginResult) {
                ToastUtil.show(loginResult.getContent(), mRegisterView.getContext());
                // A non-zero error code only shows the server's content text, and nothing is
                // stored.
                if (loginResult.getError()==0) {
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
                    // The server's addTime is cast to long to fit the Login field.
                    login.setAddTime((long) loginResult.getUser().getAddTime());
                    login.setChatUserId(loginResult.getUser().getChatUserId());
                    // Updates the process-wide GlobalBeans holder, so later requests such as the
                    // schedule helper load use this user's key.
                    GlobalBeans.getSelf().setUserId(String.valueOf(login.getUserId()));
                    GlobalBeans.getSelf().setOcKey(login.getOcKey());

                    LoginDao dao = GlobalBeans.getSelf().getDaoSession().getLoginDao();
                    // Deleting all rows before the insert leaves the Login table holding only this
                    // user.
                    dao.deleteAll();
                    dao.insert(login);
                    //  登陆信息存sharepreference
                    SharedPreferences sp = mRegisterView.getContext().getSharedPreferences("login_info",Context.MODE_PRIVATE);
                    // apply() writes the preferences in the background and does not report
                    // failure.
                    sp.edit().putString("userId", String.valueOf(login.getUserId()))
                            .putString("ocKey", login.getOcKey())
                            .putString("chatId", login.getChatUserId()).apply();
                    AsyncEvent event = new AsyncEvent(2, login.getOcKey(), String.valueOf(login.getUserId()));
                    EventBus.getDefault().post(event);
                    // Runs last, after the database, preferences and event are updated.
                    mRegisterView.fragmentFinish();
                }
            }
        }));
    }
}
