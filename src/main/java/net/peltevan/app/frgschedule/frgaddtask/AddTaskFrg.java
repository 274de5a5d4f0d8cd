/*
 * Screen for creating a set of schedule tasks, or for viewing and editing one saved schedule,
 * shown as a list of AddTaskBean rows in a RecyclerView. inject builds the activity component,
 * injects the presenter and attaches this view, and initView then hands control to the presenter's
 * onCreate. Save, back and edit requests arrive as EventBus events and are validated here before
 * being passed to the presenter. The task list is shared with AddTaskAdapter, and is re-read from
 * it before each check so that rows edited in the list are seen. setAdapter must run before any
 * method that uses the adapter.
 */
package net.peltevan.app.frgschedule.frgaddtask;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.R;
import net.peltevan.app.adapter.AddTaskAdapter;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.base.basefrg.BaseMvpFragment;
import net.peltevan.app.bean.schedule.AddContaintActionEventMsg;
import net.peltevan.app.bean.schedule.AddTaskBean;
import net.peltevan.app.bean.schedule.SelectListUser;
import net.peltevan.app.db.Schedule;
import net.peltevan.app.db.User;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.util.CharacterParser;
import net.peltevan.app.util.DateUtil;
import net.peltevan.app.util.DialogUtil;
import net.peltevan.app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 新建或编辑日程Frg
 * 使用了MVP，结合dagger2进行依赖注入
 */

public class AddTaskFrg extends BaseMvpFragment implements AddTaskView, View.OnClickListener {

    /**
     * Null until inject runs, because AddTaskFrg_MembersInjector sets it from its provider.
     */
    @Inject
    AddTaskPresenter mAddTaskPresenter;
    @Bind(R.id.rv_schedule_task)
    RecyclerView rv_schedule_task;
    @Bind(R.id.tv_add_new_task)
    TextView tv_add_new_task;
    @Bind(R.id.prl_add_task)
    PercentRelativeLayout mPrlAddTask;
    /**
     * Created only in setAdapter; addEmptyTask, ifViewNotNull, getTasks and the user-list event
     * all dereference it.
     */
    private AddTaskAdapter addTaskAdapter;   //适配器

    public final static int TASK_REQUEST_CODE = 1;//共用代码
    /**
     * Replaced by the adapter's own list in ifViewNotNull and getTasks, so later loops see the
     * rows as edited in the adapter.
     */
    private List<AddTaskBean> mTasks;         //Adapter的实体类
    /**
     * Set only by setData and passed to the presenter by saveEdit; it stays null on the new-task
     * path.
     */
    Schedule schedule;

    @Override
    public void inject() {
        super.inject();
        DaoApp.get(getActivity()).createActivityComponent(getActivity());//创建组件

        // Works only after the component has been created on the line above.
        DaoApp.get(getActivity()).getActivityComponent().inject(this);   //执行注入

        // Attaching comes after injection because the field is null before it.
        mAddTaskPresenter.attachView(this);
    }


    @Override
    public BaseFrgPresenter initPresenter() {
        return mAddTaskPresenter;
    }

    @Override
    public int initRootView() {
        return R.layout.frg_add_task;
    }

