/*
 * A screen that lists a group's members, lets members be marked, and asks the presenter to remove
 * the marked ones from the group. inject reads the "users" and "groupId" arguments, and initView
 * builds the list adapter over that member list. A member is marked by setting its sortLetters to
 * " ". addSelected sets that marker through the presenter, and removeSelected puts back a letter
 * derived from the name. On confirm, delete collects the marked members. When the presenter posts
 * "DeleteComplete" on the EventBus, the fragment finishes its activity.
 */
package net.peltevan.app.frgcontact.frggroupdeleteuser;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.R;
import net.peltevan.app.adapter.GroupDeleteUserAdapter;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.base.basefrg.BaseMvpFragment;
import net.peltevan.app.bean.schedule.SelectListUser;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.widget.ClearableEditText;
import net.peltevan.app.widget.SideBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupDeleteUserFrg extends BaseMvpFragment implements GroupDeleteUserView,View.OnClickListener, SideBar.OnTouchingLetterChangedListener, TextWatcher{

    @Inject
    GroupDeleteUserPresenter presenter;

    /**
     * The activity component must exist before inject(this) can fill presenter, and attachView
     * must run before any presenter call reaches back into this view. If the fragment was created
     * without arguments, getArguments() returns null and the lines below throw
     * NullPointerException.
     */
    @Override
    public void inject() {
        super.inject();
        DaoApp.get(getActivity()).createActivityComponent(getActivity());
        DaoApp.get(getActivity()).getActivityComponent().inject(this);
        presenter.attachView(this);
        // groupUsers is whatever the "users" argument holds, null if it is absent.
        groupUsers = getArguments().getParcelableArrayList("users");
        // This is null when absent. The presenter later passes it to Integer.valueOf, so it must
        // be a numeric string.
        groupId = getArguments().getString("groupId");
    }
    private List<SelectListUser> groupUsers;
    private String groupId;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is paired with unregister in onDestroy, so the bus stops delivering to
        // this fragment once it is destroyed.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe
    public void onEventMainThread(String event) {
        if ("DeleteComplete".equals(event)) {
            fragmentFinish();
        }
    }
    @Override
    public BaseFrgPresenter initPresenter() {
        return presenter;
    }
    @Override
    public int initRootView() {
        return R.layout.frg_group_delete_user;
    }
    /**
     * These widgets are assigned only in initView. bindingEvent dereferences them, so it works
     * only after initView has run.
     */
    private ClearableEditText cet_search;
    private TextView tv_back;
    private TextView tv_top_title;
    private ListView lv_users;
    private SideBar sb_not_selected;
    private TextView tv_sidebar_mid;
    private Button btn_determin;
    @Override
    protected void bindingEvent() {
        tv_back.setOnClickListener(this);
        btn_determin.setOnClickListener(this);
        sb_not_selected.setOnTouchingLetterChangedListener(this);
        cet_search.addTextChangedListener(this);
    }
    private GroupDeleteUserAdapter groupDeleteUserAdapter;
    @Override
    public void initView(View view) {
        // Keeps the soft keyboard hidden when the screen opens, even though a search field is
        // present.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        tv_back = (TextView) view.findViewById(R.id.tv_back);
        tv_top_title = (TextView) view.findViewById(R.id.tv_top_title);
        btn_determin = (Button) view.findViewById(R.id.btn_determin);
        tv_sidebar_mid = (TextView) view.findViewById(R.id.tv_sidebar_mid);
        lv_users = (ListView) view.findViewById(R.id.lv_users);
        sb_not_selected = (SideBar) view.findViewById(R.id.sb_not_selected);
        cet_search = (ClearableEditText) view.findViewById(R.id.cet_search);
        // The side bar shows the touched letter in tv_sidebar_mid.
        sb_not_selected.setTextView(tv_sidebar_mid);
        // Needs lv_users from the lookups above and groupUsers from inject.
        setSelectUserAdapter();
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
    public void notSelectListPosition(char c) {
        int position = groupDeleteUserAdapter.getPositionForSection(c);
        // A result of -1 is skipped, so touching a letter that has no position leaves the list
        // where it is.
        if (position != -1) {
            lv_users.setSelection(position);
        }
    }

    @Override
    public void setSelectUserAdapter() {
        // The adapter receives the fragment itself as its third argument.
        groupDeleteUserAdapter = new GroupDeleteUserAdapter(getActivity(), groupUsers, this);
        lv_users.setAdapter(groupDeleteUserAdapter);
    }

    @Override
    public void addSelected(SelectListUser user) {
        // The presenter changes the list in place and returns that same list. Refreshing the
        // adapter with the full groupUsers replaces any list that a search has filtered.
        groupUsers = presenter.updateList(groupUsers, user,"add");
        updateList(groupUsers);
    }

    @Override
    public void removeSelected(SelectListUser user) {
        groupUsers = presenter.updateList(groupUsers, user,"remove");
        updateList(groupUsers);
    }

    @Override
    public void updateList(List<SelectListUser> selectListUserList) {
        // The presenter's search filtering also calls this, passing only the matching subset.
        groupDeleteUserAdapter.update(selectListUserList);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view id are ignored.
        switch (v.getId()) {
            case R.id.tv_back:
                fragmentFinish();
                break;
            case R.id.btn_determin:
                delete();
                break;
        }
    }
    /**
     * 删除群成员
     */
    private void delete() {
        // A member counts as selected only when its sortLetters is exactly " ". For example, with
        // letters "A", " " and "#", only the second member is sent. If nothing is marked, an empty
        // list is still passed on and becomes a request with an empty array.
        List<SelectListUser> deleteSelectListUserList = new ArrayList<>();
        for (int i =0; i <groupUsers.size(); i++) {
            if (" ".equals(groupUsers.get(i).getSortLetters())) {
                deleteSelectListUserList.add(groupUsers.get(i));
            }
        }
        presenter.groupDeleteUsers(groupId, deleteSelectListUserList);
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filters the full groupUsers on every keystroke, using the field's current text rather
        // than s.
        presenter.onTextChanged(cet_search.getText().toString(), groupUsers);
    }
    @Override
    public void afterTextChanged(Editable s) {

    }
    @Override
    public void onTouchingLetterChanged(String s) {
        // The presenter takes the first character of s and calls back notSelectListPosition.
        presenter.onTouchingLetterChanged(s);
    }
}
