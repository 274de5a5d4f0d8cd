/*
 * Second step of a password reset: the user types a new password, can toggle whether it is shown,
 * and submits it together with the mobile number that step one put in the arguments. tv_next hands
 * both values to the injected presenter, and jumpStep3 opens ForgotPwd3Frg with the mobile and the
 * password. Leaving works through the default EventBus: back-to-login posts ResetPwdFinish and
 * home posts ResetPwdHome before this fragment finishes its activity. The fragment also finishes
 * whenever ResetPwdFinish arrives.
 */
package net.peltevan.app.frglogin.frgforgotpwd2;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.R;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.base.basefrg.BaseMvpFragment;
import net.peltevan.app.frglogin.frgforgotpwd3.ForgotPwd3Frg;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.widget.ClearableEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ForgotPwd2Frg extends BaseMvpFragment implements ForgotPwd2View {
    @Inject ForgotPwd2Presenter mPresenter;

    @Bind(R.id.tv_back_login) TextView mTvBackLogin;
    @Bind(R.id.tv_home) TextView mTvHome;
    @Bind(R.id.et_pwd) ClearableEditText mEtPwd;
    @Bind(R.id.iv_pwd_visibility) ImageView mIvPwdVisibility;
    @Bind(R.id.tv_next) TextView mTvNext;
    @Bind(R.id.tv_previous) TextView mTvPrevious;

    @Override public int initRootView() {
        return R.layout.frg_forgot_pwd_2;
    }

    @Override public BaseFrgPresenter initPresenter() {
        return mPresenter;
    }

    @Override public void initView(View view) {

    }

    /**
     * First the component is created, then the field is injected, then attachView runs; putting
     * attachView before injection would call it on a null mPresenter.
     */
    @Override public void inject() {
        super.inject();
        DaoApp.get(getActivity()).createActivityComponent(getActivity());
        DaoApp.get(getActivity()).getActivityComponent().inject(this);
        mPresenter.attachView(this);
    }

    @Override protected void bindingEvent() {

    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reacts only to ResetPwdFinish, not ResetPwdHome, because the home button finishes this
     * fragment directly. Under EventBus's default mode it runs on the posting thread.
     */
    @Subscribe public void onEventMainThread(String event) {
        if ("ResetPwdFinish".equals(event)) {
            fragmentFinish();
        }
    }

    @Override public void showLoading() {

    }

    @Override public void hideLoading() {

    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({
            R.id.tv_back_login, R.id.tv_home, R.id.tv_previous, R.id.tv_next, R.id.iv_pwd_visibility
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_login:
                // Posted before finishing so that step one, registered on the same bus, finishes
                // too. This fragment receives its own event as well, so fragmentFinish runs twice
                // on this path.
                EventBus.getDefault().post("ResetPwdFinish");
                fragmentFinish();
                break;
            case R.id.tv_home:
                EventBus.getDefault().post("ResetPwdHome");
                fragmentFinish();
                break;
            case R.id.tv_next:
                // Uses the "mobile" string that ForgotPwd1Frg.jumpStep2 put in the arguments
                // bundle, together with the password as typed.
                mPresenter.resetPwd(getArguments().getString("mobile"),mEtPwd.getText().toString());
                break;
            case R.id.iv_pwd_visibility:
                // pwd_visibility starts true, so the first tap takes this branch and masks the
                // text; each tap flips the flag and the icon.
                if(pwd_visibility){
                    mIvPwdVisibility.setImageResource(R.mipmap.sign_up_unseen);
                        /* 设置为密码隐藏 */
                    mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // The transformation method is what replaces the shown characters with dots;
                    // the input type alone doesn't redraw existing text.
                    mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwd_visibility = false;
                }else{
                    mIvPwdVisibility.setImageResource(R.mipmap.sign_uo_see);
                        /* 设置为密码可见 */
                    mEtPwd.setTransformationMethod(null);
                    // A text field shown in plain form; hiding makes it a password field again.
                    mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    pwd_visibility = true;
                }
                break;
            case R.id.tv_previous:
                // Previous and back-to-login both end this activity, but only back-to-login tells
                // the other steps through the bus.
                fragmentFinish();
                break;
        }
    }

    @Override public void fragmentFinish() {
        ActivitySwitcher.finish(getActivity());
    }

    @Override public Context getContext() {
        return getActivity();
    }
    /**
     * Decides which branch the next tap on the visibility icon takes; true means that tap hides
     * the password.
     */
    private boolean pwd_visibility = true;

    @Override public void jumpStep3() {
        Bundle bundle = new Bundle();
        // Passes the mobile number on unchanged and adds the typed password under "pwd" for
        // ForgotPwd3Frg.
        bundle.putString("mobile", getArguments().getString("mobile"));
        bundle.putString("pwd", mEtPwd.getText().toString());
        ActivitySwitcher.startFragment(getActivity(), ForgotPwd3Frg.class, bundle);
    }
}
