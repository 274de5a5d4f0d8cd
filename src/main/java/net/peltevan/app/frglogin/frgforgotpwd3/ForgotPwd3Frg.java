package net.peltevan.app.frglogin.frgforgotpwd3;

import android.content.Context;
import android.view.View;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.R;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.base.basefrg.BaseMvpFragment;
import net.peltevan.app.util.ActivitySwitcher;

/**
 * Step three of the password reset: logs in with the mobile and the new password.
 */
public class ForgotPwd3Frg extends BaseMvpFragment implements ForgotPwd3View, View.OnClickListener {

    @Inject
    ForgotPwd3Presenter mPresenter;

    private View mTvLogin;

    @Override
    public void inject() {
        super.inject();
        // The activity component is created before it is fetched, so the injection on the next
        // line has a component to use.
        DaoApp.get(getActivity()).createActivityComponent(getActivity());
        DaoApp.get(getActivity()).getActivityComponent().inject(this);
        // mPresenter is set only by the injection above, so the view must be attached after it.
        mPresenter.attachView(this);
    }

    @Override
    public BaseFrgPresenter initPresenter() {
        return mPresenter;
    }

    @Override
    public int initRootView() {
        return R.layout.frg_forgot_pwd_3;
    }

    @Override
    public void initView(View root) {
        mTvLogin = root.findViewById(R.id.tv_login);
    }

    @Override
    protected void bindingEvent() {
        mTvLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The mobile and the new password come from the arguments under "mobile" and "pwd", so the
        // fragment must be opened with both.
        mPresenter.login(getArguments().getString("mobile"), getArguments().getString("pwd"));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void fragmentFinish() {
        ActivitySwitcher.finish(getActivity());
    }
}
