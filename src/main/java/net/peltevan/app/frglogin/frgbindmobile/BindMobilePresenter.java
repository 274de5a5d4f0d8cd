/*
 * Talks to the server for the phone-binding step of WeChat sign-in. getCode asks for a
 * verification code and tells the view whether to start the countdown. checkCode submits the code
 * and, if it is accepted, saves the pending Login with the new mobile the same way LoginPresenter
 * saves a normal login. attachView must come before either call, because every callback reads
 * bindMobileView.
 */
package net.peltevan.app.frglogin.frgbindmobile;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

import net.peltevan.app.GlobalBeans;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.bean.Result;
import net.peltevan.app.data.MyDataManager;
import net.peltevan.app.db.Login;
import net.peltevan.app.db.LoginDao;
import net.peltevan.app.event.AsyncEvent;
import net.peltevan.app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindMobilePresenter extends BaseFrgPresenter {

    private MyDataManager dataManager;
    private BindMobileView bindMobileView;

    @Inject
    public BindMobilePresenter(MyDataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void attachView(BindMobileView bindMobileView) {
        this.bindMobileView = bindMobileView;
    }

    /**
     * Runs on IO and reports on the main thread. Error 0 starts the countdown; any other error
     * code or failure re-enables the button.
     */
    public void getCode(String mobile, String type,String uid) {
        subscriptions.add(dataManager.otherLoginCode(mobile, type, uid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Result>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("请检查网络", bindMobileView.getCtx());
                        // A network failure re-enables the button right away, so the user can try
                        // again without waiting.
                        bindMobileView.setGetCodeText(false);
                    }

                    @Override
                    public void onNext(Result result) {
                        // The server's message is shown in both cases before the button state is
                        // chosen.
                        ToastUtil.show(result.getContent(),bindMobileView.getCtx());
                        if (result.getError()==0){
                            bindMobileView.setGetCodeText(true);
                        }else {
                            bindMobileView.setGetCodeText(false);
                        }
                    }
                }));
    }

    /**
     * If the server accepts the code, the Login passed in from the bind screen is completed with
     * mobile and saved. On any other result the screen stays open with only the server's message
     * shown.
     */
    public void checkCode(final String mobile, String code, String type, String uid, final Login login) {
        subscriptions.add(dataManager.otherLoginBindMobile(mobile, code, type, uid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Result>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike getCode, a failure here leaves the button state untouched.
                        ToastUtil.show("请检查网络", bindMobileView.getCtx());
                    }

                    @Override
                    public void onNext(Result result) {
                        ToastUtil.show(result.getContent(),bindMobileView.getCtx());
                        if (result.getError()==0){
                            GlobalBeans.getSelf().setUserId(String.valueOf(login.getUserId()));
                            GlobalBeans.getSelf().setOcKey(login.getOcKey());
                            LoginDao loginDao = GlobalBeans.getSelf().getDaoSession().getLoginDao();
                            // The bound number is written into the Login before the insert, so the
                            // stored row no longer has an empty mobile.
                            login.setMobile(mobile);
                            // As in LoginPresenter, deleting first leaves a single Login row.
                            loginDao.deleteAll();
                            loginDao.insert(login);

                            SharedPreferences sp = bindMobileView.getCtx().getSharedPreferences("login_info", Context.MODE_PRIVATE);
                            sp.edit().putString("userId", String.valueOf(login.getUserId()))
                                    .putString("chatId", login.getChatUserId())
                                    .putString("ocKey", login.getOcKey()).apply();

                            AsyncEvent asyncEvent = new AsyncEvent(2, login.getOcKey(), String.valueOf(login.getUserId()));
                            EventBus.getDefault().post(asyncEvent);
                            // Besides the session event, the plain String "WXLogin" is posted, and
                            // only subscribers to String events receive it.
                            EventBus.getDefault().post("WXLogin");
                            bindMobileView.fragmentFinish();
                        }
                    }
                }));
    }
}
