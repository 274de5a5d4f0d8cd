/*
 * Lets the user tick contacts in a list with a letter sidebar and a search box, then hands back
 * the chosen users. The presenter is injected in inject and attached to this view. It loads
 * contacts, filters on search, returns the updated list when a user is added or removed, and picks
 * out the selected users. Users passed in the arguments are ticked when the list loads. On confirm
 * the selection is posted through the default EventBus, and with a schedule id the presenter also
 * adds the users to that schedule. selectListUsers is the shared list that every update replaces.
 */
package net.peltevan.app.frgschedule.frgselectusers;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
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
import net.peltevan.app.adapter.SelectedUserAdapter;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.base.basefrg.BaseMvpFragment;
import net.peltevan.app.bean.schedule.SelectListUser;
import net.peltevan.app.frgschedule.frgaddmobile.AddMobileFrg;
import net.peltevan.app.interfaces.FragmentBackHandler;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.widget.ClearableEditText;
import net.peltevan.app.widget.SideBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择通讯录人员联系人
 */

public class SelectUsersFrg extends BaseMvpFragment implements SelectUsersView,View.OnClickListener,FragmentBackHandler
        , SideBar.OnTouchingLetterChangedListener,TextWatcher{


    //进入该页面的startActivityForResult
    public static final int USER_REQUEST_CODE = 100;
    //返回上个页面的setResult的resultCode
    public static final int USERS_RESULT_CODE = 200;

    private TextView tv_back,//返回
            tv_top_title,//文字标题
            tv_add_mobile,//添加手机号
            tv_sidebar_mid;//悬浮textview

    private Button btn_determin;//完成

    private ListView lv_users;//联系人列表

    private ClearableEditText cet_search;//搜索

    private SideBar sb_not_selected;//全选中A~Z

    /**
     * Created in initView; setSelectUserAdapter later swaps its data through notifyDataSetChanged
     * rather than building a new one.
     */
    private SelectedUserAdapter mSelectedAdapter;

    /**
     * Full contact list with selection state. addSelected, removeSelected and setSelectUserAdapter
     * replace it with the list the presenter returns.
     */
    private List<SelectListUser> selectListUsers;

    //使用Dagger2进行依赖注入
    @Inject
    SelectUsersPresenter mPresenter;

    /**
     * Read from the arguments in getSelected. An empty or missing value means the selection is
     * only posted, not saved to a schedule.
     */
    private String scheduleId;

    @Override
    public void inject(){
        super.inject();
        // The activity component is created before it is asked to inject this fragment. attachView
        // then gives the presenter this view before any other presenter call is made.
        DaoApp.get(getActivity()).createActivityComponent(getActivity());
        DaoApp.get(getActivity()).getActivityComponent().inject(this);
        mPresenter.attachView(this);
    }

    @Override
    public BaseFrgPresenter initPresenter() {
        // This returns the injected instance, so inject has to run before this method.
        return mPresenter;
    }

    @Override
    public int initRootView() {
        return R.layout.frg_select_users;
    }

    /**
     * 初始化界面控件
     * @param view
     */
    @Override
    public void initView(View view) {
        //设置软键盘模式
        getActivity().getWindow().setSoftInputMode(WindowManager.
                LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        tv_back=(TextView)view.findViewById(R.id.tv_back);
        tv_top_title=(TextView)view.findViewById(R.id.tv_top_title);
        tv_add_mobile=(TextView)view.findViewById(R.id.tv_add_mobile);
        btn_determin=(Button)view.findViewById(R.id.btn_determin);
        tv_sidebar_mid=(TextView)view.findViewById(R.id.tv_sidebar_mid);
        lv_users=(ListView)view.findViewById(R.id.lv_users);
        sb_not_selected=(SideBar)view.findViewById(R.id.sb_not_selected);
        cet_search=(ClearableEditText)view.findViewById(R.id.cet_search);

        // The sidebar shows the currently touched letter in tv_sidebar_mid.
        sb_not_selected.setTextView(tv_sidebar_mid);
        selectListUsers=new ArrayList<SelectListUser>();
        // With the adapter already created, a later setSelectUserAdapter only swaps in the loaded
        // contacts.
        mSelectedAdapter = new SelectedUserAdapter(getActivity(),selectListUsers,this);
        lv_users.setAdapter(mSelectedAdapter);
    }

    /**
     * 初始化控件事件
     */
    @Override
    protected void bindingEvent() {
        tv_back.setOnClickListener(this);
        tv_add_mobile.setOnClickListener(this);
        btn_determin.setOnClickListener(this);
        sb_not_selected.setOnTouchingLetterChangedListener(this);
        cet_search.addTextChangedListener(this);

        // Contacts load after the listeners are bound, and getSelected then ticks the users passed
        // in.
        setSelectUserAdapter();
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 选择后的结果用户传出，并finish
     *
     * @param selectedUsers
     */
    @Override
    public void finishForResult(ArrayList<SelectListUser> selectedUsers) {
        Intent intent =new Intent();
        // The chosen users go back as a parcelable list under "users" with USERS_RESULT_CODE.
        intent.putParcelableArrayListExtra("users",selectedUsers);
        getActivity().setResult(USERS_RESULT_CODE,intent);
        ActivitySwitcher.finish(getActivity());
    }

    @Override
    public void fragmentFinish() {
        ActivitySwitcher.finish(getActivity());
    }

    @Override
    public void getSelected() {
        // The arguments Bundle must be present. A "type" of "group" hides the add-mobile entry,
        // and each user in "selectedUsers" is ticked one at a time through addSelected, which
        // refreshes the list each time.
        Bundle arguments = this.getArguments();
        scheduleId = arguments.getString("scheduleId");
        String type = arguments.getString("type");
        if ("group".equals(type)) {
            tv_add_mobile.setVisibility(View.GONE);
        }
        ArrayList<SelectListUser> selectedUsers = arguments.getParcelableArrayList("selectedUsers");
        if(selectedUsers!=null){
            for (int i=0;i<selectedUsers.size();i++){
                addSelected(selectedUsers.get(i));
            }
        }
    }

    @Override
    public void saveSelectUsers() {
        //获取设置选中的用户
       ArrayList<SelectListUser> selectUsers =  mPresenter.getSelectUsers(selectListUsers);
        //将需要增加的用户添加到日程
        if(!"".equals(scheduleId)&&scheduleId!=null){
            // Users are added to the schedule only when a schedule id was passed and is not empty;
            // the screen then closes once the server has added them.
            mPresenter.scheduleAddUser(scheduleId,selectUsers);
        }

        //eventBus传输selectUsers对象到上个界面

        EventBus.getDefault().post(selectUsers);

        // The test mirrors the one above, so exactly one path runs: saving to the schedule or
        // closing now.
        if("".equals(scheduleId)||scheduleId==null) fragmentFinish();
    }

    @Override
    public void back() {
        // Goes through onBackPressed, so a presenter-driven back behaves like the system back key.
        onBackPressed();
    }


    /**
     * 页面控件的点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        mPresenter.onClick(v);
    }

    /**
     * 系统返回键调用
     * @return
     */
    @Override
    public boolean onBackPressed() {
        // Finishes the activity and returns true so the press counts as handled.
        fragmentFinish();
        return true;
    }

    @Override
    public Context getContext() {
        // Overrides Fragment.getContext to return the hosting activity.
        return this.getActivity();
    }

    @Override
    public void notSelectListPosition(char s) {
        // -1 means the adapter has no row for that letter, and the list stays where it is.
        int position = mSelectedAdapter.getPositionForSection(s);
        if (position != -1) {
            lv_users.setSelection(position);
        }
    }


    @Override
    public void setSelectUserAdapter() {
        // Reloads every contact from the presenter. getSelected then runs to tick the argument
        // users on the new list.
        selectListUsers = mPresenter.getAllContacts();
        if (mSelectedAdapter == null) {
            mSelectedAdapter = new SelectedUserAdapter(getActivity(), selectListUsers, this);
            lv_users.setAdapter(mSelectedAdapter);
        } else {
            mSelectedAdapter.notifyDataSetChanged(selectListUsers);
        }
        getSelected();
    }

    /**
     * listView选框更新Item
     *  @param user
     */
    @Override
    public void addSelected(SelectListUser user) {
        // The action string "add" or "remove" tells the presenter what to do. The returned list
        // replaces the field before the adapter is refreshed.
        selectListUsers = mPresenter.updateList(selectListUsers,user,"add");
        updateList(selectListUsers);
    }

    /**
     * listView去掉选框更新Item
     *
     * @param user
     */
    @Override
    public void removeSelected(SelectListUser user) {
        selectListUsers = mPresenter.updateList(selectListUsers,user,"remove");
        updateList(selectListUsers);
    }

    /**
     * 跳转到AddMobileFrg界面
     */
    @Override
    public void jumpAddMobile() {
        // onActivityResult passes the request code, result and data on to the presenter together
        // with the current list.
        ActivitySwitcher.startFrgForResult(getActivity(), AddMobileFrg.class, USER_REQUEST_CODE);
    }

    /**
     * 在适配器中更改总的数据源从而在UI中刷新数据
     *
     * @param users
     */
    @Override
    public void updateList(List<SelectListUser> users) {
        // The adapter takes users as its whole data source and redraws.
        mSelectedAdapter.notifyDataSetChanged(users);
    }

    /**
     * sidebar的回调接口
     * @param s
     */
    @Override
    public void onTouchingLetterChanged(String s) {
        // The presenter turns the touched letter into a notSelectListPosition call or other view
        // action.
        mPresenter.onTouchingLetterChanged(s);
    }


    /**
     * onActivityResult回调，获取所选联系人或者外部联系人
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode,resultCode,data,selectListUsers);
    }

    //输入框监听接口

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Passes the full current text and the whole list to the presenter, which does the
        // filtering.
        mPresenter.onTextChanged(cet_search.getText().toString(),selectListUsers);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 判断是否具有读取通讯录权限
     *
     * @return
     */
    @Override
    public boolean getReadContactsPermission() {
        // Starts true because permissions below API 23 are granted at install. Only on 23 and
        // later is READ_CONTACTS checked, and this method never asks for it.
        boolean isPermission=true;
        if (Build.VERSION.SDK_INT >= 23) {
            int readContact = this.getActivity().checkSelfPermission(Manifest.permission.READ_CONTACTS);
            if (readContact != PackageManager.PERMISSION_GRANTED) {
                isPermission = false;
            }
        }
        return isPermission;
    }
}
