package net.peltevan.app.frglogin.frgforgotpwd2;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.bean.Result;
import net.peltevan.app.data.MyDataManager;
import net.peltevan.app.util.ToastUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for step two of the password reset: sets the new password.
 */
public class ForgotPwd2Presenter extends BaseFrgPresenter {

    private MyDataManager mDataManager;
    private ForgotPwd2View mForgotPwd2View;

    @Inject
    public ForgotPwd2Presenter(MyDataManager dataManager) {
        this.mDataManager = dataManager;
    }

    public void attachView(ForgotPwd2View forgotPwd2View) {
        mForgotPwd2View = forgotPwd2View;
    }

    /**
     * Sets the new password for the mobile; step three opens only for error 0.
     */
    public void resetPwd(String mobile, String pwd) {
        mDataManager.resetPwd(mobile, pwd).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Result>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show("请检查网络", DaoApp.getAppContext());
            }

            @Override
            public void onNext(Result result) {
                // The server's text is shown whether the reset succeeded or not.
                ToastUtil.show(result.getContent(), mForgotPwd2View.getContext());
                if (result.getError() == 0) {
                    mForgotPwd2View.jumpStep3();
                }
            }
        });
    }
}
