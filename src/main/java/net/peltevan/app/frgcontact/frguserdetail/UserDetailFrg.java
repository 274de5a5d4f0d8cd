/*
 * Shows one user's detail page and its actions. The fragment is opened with a "userId" argument
 * and attaches itself to UserDetailPresenter on injection. initView then asks the presenter for
 * that user's data, which returns through setViewData to fill name, avatar, remark and mobile.
 * onClick sends add, remark edit and delete taps to the presenter, or opens a private chat. The
 * presenter reads the id back through getUserId.
 */
package net.peltevan.app.frgcontact.frguserdetail;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import io.rong.imkit.RongIM;

import java.util.List;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.GlobalBeans;
import net.peltevan.app.R;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.base.basefrg.BaseMvpFragment;
import net.peltevan.app.bean.contact.UserInfo;
import net.peltevan.app.db.User_user;
import net.peltevan.app.db.User_userDao;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.util.CircleTransform;

public class UserDetailFrg extends BaseMvpFragment implements UserDetailView {

    @Bind(R.id.tv_back)
    TextView mTvBack;
    @Bind(R.id.iv_avatar)
    ImageView mIvAvatar;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_remark)
    TextView mTvRemark;
    @Bind(R.id.rl_setting_remark)
    PercentRelativeLayout mRlSettingRemark;
    @Bind(R.id.tv_mobile)
    TextView mTvMobile;
    @Bind(R.id.rl_mobile)
    PercentRelativeLayout mRlMobile;
    @Bind(R.id.tv_send_messege)
    TextView mTvSendMessege;
    @Bind(R.id.tv_delete_contects)
    TextView mTvDeleteContects;
    @Bind(R.id.view_attented_containt)
    PercentLinearLayout mViewAttentedContaint;
    @Bind(R.id.tv_add_attent)
    TextView mTvAddAttent;
    @Inject
    UserDetailPresenter mPresenter;
    /**
     * Set in getUserInfo and null before initView runs, which getUserId and the chat button depend
     * on.
     */
    private String userId;
    /**
     * Known only after setViewData and used as the chat title.
     */
    private String userName;

    @Override
    public void inject() {
        super.inject();
        DaoApp.get(getActivity()).createActivityComponent(getActivity());
        DaoApp.get(getActivity()).getActivityComponent().inject(this);
        // attachView needs mPresenter, so it must follow the inject call.
        mPresenter.attachView(this);
    }

    @Override
    public BaseFrgPresenter initPresenter() {
        return mPresenter;
    }

    @Override
    public int initRootView() {
        return R.layout.frg_user_detail;
    }

    @Override
    public void initView(View view) {
        // Loading starts once the views exist, since setViewData writes into them.
        getUserInfo();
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

    public void getUserInfo() {
        // The key and String type match SearchContectsFrg.onItemClick, which stores the id with
        // String.valueOf.
        userId = getArguments().getString("userId");
        mPresenter.getUserInfo(userId);
    }

    @Override
    public void setViewData(UserInfo userInfo) {
        userName = userInfo.getUserInfo().getUserName();
        mTvName.setText(userInfo.getUserInfo().getUserName());
        // An empty string, null or the literal text "null" all fall back to contact_head_pic.
        // "".equals(null) is false, so a null value reaches the second test. Both branches crop
        // the image to a circle.
        if ("".equals(userInfo.getUserInfo().getAvatarImg()) || userInfo.getUserInfo().getAvatarImg()==null ||"null".equals(userInfo.getUserInfo().getAvatarImg())) {
            Picasso.with(getActivity()).load(R.mipmap.contact_head_pic).transform(new CircleTransform()).into(mIvAvatar);
        } else {
            Picasso.with(getActivity()).load(userInfo.getUserInfo().getAvatarImg()).transform(new CircleTransform()).into(mIvAvatar);
        }
        // isAttented 1 hides the add button and fills remark and mobile. Any other value hides the
        // attented container instead.
        if (userInfo.getUserInfo().getIsAttented() == 1) {
            mTvAddAttent.setVisibility(View.GONE);
            User_userDao user_userDao = GlobalBeans.getSelf().getDaoSession().getUser_userDao();
            // The remark comes from the local User_user row whose AttentionId equals this user's
            // id, the same table the search list takes nicknames from. With no row, the label
            // keeps its current text.
            List<User_user> list = user_userDao.queryBuilder().where(User_userDao.Properties.AttentionId.eq(userInfo.getUserInfo().getUserId())).list();
            if (list.size() > 0) {
                mTvRemark.setText(list.get(0).getNickName());
            }
            mTvMobile.setText(userInfo.getUserInfo().getMobile());
        } else {
            mViewAttentedContaint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the @Bind fields once the view is gone.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_back, R.id.tv_add_attent, R.id.rl_setting_remark, R.id.rl_mobile, R.id.tv_send_messege, R.id.tv_delete_contects})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                fragmentFinish();
                break;
            case R.id.tv_add_attent:
                mPresenter.addFriend();
                break;
            case R.id.rl_setting_remark:
                // Passes the remark as currently displayed, which may be the text set from
                // User_user in setViewData.
                mPresenter.editNikeName(mTvRemark.getText().toString());
                break;
            case R.id.tv_send_messege:
                // Opens a RongIM private chat with userId as the target and userName as the title.
                // userName stays null until setViewData has run.
                RongIM.getInstance().startPrivateChat(getActivity(), userId, userName);
                break;
            case R.id.tv_delete_contects:
                mPresenter.deleteFriend();
                break;
            // rl_mobile is bound to this handler but has no case, so its clicks land here.
            default:
                break;
        }
    }

    @Override
    public void fragmentFinish() {
        ActivitySwitcher.finish(getActivity());
    }

    @Override
    public void setNikeName(String nickName) {
        mTvRemark.setText(nickName);
    }

    @Override
    public Context getCtx() {
        return getActivity();
    }

    @Override
    public String getUserId() {
        // Lets the presenter read the id captured in getUserInfo.
        return userId;
    }
}
