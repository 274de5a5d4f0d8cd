/*
 * Registration screen. It gets its RegisterPresenter from the activity component and forwards
 * clicks to it with the typed mobile, code and password text. When the presenter's view callback
 * setGetCodeText(true) arrives, it shows a resend countdown. TimeCount counts the code label down
 * once a second and keeps the code container unclickable until it finishes, then restores it.
 * Closing goes through fragmentFinish, which starts a MainAct when none is in the back stack.
 * onDestroyView unbinds the views and cancels the timer, so any callback after that sees null
 * fields.
 */
package net.peltevan.app.frglogin.frgregister;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.android.percent.support.PercentRelativeLayout;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.R;
import net.peltevan.app.actmain.MainAct;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.base.basefrg.BaseMvpFragment;
import net.peltevan.app.frglogin.LoginFrg;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.util.BackStackUtil;
import net.peltevan.app.widget.ClearableEditText;

public class RegisterFrg extends BaseMvpFragment implements RegisterView {

    @Inject
    RegisterPresenter mPresenter;
    @Bind(R.id.iv_close)
    ImageView mIvClose;
    @Bind(R.id.et_mobile)
    ClearableEditText mEtMobile;
    @Bind(R.id.tv_get_messege_code)
    TextView mTvGetMessegeCode;
    @Bind(R.id.prl_get_code_containt)
    PercentRelativeLayout mPrlGetCodeContaint;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.et_pwd)
    ClearableEditText mEtPwd;
    @Bind(R.id.iv_pwd_visibility)
    ImageView mIvPwdVisibility;
    @Bind(R.id.tv_register)
    TextView mTvRegister;
    @Bind(R.id.tv_login)
    TextView mTvLogin;
    @Bind(R.id.iv_login_weixin)
    ImageView mIvLoginWeixin;
    @Bind(R.id.iv_login_weibo)
    ImageView mIvLoginWeibo;
    @Bind(R.id.iv_login_qq)
    ImageView mIvLoginQq;
    /**
     * The current countdown, or null before the first code request; kept so a new request or
     * onDestroyView can cancel it.
     */
    private TimeCount timeCount;
    /**
     * The component must be created before inject, and attachView must follow injection because
     * mPresenter is null until then.
     */
    @Override
    public void inject() {
        super.inject();
        DaoApp.get(getActivity()).createActivityComponent(getActivity());
        DaoApp.get(getActivity()).getActivityComponent().inject(this);
        mPresenter.attachView(this);
    }

    /**
     * Returns the injected field, so it is null if called before inject has run.
     */
    @Override
    public BaseFrgPresenter initPresenter() {
        return mPresenter;
    }

    @Override
    public int initRootView() {
        return R.layout.frg_register;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    protected void bindingEvent() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * cancel stops any later onTick or onFinish from this timer; unbind has already nulled the
     * view fields by then.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (timeCount != null) timeCount.cancel();
    }

    /**
     * False means the password is masked; each tap on the eye icon flips it together with the icon
     * and the field's input type.
     */
    private boolean pwd_visibility = false;

    @OnClick({R.id.iv_pwd_visibility, R.id.iv_close, R.id.tv_login, R.id.tv_register, R.id.prl_get_code_containt,
            R.id.iv_login_weixin,R.id.iv_login_weibo,R.id.iv_login_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pwd_visibility:
                // Masking sets both the password input type and PasswordTransformationMethod;
                // showing clears the transformation and uses the visible-password variation.
                if (pwd_visibility) {
                    mIvPwdVisibility.setImageResource(R.mipmap.sign_up_unseen);
                    mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwd_visibility = false;
                } else {
                    mIvPwdVisibility.setImageResource(R.mipmap.sign_uo_see);
                    mEtPwd.setTransformationMethod(null);
                    // A text field whose password shows; hiding it makes it a password field again.
                    mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    pwd_visibility = true;
                }
                break;

            case R.id.iv_close:
                fragmentFinish();
                break;
            // Closes this screen, then opens LoginFrg from the same host activity.
            case R.id.tv_login:
                fragmentFinish();
                ActivitySwitcher.startFragment(getActivity(), LoginFrg.class);
                break;
            // The texts are passed exactly as typed, with no trimming or empty checks here.
            case R.id.tv_register:
                mPresenter.register(
                        mEtMobile.getText().toString(),
                        mEtCode.getText().toString(),
                        mEtPwd.getText().toString());

                break;

            // Only the mobile text is sent to request a code.
            case R.id.prl_get_code_containt:
                mPresenter.getCode(mEtMobile.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * true starts a new countdown. false at once restores the blue background, the resend text and
     * the clickable container, the same state onFinish leaves.
     */
    @Override
    public void setGetCodeText(boolean counting) {
        if (counting){
            // 59 is written before the timer starts; onTick then overwrites it with its own count.
            mTvGetMessegeCode.setText("59 秒");
            // Runs for 60000 ms and ticks every 1000 ms, in place of any earlier countdown.
            if (timeCount != null) timeCount.cancel();
            timeCount = new TimeCount(60000, 1000);
            timeCount.start();
        }else{
            mTvGetMessegeCode.setBackgroundColor(getActivity().getResources().getColor(R.color.color_467fff));
            mTvGetMessegeCode.setText("重新发送");
            mPrlGetCodeContaint.setClickable(true);
        }
    }
    /**
     * An inner, non-static class, so it can reach the fragment's view fields; it keeps a reference
     * to the fragment while it runs.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕
            // onDestroyView cancels the timer; the views are null after unbind, which this covers.
            if (mTvGetMessegeCode != null) {
                mTvGetMessegeCode.setBackgroundColor(DaoApp.getAppContext().getResources()
                        .getColor(R.color.color_467fff));
                mTvGetMessegeCode.setText("重新发送");
                mPrlGetCodeContaint.setClickable(true);
            }
        }

        /**
         * Every tick sets the grey background and the unclickable container again, so the
         * container stays disabled for the whole minute. Integer division truncates: 45300 ms left
         * shows "45 秒".
         */
        @Override
        public void onTick(long millisUntilFinished) {
            if (mTvGetMessegeCode != null) {
                mTvGetMessegeCode.setBackgroundColor(DaoApp.getAppContext().getResources()
                        .getColor(R.color.line));
                mPrlGetCodeContaint.setClickable(false);
                mTvGetMessegeCode.setText(millisUntilFinished / 1000 + " " + "秒");

            }
        }
    }

    /**
     * Returns the host activity, or null when the fragment is not attached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * When MainAct is in the back stack, finishing is enough. Otherwise MainAct is started first,
     * so finishing this activity still leaves the main screen open.
     */
    @Override
    public void fragmentFinish() {
        if (BackStackUtil.isExistActivity(MainAct.class)) {
            ActivitySwitcher.finish(getActivity());
        } else {
            ActivitySwitcher.start(getActivity(), MainAct.class);
            ActivitySwitcher.finish(getActivity());
        }
    }
}