    @Override
    public void initView(View rootView) {
        rv_schedule_task.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list exists before presenter.onCreate runs, so anything that call triggers finds it
        // non-null.
        mTasks = new ArrayList<>();

        mAddTaskPresenter.onCreate();

        EventBus.getDefault().post("AddTaskFrg");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and unregistration in onDestroy limit event delivery to the fragment's
        // lifetime.
        EventBus.getDefault().register(this);//事件接收
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(List<SelectListUser> users) {
        // Several registered instances may receive the same event, and only the visible one acts
        // on it.
        if (getUserVisibleHint()) {//只处理当前可见的页面。
            addTaskAdapter.addUsers(users);
        }
    }

    @Subscribe
    public void onEventMainThread(AddContaintActionEventMsg eventMsg) {
        if (getUserVisibleHint()) {   //只处理当前可见的页面。
            // Action strings other than the three below are ignored.
            switch (eventMsg.getAction()) {
                case "save":
                    saveSchedule();
                    break;
                case "back":
                    back();
                    break;
                case "saveEdit":
                    saveEdit();
                    break;
            }
        }
    }

    @Override
    protected void bindingEvent() {
        tv_add_new_task.setOnClickListener(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    //添加一个空的待办
    @Override
    public void addEmptyTask() {
        for (int i = 0; i < mTasks.size(); i++) {
            mTasks.get(i).setViewType(1); //设置所有文本输入框为不可编辑状态
        }

        List<SelectListUser> users = new ArrayList<>();
        AddTaskBean addTaskBean = new AddTaskBean();
        addTaskBean.setBrief("");
        addTaskBean.setEndTime("");
        // Only the newly added row ends up with view type 2, which is the state that the save
        // checks look for.
        addTaskBean.setViewType(2);
        addTaskBean.setUsers(users);

        mTasks.add(addTaskBean);
        addTaskAdapter.update(mTasks);    //更新数据
        // Scrolls to the new last row, e.g. with three tasks it scrolls to position 2.
        rv_schedule_task.smoothScrollToPosition(mTasks.size() - 1);

    }

    /**
     * 点击保存时候发现只有一条信息要核信息是否为空
     */
    @Override
    public boolean ifViewNotNull() {
        // More than one row returns true without any check; a single row counts if it has a brief,
        // an end time or at least one user; an empty list returns false.
        mTasks = addTaskAdapter.getTaskBeen();
        if (mTasks.size() > 1) {
            return true;
        } else if ((mTasks.size() == 1)) {
            if (!TextUtils.isEmpty(mTasks.get(0).getBrief())
                    || !TextUtils.isEmpty(mTasks.get(0).getEndTime())
                    || mTasks.get(0).getUsers().size() != 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void setAdapter() {
        addTaskAdapter = new AddTaskAdapter(getActivity(), mTasks);
        rv_schedule_task.setAdapter(addTaskAdapter);
    }

    @Override
    public List<AddTaskBean> getTasks() {
        mTasks = addTaskAdapter.getTaskBeen();
        return mTasks;
    }

    /**
     * 如果是再次查看的是否，就对传入的数据进行初始化赋值。
     */
    public void setData(Schedule resultSchedule, List<User> users) {
        // In view or edit mode the add-task layout is hidden.
        mPrlAddTask.setVisibility(View.GONE);
        schedule = resultSchedule;
        List<SelectListUser> selectUsers = new ArrayList<>();
        for (User user : users) {
            // Takes the uppercased first character of the string returned by getSelling for the
            // user name; a digit becomes "#" through isNumber, so a result starting with "3" is
            // grouped under "#".
            char first = CharacterParser.getInstance().getSelling(user.getUserName()).toUpperCase().substring(0, 1).charAt(0);
            SelectListUser selectListUser = new SelectListUser(user.getUserId().intValue(), user.getUserName(), isNumber(first) ? "#" : String.valueOf(first)
                    , user.getAvatarImg(), user.getMobile(), 1);
            selectUsers.add(selectListUser);
        }
        AddTaskBean addTaskBean = new AddTaskBean();
        addTaskBean.setState(resultSchedule.getStatus());
        addTaskBean.setBrief(resultSchedule.getBrief());
        addTaskBean.setEndTime(DateUtil.getDateYMDHM(resultSchedule.getEndTime()));
        addTaskBean.setUsers(selectUsers);
        addTaskBean.setViewType(2);
        addTaskBean.setType(1);                   //不能点击修改重新负责人
        // The list is cleared and one row is added, then setAdapter builds a new adapter over it,
        // so saveEdit can rely on index 0.
        mTasks.clear();
        mTasks.add(addTaskBean);
        setAdapter();
    }

    @Override
    public void saveSchedule() {
        if (ifViewNotNull()) {
            // Only rows with view type 2 are checked. The first incomplete one shows a toast,
            // closes the progress dialog and stops. Each complete one calls the presenter with the
            // whole list, so rows [1,1,2] with row 2 filled lead to one call.
            for (int i = 0; i < mTasks.size(); i++) {

                if (mTasks.get(i).getViewType() == 2) {
                    if (TextUtils.isEmpty(mTasks.get(i).getBrief()) || TextUtils.isEmpty(mTasks.get(i).getEndTime())) {
                        ToastUtil.show(getContext().getString(R.string.please_edit_complete_schedule), getContext());
                        DialogUtil.dismissProgressDialog();
                        return;
                    }
                    mAddTaskPresenter.saveSchedule(mTasks);
                }
            }
        } else {
            ToastUtil.show(getContext().getString(R.string.please_edit_complete_schedule), getContext());

        }

    }

    /**
     * 点击保存时响应的方法，在这里判断是否有信息没编辑完整。信息是否为空
     */
    public void saveEdit() {
        if (ifViewNotNull()) {
            // Only row 0 is checked. If its view type is not 2, nothing happens and no toast is
            // shown.
            if (mTasks.get(0).getViewType() == 2) {
                if (TextUtils.isEmpty(mTasks.get(0).getBrief()) || TextUtils.isEmpty(mTasks.get(0).getEndTime())) {
                    ToastUtil.show(getContext().getString(R.string.please_edit_complete_schedule), getContext());
                } else {
                    mAddTaskPresenter.saveEdit(mTasks, schedule);  //信息完整之后交给presenter  进一步处理
                }
            }
        } else {
            ToastUtil.show(getContext().getString(R.string.please_edit_complete_schedule), getContext());
        }

    }

    @Override
    public void back() {
        mAddTaskPresenter.onBackPressed();
    }

    @Override
    public void fragmentFinish() {
        ActivitySwitcher.finish(getActivity());
    }

    @Override
    public void onClick(View v) {
        mAddTaskPresenter.onClick(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so event handlers must not run against views after this
        // point.
        ButterKnife.unbind(this);
    }
    
    /**
     * Returns true only for the ASCII characters '0' to '9', e.g. '7' gives true and 'A' gives
     * false.
     */
    public boolean isNumber(char c) {
        return c == '0' ||
                c == '1' ||
                c == '2' ||
                c == '3' ||
                c == '4' ||
                c == '5' ||
                c == '6' ||
                c == '7' ||
                c == '8' ||
                c == '9';
    }
}
