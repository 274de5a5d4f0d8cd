/*
 * Shows the user found for a value passed in under "mobile" and lets the viewer add that user as a
 * friend. inject reads the argument, and initView picks the phone search or the scan lookup by its
 * length. The presenter then calls setData, which keeps the user id that a later add click sends.
 * Back and a successful add both close the host activity through fragmentFinish.
 */
package net.peltevan.app.frgcontact.frgadduserinfo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.R;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.base.basefrg.BaseMvpFragment;
import net.peltevan.app.bean.contact.SearchUserResult;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.util.CircleTransform;

/**
 * 展示用户详情
 */
public class AddUserInfoFrg extends BaseMvpFragment implements AddUserInfoView{

    @Inject
    AddUserInfoPresenter mPresenter;
    @Bind(R.id.tv_back)
    TextView mTvBack;
    @Bind(R.id.iv_avatar)
    ImageView mIvAvatar;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_add_attent)
    TextView mTvAddAttent;

    private String mobile;
    /**
     * Stays null until setData runs, so an add click before a lookup succeeds sends a null id.
     */
    private String userId;

    @Override
    public void inject() {
        super.inject();
        DaoApp.get(getActivity()).createActivityComponent(getActivity());
        DaoApp.get(getActivity()).getActivityComponent().inject(this);
        mPresenter.attachView(this);
        // The key must match the one AddContectsFrg writes. The value is needed before initView
        // decides which lookup to run.
        mobile=getArguments().getString("mobile");
    }

    @Override
    public BaseFrgPresenter initPresenter() {
        return mPresenter;
    }

    @Override
    public int initRootView() {
        return R.layout.frg_add_user_info;
    }

    @Override
    public void initView(View view) {
        // For example, an 11-character entry goes to searchUser, and a value of any other length
        // goes to qrScanUserInfo.
        if(mobile.length()==11){    //是一个手机号
            mPresenter.searchUser();
        }else{
            mPresenter.qrScanUserInfo();
        }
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

   @OnClick({R.id.tv_back, R.id.tv_add_attent})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                fragmentFinish();
                break;
            case R.id.tv_add_attent:
                mPresenter.addFriend();
                break;
            default:
                break;
        }
    }

    @Override
    public String getMobile() {
        return mobile;
    }
    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void setData(SearchUserResult data) {
        userId=data.getUserInfo().getUserId();
        // The empty check runs first and tolerates null; after it, null and the literal text
        // "null" are also excluded. Any of these three cases falls back to the bundled default
        // picture, and both paths crop the image to a circle.
        if(!"".equals(data.getUserInfo().getAvatarImg())&&data.getUserInfo().getAvatarImg()!=null&&!"null".equals(data.getUserInfo().getAvatarImg())){
            Picasso.with(getContext()).load(data.getUserInfo().getAvatarImg()).transform(new CircleTransform()).into(mIvAvatar);
        }else{
            Picasso.with(getContext()).load(R.mipmap.contact_head_pic).transform(new CircleTransform()).into(mIvAvatar);
        }
        mTvName.setText(data.getUserInfo().getUserName());
    }

    @Override
    public Context getCtx() {
        // AddUserInfoPresenter casts this to Activity before starting the next screen, so it must
        // be the host activity.
        return getContext();
    }

    @Override
    public void fragmentFinish() {
        ActivitySwitcher.finish(getActivity());
    }
}
