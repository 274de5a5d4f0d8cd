/*
 * Screen for building a new group: it shows the picked members as an avatar grid, lets the user
 * rename the group through the presenter's dialog, and saves through the presenter. Members arrive
 * as an EventBus list of SelectListUser, are turned into User objects and replace the grid.
 * Tapping a member opens its detail page; tapping past the last member opens the user picker
 * seeded with the current members. mUsers is the one list shared by the grid adapter, the click
 * handler and save, and setUsersAvatar swaps it.
 */
package net.peltevan.app.frgcontact.frgnewgroup;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.GlobalBeans;
import net.peltevan.app.R;
import net.peltevan.app.adapter.GroupUsersAdapter;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.base.basefrg.BaseMvpFragment;
import net.peltevan.app.bean.schedule.SelectListUser;
import net.peltevan.app.db.Login;
import net.peltevan.app.db.LoginDao;
import net.peltevan.app.db.User;
import net.peltevan.app.frgcontact.frguserdetail.UserDetailFrg;
import net.peltevan.app.frgschedule.frgselectusers.SelectUsersFrg;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.util.CharacterParser;
import net.peltevan.app.util.GroupAvatarItemDecoration;
import net.peltevan.app.util.StringUtil;
import net.peltevan.app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

public class NewGroupFrg extends BaseMvpFragment implements NewGroupView
{

    @Bind(R.id.tv_back)
    TextView mTvBack;
    @Bind(R.id.rv_group_users)
    RecyclerView mRvGroupUsers;
    //群名称
    @Bind(R.id.tv_group_name)
    TextView mTvGroupName;
    //保存群
    @Bind(R.id.tv_save)
    TextView mTvSave;
    @Bind(R.id.rl_setting_remark)
    PercentRelativeLayout mRlSettingRemark;

    /**
     * This field is null until inject() runs; every presenter call in this class relies on that
     * having happened first.
     */
    @Inject
    NewGroupPresenter mPresenter;
    /**
     * This adapter is rebuilt on every setUsersAvatar call rather than updated in place.
     */
    private GroupUsersAdapter adapter;
    //用户列表
    private List<User> mUsers;
    //用户的Id
    private int userId;

