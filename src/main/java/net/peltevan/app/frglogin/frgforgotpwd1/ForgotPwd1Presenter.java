package net.peltevan.app.frglogin.frgforgotpwd1;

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
 * Presenter for step one of the password reset: sends the code to the mobile, then checks it.
 */
public class ForgotPwd1Presenter extends BaseFrgPresenter {

    private MyDataManager mDataManager;
    private ForgotPwd1View mForgotPwd1View;

    @Inject
    public ForgotPwd1Presenter(MyDataManager dataManager) {
        this.mDataManager = dataManager;
    }

    public void attachView(ForgotPwd1View forgotPwd1View) {
        mForgotPwd1View = forgotPwd1View;
    }

    public void getCode(String mobile) {
        mDataManager.findPwdCode(mobile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Result>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Uses the application context, so the failure toast does not depend on the view.
                ToastUtil.show("请检查网络", DaoApp.getAppContext());
            }

            @Override
            public void onNext(Result result) {
                ToastUtil.show(result.getContent(), mForgotPwd1View.getContext());
                // The view gets true only for error 0; the server's text is shown in both cases.
                mForgotPwd1View.setGetCodeText(result.getError() == 0);
            }
        });
    }

    /**
     * Sends the mobile together with the code, so the server checks the pair.
     */
    public void checkCode(String mobile, String code) {
        mDataManager.findPwdCodeCheck(mobile, code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Result>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show("请检查网络", DaoApp.getAppContext());
            }

            @Override
            public void onNext(Result result) {
                ToastUtil.show(result.getContent(), mForgotPwd1View.getContext());
                // Step two opens only after the server accepts the code; otherwise only its text
                // is shown.
                if (result.getError() == 0) {
                    mForgotPwd1View.jumpStep2();
                }
            }
        });
    }
}
