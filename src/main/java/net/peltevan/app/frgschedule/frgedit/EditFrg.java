package net.peltevan.app.frgschedule.frgedit;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.List;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.R;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.base.basefrg.BaseMvpFragment;
import net.peltevan.app.bean.schedule.AddContaintActionEventMsg;
import net.peltevan.app.db.Address;
import net.peltevan.app.db.Schedule;
import net.peltevan.app.db.Schedule_rule;
import net.peltevan.app.db.User;
import net.peltevan.app.frgschedule.frgaddordinary.AddOrdinaryFrg;
import net.peltevan.app.frgschedule.frgaddtask.AddTaskFrg;
import net.peltevan.app.util.ActivitySwitcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Edits a stored schedule in the add page of its type (ordinary or task), which it fills once
 * that page's view exists; saves it through that page and deletes it through EditPresenter.
 */
public class EditFrg extends BaseMvpFragment implements EditView, View.OnClickListener {

    @Inject
    EditPresenter mPresenter;

    private View tv_back, tv_complete, tv_delete;
    private long scheduleId;
    private Schedule schedule;
    private Address addressTo;
    private Schedule_rule schedule_rule;
    private List<User> users;
    private AddOrdinaryFrg addOrdinaryFrg;
    private AddTaskFrg addTaskFrg;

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

    @Override
    public BaseFrgPresenter initPresenter() {
        return mPresenter;
    }

    @Override
    public int initRootView() {
        return R.layout.frg_edit;
    }

    @Override
    public void initView(View root) {
        tv_back = root.findViewById(R.id.tv_back);
        tv_complete = root.findViewById(R.id.tv_complete);
        tv_delete = root.findViewById(R.id.tv_delete);
        mPresenter.onCreate();
    }

    @Override
    protected void bindingEvent() {
        tv_back.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
    }

    /**
     * The add pages post their names once their views exist; then they can take the schedule.
     */
    @Subscribe
    public void onEventMainThread(String event) {
        switch (event) {
            case "AddOrdinaryFrg":
                // addOrdinaryFrg is set only in setData, for a schedule whose type is not 1, and
                // the schedule fields read here are assigned there before the page is added.
                addOrdinaryFrg.setData(schedule, users, schedule_rule, addressTo,
                        getArguments().getInt("currentYear"), getArguments().getInt("currentMonth"), getArguments().getInt("currentDay"));
                break;
            case "AddTaskFrg":
                addTaskFrg.setData(schedule, users);
                break;
            case "EditDeleteSchedule":
                // A posted "EditDeleteSchedule" deletes the same schedule as the delete button.
                mPresenter.delete(scheduleId);
                break;
        }
    }

    @Override
    public void getScheduleId() {
        // Bundle.getLong gives 0 when "scheduleId" is missing.
        scheduleId = getArguments().getLong("scheduleId");
        mPresenter.getSchedule(scheduleId);
    }

    @Override
    public void setData(Schedule schedule, Address addressFrom, Address addressTo, Schedule_rule schedule_rule, List<User> lsuser) {
        // The fields are assigned before the page is committed, because the page reads them back
        // through the event handler once its view exists. addressFrom is not kept.
        this.schedule = schedule;
        this.addressTo = addressTo;
        this.schedule_rule = schedule_rule;
        this.users = lsuser;
        // Type 1 opens the task page and any other type opens the ordinary page. Each call adds
        // one more page to fl_edit.
        if (schedule.getTypeId() == 1) {
            addTaskFrg = new AddTaskFrg();
            getChildFragmentManager().beginTransaction().add(R.id.fl_edit, addTaskFrg).commit();
        } else {
            addOrdinaryFrg = new AddOrdinaryFrg();
            getChildFragmentManager().beginTransaction().add(R.id.fl_edit, addOrdinaryFrg).commit();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                fragmentFinish();
                break;
            case R.id.tv_complete:
                // The add page in fl_edit does the saving when it receives "saveEdit".
                EventBus.getDefault().post(new AddContaintActionEventMsg("saveEdit"));
                break;
            case R.id.tv_delete:
                mPresenter.delete(scheduleId);
                break;
        }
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
