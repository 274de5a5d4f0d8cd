package net.peltevan.app.frgcontact.frggroupdetail;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.R;
import net.peltevan.app.adapter.GroupUsersAdapter;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.base.basefrg.BaseMvpFragment;
import net.peltevan.app.bean.schedule.SelectListUser;
import net.peltevan.app.db.Chat_group;
import net.peltevan.app.db.User;
import net.peltevan.app.frgcontact.frggroupdeleteuser.GroupDeleteUserFrg;
import net.peltevan.app.frgcontact.frguserdetail.UserDetailFrg;
import net.peltevan.app.frgschedule.frgselectusers.SelectUsersFrg;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.util.CharacterParser;
import net.peltevan.app.util.GroupAvatarItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A chat group's page: its members in a grid (its creator also gets the add and remove tiles),
 * its name, which can be changed, and leaving the group.
 */
public class GroupDetailFrg extends BaseMvpFragment implements GroupDetailView, View.OnClickListener {

    @Inject
    GroupDetailPresenter mPresenter;

    private TextView tv_back, tv_group_name, tv_quit_group;
    private View rl_group_name;
    private RecyclerView rv_group_users;
    private List<User> mUsers = new ArrayList<>();
    /**
     * The server's admin value for the group; the adapter receives it to choose whether to show
     * the add and remove tiles.
     */
    private int admin;

    @Override
    public void inject() {
        super.inject();
        DaoApp.get(getActivity()).createActivityComponent(getActivity());
        DaoApp.get(getActivity()).getActivityComponent().inject(this);
        mPresenter.attachView(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The users picked on the add tile.
     */
    @Subscribe
    public void onEventMainThread(ArrayList<SelectListUser> users) {
        // Any screen may post this list type, so only the visible page acts on it; a hidden page
        // does not add users to its group.
        if (getUserVisibleHint()) {
            mPresenter.addUsers(users);
        }
    }

    /**
     * Members were removed on GroupDeleteUserFrg: shows the members again.
     */
    @Subscribe
    public void onEventMainThread(String event) {
        if ("DeleteComplete".equals(event)) {
            // Reloads from the server instead of removing members locally, so the grid matches the
            // group.
            mPresenter.onCreate();
        }
    }

    @Override
    public BaseFrgPresenter initPresenter() {
        return mPresenter;
    }

    @Override
    public int initRootView() {
        return R.layout.frg_group_detail;
    }

    @Override
    public void initView(View root) {
        tv_back = (TextView) root.findViewById(R.id.tv_back);
        tv_group_name = (TextView) root.findViewById(R.id.tv_group_name);
        tv_quit_group = (TextView) root.findViewById(R.id.tv_quit_group);
        rl_group_name = root.findViewById(R.id.rl_group_name);
        rv_group_users = (RecyclerView) root.findViewById(R.id.rv_group_users);
        // Four avatars per row; the decoration uses the same count.
        rv_group_users.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv_group_users.addItemDecoration(new GroupAvatarItemDecoration(4, 5, true));
        // Loads after the views exist, since the reply fills them.
        mPresenter.onCreate();
    }

    @Override
    protected void bindingEvent() {
        tv_back.setOnClickListener(this);
        rl_group_name.setOnClickListener(this);
        tv_quit_group.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                fragmentFinish();
                break;
            case R.id.rl_group_name:
                mPresenter.editGroupName(tv_group_name.getText().toString());
                break;
            case R.id.tv_quit_group:
                mPresenter.quitGroup();
                break;
        }
    }

    @Override
    public String getGroupId() {
        // Given by the opener; it is also the ChatId that the local Chat_group rows are looked up
        // by.
        return getArguments().getString("groupId");
    }

    @Override
    public void setGroup(Chat_group group, List<User> users, int admin) {
        // Must be set before setUsersAvatar, which hands it to the new adapter.
        this.admin = admin;
        setGroupName(group.getTitle());
        setUsersAvatar(users);
    }

    @Override
    public void setUsersAvatar(List<User> users) {
        // Kept so that clicks and selectListUsers read the same list the adapter shows.
        mUsers = users;
        GroupUsersAdapter adapter = new GroupUsersAdapter(getActivity(), mUsers, admin);
        adapter.setOnItemClickListener(new GroupUsersAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // The tiles come after the members: position size is the add tile and size+1 is
                // the remove tile. With 3 members, 0 to 2 open a profile, 3 adds and 4 removes.
                int position = rv_group_users.getChildAdapterPosition(view);
                Bundle bundle = new Bundle();
                if (position < mUsers.size()) {
                    bundle.putString("userId", String.valueOf(mUsers.get(position).getUserId()));
                    ActivitySwitcher.startFragment(getActivity(), UserDetailFrg.class, bundle);
                } else if (position == mUsers.size()) {
                    bundle.putParcelableArrayList("selectedUsers", selectListUsers());
                    bundle.putString("type", "group");
                    ActivitySwitcher.startFragment(getActivity(), SelectUsersFrg.class, bundle);
                } else {
                    bundle.putParcelableArrayList("users", selectListUsers());
                    bundle.putString("groupId", getGroupId());
                    ActivitySwitcher.startFragment(getActivity(), GroupDeleteUserFrg.class, bundle);
                }
            }
        });
        rv_group_users.setAdapter(adapter);
    }

    /**
     * The members as the user pickers list them, by the first letter of their name.
     */
    private ArrayList<SelectListUser> selectListUsers() {
        ArrayList<SelectListUser> users = new ArrayList<>();
        for (User user : mUsers) {
            // The first letter of the name's spelling from CharacterParser, in upper case; a
            // spelling that starts with a digit, such as 7, files under "#".
            char first = CharacterParser.getInstance().getSelling(user.getUserName()).toUpperCase().charAt(0);
            users.add(new SelectListUser(user.getUserId(), user.getUserName(), Character.isDigit(first) ? "#" : String.valueOf(first),
                    user.getAvatarImg(), user.getMobile(), 1));
        }
        return users;
    }

    @Override
    public void setGroupName(String title) {
        tv_group_name.setText(title);
    }

    @Override
    public Context getCtx() {
        return getActivity();
    }

    @Override
    public void fragmentFinish() {
        ActivitySwitcher.finish(getActivity());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
