/*
 * First step of a password reset: the user enters a mobile number, requests a verification code
 * and submits number and code to the injected presenter. Clicks reach the presenter through
 * onClick. setGetCodeText(true) starts a 60-second resend countdown, and jumpStep2 opens
 * ForgotPwd2Frg carrying the mobile number. The fragment listens on the default EventBus for the
 * string events the reset steps post, and finishes its activity on either of them. inject must run
 * before any click, since mPresenter stays null until then.
 */
package net.peltevan.app.frglogin.frgforgotpwd1;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.R;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.base.basefrg.BaseMvpFragment;
import net.peltevan.app.frglogin.frgforgotpwd2.ForgotPwd2Frg;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.widget.ClearableEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ForgotPwd1Frg extends BaseMvpFragment implements ForgotPwd1View {

  /**
   * Filled by inject. initPresenter and onClick both read it, so they depend on inject having run
   * first.
   */
  @Inject ForgotPwd1Presenter mPresenter;

  @Bind(R.id.tv_back_login) TextView mTvBackLogin;
  @Bind(R.id.tv_home) TextView mTvHome;
  @Bind(R.id.et_mobile) ClearableEditText mEtMobile;
  @Bind(R.id.tv_get_code) TextView mTvGetCode;
  @Bind(R.id.et_code) ClearableEditText mEtCode;
  @Bind(R.id.tv_next) TextView mTvNext;

  @Override public int initRootView() {
    return R.layout.frg_forgot_pwd_1;
  }

  @Override public BaseFrgPresenter initPresenter() {
    return mPresenter;
  }

  @Override public void initView(View view) {

  }

  /**
   * The order matters: first the activity component is created, then it fills mPresenter, and only
   * then can attachView be called on that presenter.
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
    // Stays registered from onCreate to onDestroy, so events posted after onDestroyView still
    // reach this fragment.
    EventBus.getDefault().register(this);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Under EventBus's default thread mode this runs on the posting thread, whatever the method is
   * called. Either reset event finishes the host activity, including the ResetPwdHome this
   * fragment posts itself from tv_home.
   */
  @Subscribe public void onEventMainThread(String event) {
    if ("ResetPwdFinish".equals(event) || "ResetPwdHome".equals(event)) {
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
    // Without this the countdown would keep firing after the view is gone; cancelling stops
    // further onTick and onFinish calls.
    if (timeCount != null) timeCount.cancel();
  }

  @OnClick({
      R.id.tv_back_login, R.id.tv_get_code, R.id.tv_home, R.id.tv_next
  })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_back_login:
        fragmentFinish();
        break;
      case R.id.tv_home:
        // There is no direct finish here: the post reaches this fragment's own subscriber, which
        // finishes the activity.
        EventBus.getDefault().post("ResetPwdHome");
        break;
      case R.id.tv_get_code:
        // The text is not checked here, so an empty field is sent as an empty string.
        mPresenter.getCode(mEtMobile.getText().toString());
        break;
      case R.id.tv_next:
        mPresenter.checkCode(mEtMobile.getText().toString(), mEtCode.getText().toString());
        break;
    }
  }

  @Override public void fragmentFinish() {
    ActivitySwitcher.finish(getActivity());
  }

  @Override public void setGetCodeText(boolean counting) {
    if (counting) {
      // Set at once so the label doesn't wait for the first tick. The first onTick reports about
      // 59999 ms, and 59999 / 1000 also gives 59.
      mTvGetCode.setText("59 秒");
      // 60000 ms at 1000 ms steps; a fresh timer is made on each call and any earlier one is
      // cancelled here.
      if (timeCount != null) timeCount.cancel();
      timeCount = new TimeCount(60000, 1000);// 构造CountDownTimer对象
      timeCount.start();
    } else {
      // Leaves the button enabled, with the active colour and the resend label, which is the same
      // state onFinish sets.
      mTvGetCode.setBackgroundColor(getActivity().getResources().getColor(R.color.color_467fff));
      mTvGetCode.setText("重新发送");
      mTvGetCode.setClickable(true);
    }
  }

  @Override public void jumpStep2() {
    Bundle bundle = new Bundle();
    // ForgotPwd2Frg reads this key back with getArguments().getString("mobile").
    bundle.putString("mobile", mEtMobile.getText().toString());
    ActivitySwitcher.startFragment(getActivity(), ForgotPwd2Frg.class, bundle);
  }

  /**
   * Returns the host activity, which is null while the fragment is detached.
   */
  @Override public Context getContext() {
    return getActivity();
  }

  /**
   * Holds the running countdown so that a later counting call or onDestroyView can cancel it; it
   * is null until the first counting call.
   */
  private TimeCount timeCount;

  private class TimeCount extends CountDownTimer {
    public TimeCount(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    /**
     * Uses the application context, not getActivity, so the colour lookup still works when the
     * fragment has no activity.
     */
    @Override public void onFinish() {// 计时完毕时触发
      // onDestroyView cancels the timer; ButterKnife.unbind nulls the field, which this check also
      // covers.
      if (mTvGetCode != null) {
        mTvGetCode.setBackgroundColor(
            DaoApp.getAppContext().getResources().getColor(R.color.color_467fff));
        mTvGetCode.setText("重新发送");
        mTvGetCode.setClickable(true);
      }
    }

    /**
     * Each tick greys the button, blocks clicks and shows the whole seconds left, for example
     * 42700 ms becomes 42 through integer division.
     */
    @Override public void onTick(long millisUntilFinished) {// 计时过程显示
      if (mTvGetCode != null) {
        mTvGetCode.setBackgroundColor(DaoApp.getAppContext().getResources().getColor(R.color.line));
        mTvGetCode.setClickable(false);
        mTvGetCode.setText(millisUntilFinished / 1000 + " 秒");
      }
    }
  }
}
