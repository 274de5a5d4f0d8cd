/*
 * Shows the login screen. It sends the typed mobile number and password to LoginPresenter, opens
 * registration and password reset, and sends an authorization request through the IWXAPI SDK. It
 * listens on the default EventBus from onCreate to onDestroy: certain string events close the
 * screen, and code-1 EventMsg payloads go to the presenter's getAccess_token. fragmentFinish
 * leaves a MainAct behind, starting one when none is in the back stack.
 */
package net.peltevan.app.frglogin;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.R;
import net.peltevan.app.actmain.MainAct;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.base.basefrg.BaseMvpFragment;
import net.peltevan.app.bean.EventMsg;
import net.peltevan.app.db.Login;
import net.peltevan.app.frglogin.frgbindmobile.BindMobileFrg;
import net.peltevan.app.frglogin.frgforgotpwd1.ForgotPwd1Frg;
import net.peltevan.app.frglogin.frgregister.RegisterFrg;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.util.BackStackUtil;
import net.peltevan.app.widget.ClearableEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginFrg extends BaseMvpFragment implements LoginView {

    /**
     * These views are set by the generated LoginFrg$$ViewBinder and nulled by ButterKnife.unbind
     * in onDestroyView, so they hold views only between those two points.
     */
    @Bind(R.id.iv_close)
    ImageView mIvClose;
    @Bind(R.id.iv_logo)
    ImageView mIvLogo;
    @Bind(R.id.line1)
    View mLine1;
    @Bind(R.id.tv_mobile)
    TextView mTvMobile;
    @Bind(R.id.et_mobile)
    ClearableEditText mEtMobile;
    @Bind(R.id.line2)
    View mLine2;
    @Bind(R.id.tv_pwd)
    TextView mTvPwd;
    @Bind(R.id.et_pwd)
    ClearableEditText mEtPwd;
    @Bind(R.id.line3)
    View mLine3;
    @Bind(R.id.tv_login)
    TextView mTvLogin;
    @Bind(R.id.tv_register)
    TextView mTvRegister;
    @Bind(R.id.tv_other_login)
    TextView mTvOtherLogin;
    @Bind(R.id.iv_login_weixin)
    ImageView mIvLoginWeixin;
    @Bind(R.id.iv_login_weibo)
    ImageView mIvLoginWeibo;
    @Bind(R.id.iv_login_qq)
    ImageView mIvLoginQq;
    @Bind(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;

    /**
     * initPresenter returns this field, so it stays null until inject has run.
     */
    @Inject
    LoginPresenter mPresenter;

    /**
     * Created by regToWx in onCreate and used by onClick to send the authorization request.
     */
    private IWXAPI api;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    @Override
    public void inject() {
        super.inject();
        // The activity component must be created before inject, and inject before attachView, which
        // needs mPresenter set.
        DaoApp.get(getActivity()).createActivityComponent(getActivity());
        DaoApp.get(getActivity()).getActivityComponent().inject(this);
        mPresenter.attachView(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy, so events can still arrive
        // after onDestroyView; the handlers below touch no bound views.
        EventBus.getDefault().register(this);
        regToWx();

    }
    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(getActivity(), null);
        // 将应用的appId注册到微信
        api.registerApp(APP_ID);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe
    public void onEventMainThread(String info) {
        if ("ResetPwdHome".equals(info) || "ResetPwdFinish".equals(info)||"WXLogin".equals(info))
            this.fragmentFinish();
    }

    @Subscribe
    public void onEventMainThread(EventMsg msg) {
        switch (msg.getCode()) {
            case 1: //微信登录
                // A failure in getAccess_token is caught and printed here, so it does not escape
                // this handler. Codes other than 1 are ignored.
                try {
                    mPresenter.getAccess_token(msg.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public BaseFrgPresenter initPresenter() {
        return mPresenter;
    }

    @Override
    public int initRootView() {
        return R.layout.frg_login;
    }

    @Override
    public void initView(View rootView) {
        // ADJUST_PAN pans the window so the focused field stays above the keyboard, instead of
        // resizing the layout. The setting applies to the host activity's whole window, not only
        // to this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.iv_close, R.id.tv_login, R.id.tv_register, R.id.iv_login_weibo, R.id.iv_login_weixin, R.id.iv_login_qq, R.id.tv_forget_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                fragmentFinish();
                break;
            case R.id.tv_login://登录
                mPresenter.login(mEtMobile.getText().toString(), mEtPwd.getText().toString());
                break;
            case R.id.tv_register://注册
                // fragmentFinish runs before the register screen starts. If no MainAct existed,
                // one is started first, and the register screen then opens on top of it.
                fragmentFinish();
                ActivitySwitcher.startFragment(getActivity(), RegisterFrg.class);
                break;
            case R.id.iv_login_weixin://微信登录
                // The request is handed to the SDK, and this method returns without waiting for a
                // reply; the scope and state strings are sent as given.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                api.sendReq(req);
                break;
            case R.id.iv_login_weibo://微博登录

                break;
            case R.id.iv_login_qq://qq登录

                break;
            case R.id.tv_forget_pwd://重置密码
                ActivitySwitcher.startFragment(getActivity(), ForgotPwd1Frg.class);
                break;
        }
    }


    @Override
    public Context getCtx() {
        return getActivity();
    }

    @Override
    public void fragmentFinish() {
        // If MainAct is already in the back stack, finishing is enough. Otherwise MainAct is
        // started before finishing, e.g. when login is the only screen open, so closing login does
        // not leave the app with no screen.
        if (BackStackUtil.isExistActivity(MainAct.class)) {
            ActivitySwitcher.finish(getActivity());
        } else {
            ActivitySwitcher.start(getActivity(), MainAct.class);
            ActivitySwitcher.finish(getActivity());
        }
    }

    @Override
    public void jumpBindMobile(String userId, Login login) {
        Bundle data = new Bundle();
        data.putString("uid", userId);
        // putParcelable requires Login to implement Parcelable. The keys "uid" and "loginInfo"
        // must match the keys the bind-mobile screen reads.
        data.putParcelable("loginInfo", login);
        ActivitySwitcher.startFragment(getActivity(), BindMobileFrg.class, data);
    }
}
