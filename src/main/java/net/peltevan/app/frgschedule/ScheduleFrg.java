/*
 * Shows a day-by-day schedule screen: a calendar in a ViewFlipper picks a date, and a
 * pull-to-refresh list shows that day's schedules. The fragment is the view half of
 * ScheduleFrgPresenter. It forwards list clicks, long clicks, pulls, popup radio changes and
 * footer clicks to the presenter, which calls back through ScheduleView methods such as
 * getListData, jumpToEdit and makeAlertDialog. currentYear, currentMonth and currentDay hold the
 * chosen date, with a 1-based month, and local loads, network loads and the edit screen all read
 * them. EventBus registration in onCreate, paired with onDestroy, lets AsyncEvents trigger
 * reloads.
 */
package net.peltevan.app.frgschedule;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.rong.imkit.RongIM;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.GlobalBeans;
import net.peltevan.app.R;
import net.peltevan.app.adapter.ScheduleLVAdapter;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.base.basefrg.BaseMvpFragment;
import net.peltevan.app.db.Schedule;
import net.peltevan.app.event.AsyncEvent;
import net.peltevan.app.frgschedule.frgaddcontaint.AddContainFrg;
import net.peltevan.app.frgschedule.frgedit.EditFrg;
import net.peltevan.app.interfaces.CalendarListener;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.util.CreateCalendar;
import net.peltevan.app.util.DateUtil;
import net.peltevan.app.util.ToastUtil;
import net.peltevan.app.util.TypeSafer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ScheduleFrg extends BaseMvpFragment implements ScheduleView, CalendarListener,
        PullToRefreshBase.OnRefreshListener, RadioGroup.OnCheckedChangeListener,
        AdapterView.OnItemClickListener, View.OnClickListener, AdapterView.OnItemLongClickListener {
    @Bind(R.id.tv_schedule_today)
    TextView tvToday;
    @Bind(R.id.tv_schedule_edit)
    TextView tvEdit;
    @Bind(R.id.flipper1)
    ViewFlipper flipper1;
    @Bind(R.id.iv_schedule_add)
    ImageView ivAdd;
    @Bind(R.id.bt_schedule_add)
    Button btAdd;
    @Bind(R.id.iv_schedule_mode)
    ImageView ivMode;
    /**
     * The footer's add button is found by hand in initView and wired in bindingEvent, because it
     * lives in the inflated footer rather than in the fragment layout.
     */
    private Button btnAdd_foot;
    @Bind(R.id.lv_schedule)
    PullToRefreshListView lvSchedule;
    @Bind(R.id.layout_schedule_empty)
    View layout_empty;
    /**
     * Inflated in initView and attached as the list footer, so it scrolls after the last schedule
     * row.
     */
    private View footer;

    /**
     * Inflated once and reused as the content of every popup that showPop creates, so rgMode keeps
     * its checked state between popups.
     */
    private View contentView;
    private RadioGroup rgMode;

    /**
     * The chosen date. The month is 1-based because it is always stored as Calendar.MONTH + 1.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    /**
     * Time of day captured in showCalendar and nowhere else in this class. It is combined with the
     * chosen date in DateUtil.getSystemSecond for network timestamps.
     */
    private int currentHour;
    private int currentMinute;
    private int currentSecond;
    /**
     * Replaced on every getListData call and null until the first list arrives, which is why edit,
     * hidePerson and showPerson check it first.
     */
    private ScheduleLVAdapter adapter;
    private CreateCalendar calendar;
    @Inject
    ScheduleFrgPresenter presenter;
    /**
     * Toggled by edit, passed to the presenter, and handed to each new adapter so a reloaded list
     * keeps the current mode.
     */
    public Boolean editFlag = false;
    /**
     * Read from GlobalBeans in onCreate and replaced when a type-2 event brings a new key.
     * refreshData receives it.
     */
    private String ocKey;

    @Override
    public void inject() {
        super.inject();
        // The activity component must exist before inject can fill the presenter. attachView comes
        // last because the presenter is null until then.
        DaoApp.get(getActivity()).createActivityComponent(getActivity());
        DaoApp.get(getActivity()).getActivityComponent().inject(this);
        presenter.attachView(this);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        ocKey = GlobalBeans.getSelf().getOcKey();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(AsyncEvent asyncEvent) {
        // Only types 2, 4, 6 and 8 are handled. Every other type is ignored.
        switch (asyncEvent.getType()) {
            case 8:
                refreshData(ocKey);
                break;
            case 2:
                // The key and user id are stored globally before the refresh, so code that later
                // reads GlobalBeans directly, such as onItemClick, sees the new key.
                GlobalBeans.getSelf().setOcKey(asyncEvent.ocKey);
                GlobalBeans.getSelf().setUserId(asyncEvent.msg);
                ocKey = GlobalBeans.getSelf().getOcKey();
                refreshData(ocKey);
                break;
            case 4:
                jumpToday();
                break;
            case 6:
                // Reloads only local data for the chosen date, without a network request.
                presenter.loadLocalData(currentYear, currentMonth, currentDay);
                break;
        }
    }
    @Override
    public BaseFrgPresenter initPresenter() {
        return presenter;
    }

    @Override
    public int initRootView() {
        return R.layout.frg_schedule;
    }

    @Override
    public void initView(View view) {
        footer = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, null);
        btnAdd_foot = (Button) footer.findViewById(R.id.bt_schedule_add_footer);
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_mode, null);
        rgMode = (RadioGroup) contentView.findViewById(R.id.rp_pop_mode);
        // The list shows layout_empty in place of rows whenever its adapter has no items.
        lvSchedule.setEmptyView(layout_empty);
        presenter.onCreate(editFlag);
        // With PULL_FROM_START, only pulling down from the top starts a refresh and calls
        // onRefresh.
        lvSchedule.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvSchedule.getLoadingLayoutProxy(false, true).setPullLabel("下拉刷新...");
        lvSchedule.getLoadingLayoutProxy(false, true).setReleaseLabel("放开刷新...");
        lvSchedule.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在同步...");
        lvSchedule.getRefreshableView().setFooterDividersEnabled(false);
        lvSchedule.getRefreshableView().addFooterView(footer);
    }

    @Override
    protected void bindingEvent() {
        // Item clicks are registered on the pull-to-refresh wrapper, but long clicks go on the
        // inner ListView directly.
        lvSchedule.setOnItemClickListener(this);
        lvSchedule.getRefreshableView().setOnItemLongClickListener(this);
        lvSchedule.setOnRefreshListener(this);
        rgMode.setOnCheckedChangeListener(this);
        btnAdd_foot.setOnClickListener(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showCalendar() {
        // Builds the calendar in flipper1 with this fragment as its CalendarListener, so day taps
        // arrive in onItemClick(int, int, int, int).
        calendar = new CreateCalendar(getActivity(), flipper1,this);
        calendar.init(currentYear, currentMonth, currentDay);
        Calendar cal = Calendar.getInstance();
        currentHour = cal.get(Calendar.HOUR_OF_DAY);
        currentMinute = cal.get(Calendar.MINUTE);
        currentSecond = cal.get(Calendar.SECOND);
        currentYear = cal.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so March (2) is stored as 3.
        currentMonth = cal.get(Calendar.MONTH) + 1;
        currentDay = cal.get(Calendar.DATE);
        calendar.selectToday();

    }

    @Override
    @OnClick(R.id.tv_schedule_edit)
    public void edit() {
        // Each call flips the mode. The presenter is always told, but the adapter is only switched
        // if a list has already loaded, and it receives tvEdit so it can change the label too.
        editFlag = !editFlag;
        presenter.changeFlag(editFlag);
        if (adapter != null) {
            Log.i("asd", "change");
            adapter.editMode(tvEdit, editFlag);
        }
    }

    @Override
    @OnClick({R.id.bt_schedule_add, R.id.iv_schedule_add})
    public void jumpAdd(View view) {
        ActivitySwitcher.startFragment(getActivity(), AddContainFrg.class);
    }

    @Override
    public void getListData(List<Schedule> data) {
        // A fresh adapter is built for each list, carrying the current edit mode and chosen date
        // so rows render in the right state.
        adapter = new ScheduleLVAdapter(getActivity(), data, editFlag, currentYear, currentMonth, currentDay);
        lvSchedule.setAdapter(adapter);
    }

    @Override
    @OnClick(R.id.tv_schedule_today)
    public void jumpToday() {
        Calendar cal = Calendar.getInstance();
        calendar.selectToday();
        // Today becomes the chosen day, so later refreshes and edits use it too.
        currentYear = cal.get(Calendar.YEAR);
        currentMonth = cal.get(Calendar.MONTH) + 1;
        currentDay = cal.get(Calendar.DATE);
        presenter.loadLocalData(currentYear, currentMonth, currentDay);

    }

    @Override
    public void hidePerson() {
        if (adapter != null) {
            adapter.hidePerson();
        }
    }

    @Override
    public void showPerson() {
        if (adapter != null) {
            adapter.showPerson();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @OnClick(R.id.iv_schedule_mode)
    public void showPop() {
        // The popup is focusable, and a background drawable is set, so touching outside it or
        // pressing back dismisses it.
        final PopupWindow popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.selectmenu_bg_downward));

        // Measuring with 0, 0 uses the unspecified spec, which yields the content's natural size
        // before the popup is shown.
        contentView.measure(0, 0);
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        int[] location = new int[2];
        ivMode.getLocationOnScreen(location);
        // Centre the popup horizontally under the mode icon
        popupWindow.showAtLocation(ivMode, Gravity.NO_GRAVITY, (location[0] + ivMode.getWidth() / 2) - popupWidth / 2, location[1] + popupHeight / 3);

    }

    @Override
    public void noNet() {
        ToastUtil.show("请检查网络连接", getActivity());

    }

    @Override
    public void simpleMode() {
        // When the checked button changes, RadioGroup.check also fires onCheckedChanged, which
        // forwards to presenter.onPopCheck once bindingEvent has set the listener.
        rgMode.check(R.id.rb_pop_mode_simple);
    }

    @Override
    public void completeMode() {
        rgMode.check(R.id.rb_pop_mode_complete);
    }
    @Override
    public boolean getModeFlag() {
        // Returns true when "personFlag" has never been saved in the "config" preferences.
        SharedPreferences preferences = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE);
        return preferences.getBoolean("personFlag", true);
    }
    @Override
    public void jumpToEdit(Long scheduleId) {
        // EditFrg receives the schedule id along with the chosen date.
        Bundle bundle=new Bundle();
        bundle.putLong("scheduleId",scheduleId);
        bundle.putInt("currentDay",currentDay);
        bundle.putInt("currentMonth",currentMonth);
        bundle.putInt("currentYear",currentYear);
        ActivitySwitcher.startFragment(getActivity(), EditFrg.class,bundle);
    }

    @Override
    public void notEditGo(String chatId,String title) {
        RongIM.getInstance().startGroupChat(getActivity(), chatId, title);
    }

    @Override
    public void onRefreshCompleted() {
        lvSchedule.onRefreshComplete();
    }

    @Override
    public void refreshData(String ocKey) {
        // The timestamp is the current time in whole seconds as text; for example, 1700000000123
        // ms becomes "1700000000".
        presenter.loadRetrofit(ocKey,String.valueOf(System.currentTimeMillis()/1000), currentYear, currentMonth, currentDay);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(msg, getActivity());
    }

    @Override
    public void notifyDataChanged(int currentYear,int currentMonth,int currentDay) {
        adapter.notifyDataChanged(currentYear,currentMonth,currentDay);
    }

    /**
     * Calendar callback. The tapped date becomes the chosen date, the local data is shown first,
     * and then a network request is sent for that date at the time of day captured in
     * showCalendar.
     */
    @Override
    public void onItemClick(int position, int year, int month, int day) {
        currentYear = year;
        currentMonth = month;
        currentDay = day;
        presenter.loadLocalData(year, month, day);
        presenter.loadRetrofit(GlobalBeans.getSelf().getOcKey(),DateUtil.getSystemSecond(year, month, day, currentHour, currentMinute, currentSecond), year, month, day);

    }
    /**
     * Holds the most recent dialog from makeAlertDialog, so hideDialog can close it.
     */
    AlertDialog dialog;
    @Override
    public void makeAlertDialog(final int position) {
        AlertDialog.Builder builder =new AlertDialog.Builder(getActivity());
        View view=LayoutInflater.from(getActivity()).inflate(R.layout.dialog_schedule_helper,null);
        TextView quit=(TextView)view.findViewById(R.id.tv_dialog_quit);
        TextView ok=(TextView)view.findViewById(R.id.tv_dialog_ok);
        TypeSafer.text((TextView)view.findViewById(R.id.dialog_content),"是否要删除该条日程？");
        quit.setOnClickListener(this);
        // Tapping OK only asks the presenter to delete the item at position and does not close the
        // dialog. hideDialog is the method that dismisses it.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.deleteSchedule(position);
            }
        });
        quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScheduleFrg.this.dialog.dismiss();
            }
        });
        builder.setView(view);
        dialog=builder.create();
        dialog.show();

    }
    @Override
    public void hideDialog(){
        dialog.dismiss();
    }
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // A pull refreshes the chosen date, not today. The timestamp is that date at the stored
        // time of day, and onRefreshCompleted stops the spinner.
        presenter.onRefresh( DateUtil.getSystemSecond(currentYear, currentMonth, currentDay, currentHour, currentMinute, currentSecond),currentYear, currentMonth, currentDay);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        presenter.onPopCheck(group, checkedId);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The raw list position goes to the presenter unchanged, so it still includes the header
        // row.
        presenter.onItemClick(parent, view, position, id);
    }

    @Override
    public void onClick(View v) {
        presenter.onClick(v);
    }

    /**
     * Returning true consumes the long press, so no ordinary item click follows it. Example:
     * long-pressing list position 3 asks to delete schedule index 2.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position counts the pull-to-refresh header row
        makeAlertDialog(position-1);
        return true;
    }



}
