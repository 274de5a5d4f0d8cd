/*
 * Binds a phone number to an account that signed in through WeChat but has no mobile, before that
 * session is saved. The uid and the pending Login come from the fragment arguments. The user
 * requests a verification code and submits it through BindMobilePresenter. The presenter reports
 * back through setGetCodeText, which starts or resets a 60-second countdown on the get-code
 * button, and through fragmentFinish.
 */
package net.peltevan.app.frglogin.frgbindmobile;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.R;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.base.basefrg.BaseMvpFragment;
import net.peltevan.app.db.Login;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.widget.ClearableEditText;

public class  BindMobileFrg extends BaseMvpFragment  implements BindMobileView {

    @Bind(R.id.tv_back_login)
    TextView tvBackLogin;
    @Bind(R.id.et_mobile)
    ClearableEditText etMobile;
    @Bind(R.id.tv_get_code)
    TextView tvGetCode;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.et_code)
    ClearableEditText etCode;
    @Bind(R.id.tv_commit)
    TextView tvCommit;
    @Inject
    BindMobilePresenter presenter;
    /**
     * Taken from the "uid" argument and passed along unchanged with every code request and check.
     */
    private String uid;
    /**
     * The countdown that is running, if any. It stays null until the first successful code
     * request.
     */
    private TimeCount timeCount;
    /**
     * The pending account from the "loginInfo" argument. It is saved only after checkCode
     * succeeds.
     */
    private Login login;

    @Override
    public BaseFrgPresenter initPresenter() {
        return presenter;
    }

    @Override
    public void inject() {
        // Order matters: the activity component is created, then injection fills presenter, and
        // only then can attachView be called on it.
        super.inject();
        DaoApp.get(getActivity())
                .createActivityComponent(getActivity());
        DaoApp.get(getActivity()).getActivityComponent().inject(this);
        presenter.attachView(this);
        // The arguments must hold a Parcelable under "loginInfo" and a String under "uid". Without
        // any arguments this throws.
        login = getArguments().getParcelable("loginInfo");
        uid = getArguments().getString("uid");
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected void bindingEvent() {

    }

    @Override
    public int initRootView() {
        return R.layout.frg_bind_mobile;
    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class has inflated the layout named by initRootView, so
        // the ids can be found.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The countdown is cancelled so its callbacks stop touching tvGetCode after the views are
        // unbound.
        if (timeCount != null) timeCount.cancel();
    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.tv_back_login, R.id.tv_get_code, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_login:
                fragmentFinish();
                break;
            case R.id.tv_get_code:
                // Both the request and the check pass the same type "2" and the uid from the
                // arguments.
                presenter.getCode(etMobile.getText().toString(), "2",uid);
                break;
            case R.id.tv_commit:
                presenter.checkCode(etMobile.getText().toString(), etCode.getText().toString(), "2", uid, login);
                break;
        }
    }

    @Override
    public void fragmentFinish() {
        ActivitySwitcher.finish(getActivity());
    }

    @Override
    public Context getCtx() {
        return getActivity();
    }

    @Override
    public void setGetCodeText(boolean counting) {
        if (counting) {
            // The first tick comes right after start with about 59,990 ms left, and integer
            // division gives 59. Setting "59 秒" first means the label does not change at the first
            // tick.
            tvGetCode.setText("59 秒");
            // Any earlier countdown is cancelled so that two timers do not overwrite each other's
            // text.
            if (timeCount != null) timeCount.cancel();
            timeCount = new TimeCount(60000, 1000);
            timeCount.start();
        } else {
            // On failure the button is re-enabled at once with the resend label, and no timer is
            // started.
            tvGetCode.setBackgroundColor(getActivity().getResources().getColor(R.color.color_467fff));
            tvGetCode.setText("重新发送");
            tvGetCode.setClickable(true);
        }
    }

    /**
     * A countdown that keeps the get-code button disabled and shows the seconds left, then
     * restores it when time runs out. Both callbacks check tvGetCode for null in case the views
     * were already unbound.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tvGetCode != null) {
                // Each tick sets the grey background again and turns off clicks.
                tvGetCode.setBackgroundColor(DaoApp.getAppContext().getResources().getColor(R.color.line));
                tvGetCode.setClickable(false);
                // Integer division drops the fraction, so 12,500 ms left shows "12 秒".
                tvGetCode.setText(millisUntilFinished / 1000 + " 秒");
            }
        }

        @Override
        public void onFinish() {
            if (tvGetCode != null) {
                // Restores the same state as setGetCodeText(false).
                tvGetCode.setBackgroundColor(DaoApp.getAppContext().getResources().getColor(R.color.color_467fff));
                tvGetCode.setText("重新发送");
                tvGetCode.setClickable(true);
            }
        }
    }
}