    @Override
    public void inject()
    {
        super.inject();
        //注入到Component
        DaoApp.get(getActivity()).createActivityComponent(getActivity());
        DaoApp.get(getActivity()).getActivityComponent().inject(this);
        // attachView must come after the inject call, because mPresenter is still null before it.
        mPresenter.attachView(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Paired with the register in onCreate so the bus keeps no reference to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    //添加联系人，刷新页面
    @Subscribe
    public void onEventMainThread(ArrayList<SelectListUser> users)
    {

        // When the page is hidden, the event is ignored entirely and the grid keeps its old
        // members. Clearing mUsers also empties the list the current adapter holds, because
        // setUsersAvatar gives the adapter this same list.
        if (getUserVisibleHint())
        {
            //只有当前页面显示时才刷新数据
            mUsers.clear();
            // Each picked entry becomes a fresh User carrying only id, name, avatar and mobile,
            // added in the picker's order.
            for (int i = 0; i < users.size(); i++)
            {
                User user = new User();
                user.setUserId(users.get(i).getUserId());
                user.setUserName(users.get(i).getName());
                user.setAvatarImg(users.get(i).getAvatarImg());
                user.setMobile(users.get(i).getMobile());
                mUsers.add(user);
            }
            setUsersAvatar(mUsers);
        }
    }


    @Override
    public BaseFrgPresenter initPresenter()
    {
        return mPresenter;
    }

    @Override
    public int initRootView()
    {
        return R.layout.frg_new_group;
    }

    @Override
    public void initView(View view)
    {

        //使用RecyclerView的分割线,改变span后调整spacing
        int spanCount = 4;
        int spacing = 5;
        boolean includeEdge = true;
        mRvGroupUsers.addItemDecoration(new GroupAvatarItemDecoration(spanCount, spacing, includeEdge));

        //初始化设置用户list
        mUsers = new ArrayList<>();
        // Starting with an empty grid ensures the adapter and click listener exist before any
        // picker result arrives.
        setUsersAvatar(mUsers);
        // userId stays 0 unless a self user id is set. If one is set, userId comes from the first
        // stored login row, so that table must then hold at least one row, since get(0) is called
        // on the query result.
        if (GlobalBeans.getSelf().getUserId() != null && !"".equals(GlobalBeans.getSelf().getUserId()))
        {

            LoginDao loginDao = GlobalBeans.getSelf().getDaoSession().getLoginDao();
            userId = loginDao.queryBuilder().list().get(0).getUserId();
        }

    }

    @Override
    protected void bindingEvent()
    {

    }

    @Override
    public void fragmentFinish()
    {
        ActivitySwitcher.finish(getActivity());
    }

    @Override
    public Context getCtx()
    {
        return getContext();
    }

    @Override
    public void setGroupName(String groupName)
    {
        mTvGroupName.setText(groupName);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Releases the field bindings made by the ViewBinder for this view.
        ButterKnife.unbind(this);
    }

    @Override
    public void showLoading()
    {

    }

    @Override
    public void hideLoading()
    {

    }


    @OnClick({R.id.tv_back, R.id.rl_setting_remark, R.id.tv_save})
    public void onClick(View view)
    {
        switch (view.getId())
        {
        case R.id.tv_back:
            //退出此Fragment
            fragmentFinish();
            break;
        case R.id.rl_setting_remark:
            //给群组起个新名字
            mPresenter.editGroupName(mTvGroupName.getText().toString());
            break;
        case R.id.tv_save:
            //保存群信息
            if (StringUtil.isEmpty(mTvGroupName.getText().toString()))
            {
                // Nothing is sent while the name is empty; the user only sees this toast.
                ToastUtil.show("\u8bf7\u8f93\u5165\u7fa4\u540d\u79f0", getContext());
            }
            else
            {
                // Builds the member id array with the current user appended last. For example,
                // members with ids 5 and 7 and userId 2 are put in the order 5, 7, 2. If userId
                // was never loaded, 0 is appended instead.
                JSONArray array = new JSONArray();
                for (int i = 0; i < mUsers.size(); i++)
                {
                    array.put(mUsers.get(i).getUserId());
                }
                array.put(userId);
                mPresenter.saveGroup(mTvGroupName.getText().toString(), array.toString());
            }
            break;
        }
    }

    @Override
    public void setUsersAvatar(List<User> users)
    {
        // mUsers is replaced by the caller's list itself, so later clears and adds in the event
        // handler act on the list this adapter shows.
        mUsers = users;
        // A new adapter and a new click listener are attached on each call, instead of the old
        // adapter being notified.
        adapter = new GroupUsersAdapter(getContext(), mUsers, 1);
        mRvGroupUsers.setAdapter(adapter);
        //给头像设置监听
        adapter.setOnItemClickListener(new GroupUsersAdapter.OnRecyclerViewItemClickListener()
        {
            @Override
            public void onItemClick(View view)
            {
                // Any position at or beyond mUsers.size() takes the picker branch. With 3 members,
                // positions 0 to 2 open detail pages and position 3 opens the picker.
                int position = mRvGroupUsers.getChildAdapterPosition(view);

                if (position < mUsers.size())
                {
                    //跳转到该用户详情页面
                    Bundle bundle = new Bundle();
                    // The detail page receives the user id as a string under the key userId.
                    bundle.putString("userId", String.valueOf(mUsers.get(position).getUserId()));
                    ActivitySwitcher.startFragment(getActivity(), UserDetailFrg.class, bundle);
                }
                else
                {
                    // Current members go to the picker under selectedUsers, each marked as
                    // registered, with type set to group.
                    Bundle bundle = new Bundle();
                    ArrayList<SelectListUser> selectListUsers = new ArrayList<SelectListUser>();
                    SelectListUser user;
                    for (int i = 0; i < mUsers.size(); i++)
                    {
                        user = new SelectListUser();
                        user.setAvatarImg(mUsers.get(i).getAvatarImg());
                        user.setIsRegistered(1);
                        user.setMobile(mUsers.get(i).getMobile());
                        user.setName(mUsers.get(i).getUserName());
                        user.setUserId(mUsers.get(i).getUserId());
                        //汉字转换成拼音，取大写首字母
                        char firstLetter = CharacterParser.getInstance().getSelling(mUsers.get(i).getUserName()).toUpperCase()
                                .substring(0, 1).charAt(0);
                        //首字母是数字时归入'#'列，否则按首字母分类
                        user.setSortLetters(isNumber(firstLetter) ? "#" : String.valueOf(firstLetter));
                        // By this point the sort letter is set: for example, a spelling starting
                        // with "wang" yields "W", and one starting with "8" yields "#".
                        selectListUsers.add(user);
                    }
                    bundle.putParcelableArrayList("selectedUsers", selectListUsers);
                    bundle.putString("type", "group");
                    ActivitySwitcher.startFragment(getActivity(), SelectUsersFrg.class, bundle);
                }

            }
        });
    }

    //判断字符是否是数字
    public boolean isNumber(char mChar)
    {
        // Returns true only for the ASCII digits '0' to '9'; full-width or other digit forms give
        // false.
        boolean isNumber = false;
        if (mChar == '0' || mChar == '1' || mChar == '2' || mChar == '3' || mChar == '4' || mChar == '5' || mChar == '6'
                || mChar == '7' || mChar == '8' || mChar == '9')
            isNumber = true;
        return isNumber;
    }
}
