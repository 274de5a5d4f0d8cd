/*
 * Screen for creating or editing an ordinary schedule entry, acting as the view half of a
 * presenter pair. Dagger injects the presenter, and the fragment then attaches itself to it. Taps
 * on the five rows go to the presenter, which calls back the jump methods to open the position,
 * user and repeat pickers. Picker results arrive as EventBus events that update the held address,
 * participant list and repeat settings, together with their labels. Save, edit-save and back
 * actions also arrive over the bus and hand the current values to the presenter. setData fills
 * every field from a stored schedule for editing and needs the views already bound.
 */
package net.peltevan.app.frgschedule.frgaddordinary;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.R;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.base.basefrg.BaseMvpFragment;
import net.peltevan.app.bean.schedule.AddContaintActionEventMsg;
import net.peltevan.app.bean.schedule.RepeatEventMsg;
import net.peltevan.app.bean.schedule.SelectListUser;
import net.peltevan.app.db.Address;
import net.peltevan.app.db.Schedule;
import net.peltevan.app.db.Schedule_rule;
import net.peltevan.app.db.User;
import net.peltevan.app.frgschedule.frgrepeat.RepeatFrg;
import net.peltevan.app.frgschedule.frgselectposition.SelectPositionFrg;
import net.peltevan.app.frgschedule.frgselectusers.SelectUsersFrg;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.util.CharacterParser;
import net.peltevan.app.util.DateUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @function 添加普通行程
 */
public class AddOrdinaryFrg extends BaseMvpFragment implements AddOrdinaryView, View.OnClickListener {

    public static final int ORDINARY_REQUEST_CODE = 0;//新建普通行程界面

    /**
     * This field is null until inject runs, and every presenter call below relies on that having
     * happened first.
     */
    @Inject
    AddOrdinaryPresenter mAddOrdinaryPresenter;
    @Bind(R.id.tv_schedule_name)
    TextView tv_schedule_name;
    @Bind(R.id.tv_schedule_position)
    TextView tv_schedule_position;
    @Bind(R.id.tv_schedule_time)
    TextView tv_schedule_time;
    @Bind(R.id.tv_schedule_participants)
    TextView tv_schedule_participants;
    @Bind(R.id.tv_schedule_repeat)
    TextView tv_schedule_repeat;

    @Bind(R.id.prl_setting_schedule_time)
    PercentRelativeLayout prl_setting_schedule_time;
    @Bind(R.id.prl_edit_name)
    PercentRelativeLayout prl_edit_name;
    @Bind(R.id.prl_select_position)
    PercentRelativeLayout prl_select_position;
    @Bind(R.id.prl_select_users)
    PercentRelativeLayout prl_select_users;
    @Bind(R.id.prl_select_repeat)
    PercentRelativeLayout prl_select_repeat;

    /**
     * After a participant event this field shares one list object with that event, so the entries
     * the handler removes also disappear here. setData appends to the list without clearing it.
     */
    private ArrayList<SelectListUser> mUsers = new ArrayList<>();//选中的用户列表
    private Address mAddress = new Address();//选中的位置
    /**
     * Codes 0 to 3 mean daily, weekly, monthly and yearly, as the label switches below show, and 9
     * shows the not-repeat label.
     */
    private int repeat_frequency = 9;//重复周期，默认不重复
    /**
     * Kept as text. setData fills it in year-month-day form only when the stored rule has a
     * non-zero end time.
     */
    private String repeat_endTime = "";//结束时间，默认永不结束
    private String userId;
    private String[] users;
    /**
     * Only setData sets this field and the rule below, so saveEdit passes null for both if setData
     * never ran.
     */
    Schedule schedule;
    Schedule_rule schedule_rule;
    private boolean isStop = false;

    @Override
    public void inject() {
        // The component must be created before it is fetched, and the presenter is attached only
        // after injection has set it. Reordering these steps leaves the component or the field
        // null.
        super.inject();
        DaoApp.get(getActivity()).createActivityComponent(getActivity());
        DaoApp.get(getActivity()).getActivityComponent().inject(this);
        mAddOrdinaryPresenter.attachView(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment stays registered from creation until destruction, so picker results reach
        // the handlers below even while this fragment is not resumed.
        EventBus.getDefault().register(this);//注册为事件订阅者
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//消除事件的订阅者
    }

    @Override
    public BaseFrgPresenter initPresenter() {
        return mAddOrdinaryPresenter;
    }


    /**
     * Every fragment registered on the default bus receives these actions, and the visibility
     * check lets only the shown one act on them. Any action string other than the three listed is
     * ignored.
     */
    @Subscribe
    public void onEventMainThread(AddContaintActionEventMsg eventMsg) {
        if (getUserVisibleHint()) {//可见时才执行
            switch (eventMsg.getAction()) {
                case "save":
                    saveSchedule();//保存行程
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

    @Subscribe
    public void onEventMainThread(ArrayList<SelectListUser> users) {//接收参与者集合
        if (getUserVisibleHint()) {
            // For example, entries with ids 0, 5 and 7 leave two entries and the label
            // "name5、name7". Because mUsers now points at the same list, that removal also changes
            // mUsers.
            mUsers = users;
            StringBuilder stringBuilder = new StringBuilder();

            // The entry with userId 0 is removed in place, and i is stepped back so the next
            // element is not skipped. A separator goes before every name but the first.
            for (int i = 0; i < users.size(); i++) {
                if (users.get(i).getUserId() == 0) {
                    users.remove(i);//删除掉自己
                    i--;
                } else {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append("、");
                    }
                    stringBuilder.append(users.get(i).getName());
                }
            }

            tv_schedule_participants.setText(stringBuilder.toString());
        }
    }


    /**
     * Unlike the action and participant handlers, this handler and the repeat handler update state
     * even when the fragment is not visible.
     */
    @Subscribe
    public void onEventMainThread(Address address) {
        mAddress = address;
        tv_schedule_position.setText(mAddress.getAddress());
    }

    @Subscribe
    public void onEventMainThread(RepeatEventMsg repeatEventMsg) {
        repeat_frequency = repeatEventMsg.getFrequency();
        repeat_endTime = repeatEventMsg.getEndTime();
        // A frequency other than 0 to 3 or 9 is still stored, but the previous label keeps
        // showing.
        switch (repeat_frequency) {
            case 0:
                tv_schedule_repeat.setText(R.string.every_day);
                break;
            case 1:
                tv_schedule_repeat.setText(R.string.every_week);
                break;
            case 2:
                tv_schedule_repeat.setText(R.string.every_month);
                break;
            case 3:
                tv_schedule_repeat.setText(R.string.every_year);
                break;
            case 9:
                tv_schedule_repeat.setText(R.string.not_repeat);
                break;
        }
    }

    @Override
    public int initRootView() {
        return R.layout.frg_add_ordinary;
    }

    @Override
    public void initView(View v) {
        EventBus.getDefault().post("AddOrdinaryFrg");
    }

    @Override
    protected void bindingEvent() {
        // All five rows share this fragment as their listener. onClick hands the tapped view to
        // the presenter, which tells the rows apart.
        prl_setting_schedule_time.setOnClickListener(this);
        prl_edit_name.setOnClickListener(this);
        prl_select_position.setOnClickListener(this);
        prl_select_users.setOnClickListener(this);
        prl_select_repeat.setOnClickListener(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void saveSchedule() {//保存行程
        // Time and name are read from the labels as displayed, so the presenter receives whatever
        // text they hold, which is empty if they were never set.
        mAddOrdinaryPresenter.saveSchedule(mAddress, tv_schedule_time.getText().toString(), tv_schedule_name.getText().toString(), mUsers, repeat_frequency, repeat_endTime);
    }

    public void saveEdit() {//保存编辑的行程
        mAddOrdinaryPresenter.saveEdit(schedule, mAddress, schedule_rule, tv_schedule_time.getText().toString(), tv_schedule_name.getText().toString(), mUsers, repeat_frequency, repeat_endTime);

    }


    @Override
    public void back() {
        mAddOrdinaryPresenter.onBackPressed();
    }

    @Override
    public void fragmentFinish() {
        ActivitySwitcher.finish(getActivity());//关闭添加行程界面
    }

    @Override
    public boolean ifViewNotNull() {
        // Returns true as soon as any one of these holds: a name, a time, at least one
        // participant, or a repeat label other than not-repeat. If all four are unchanged it
        // returns false. The check reads the repeat label, not repeat_frequency.
        if (!TextUtils.isEmpty(tv_schedule_name.getText().toString()) || !TextUtils.isEmpty(tv_schedule_time.getText().toString()) || mUsers.size() != 0 ||
                !getContext().getString(R.string.not_repeat).equals(getRepeat())) {
            return true;
        }
        return false;
    }


    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public void setTime(String time) {
        tv_schedule_time.setText(time);
    }

    @Override
    public void setScheduleName(String scheduleName) {
        tv_schedule_name.setText(scheduleName);
    }

    @Override
    public String getScheduleName() {
        return tv_schedule_name.getText().toString();
    }

    @Override
    public String getSchedulePosition() {
        return tv_schedule_position.getText().toString();
    }

    @Override
    public String getTime() {
        return tv_schedule_time.getText().toString();
    }

    @Override
    public List<SelectListUser> getScheduleUsers() {
        return mUsers;
    }


    @Override
    public String getRepeat() {
        return tv_schedule_repeat.getText().toString();
    }


    /**
     * 跳转到选择地点界面
     */
    @Override
    public void jumpSelectPosition() {
        ActivitySwitcher.startFragment(getActivity(), SelectPositionFrg.class);
    }


    /**
     * 跳转到选择用户界面
     */
    @Override
    public void jumpSelectUsers() {
        Bundle bundle = new Bundle();
        // The current list is passed along so the user picker receives the existing selection.
        bundle.putParcelableArrayList("selectedUsers", mUsers);
        bundle.putString("type", "schedule");
        ActivitySwitcher.startFragment(getActivity(), SelectUsersFrg.class, bundle);
    }

    /**
     * 跳转到重复周期选择界面
     */
    @Override
    public void jumpSelectRepeat() {
        Bundle bundle = new Bundle();
        // The current frequency and end time are handed over so the repeat picker receives the
        // present settings.
        bundle.putInt("frequency", repeat_frequency);
        bundle.putString("endTime", repeat_endTime);
        ActivitySwitcher.startFragment(getActivity(), RepeatFrg.class, bundle);
    }

    @Override
    public void onClick(View view) {
        mAddOrdinaryPresenter.onClick(view);
    }


    /**
     * 设置数据
     */
    public void setData(Schedule schedule, List<User> users, Schedule_rule schedule_rule,
                        Address addressTo, int year, int month, int day) {
        // Labels are written directly, so the views must already be bound. The schedule, rule and
        // address must be non-null because their getters are called below.
        this.schedule = schedule;
        mAddress = addressTo;
        this.schedule_rule = schedule_rule;

        for (User user : users) {
            // Takes the first character of the upper-cased text from getSelling as the index
            // letter, so an empty result makes substring throw. A digit such as '3' is grouped
            // under "#", while 'Z' stays "Z".
            char letter = CharacterParser.getInstance().getSelling(user.getUserName()).toUpperCase().substring(0, 1).charAt(0);//获取首字母
            mUsers.add(new SelectListUser(user.getUserId().intValue(), user.getUserName(),
                    isNumber(letter) ? "#" : String.valueOf(letter), user.getAvatarImg(),
                    user.getMobile(), 1));
        }


        tv_schedule_name.setText(schedule.getBrief());
        tv_schedule_position.setText(addressTo.getAddress());
        // An end time of 0 falls back to the given year, month and day joined by hyphens without
        // zero padding, so month 3 and day 7 end in "-3-7".
        if (schedule.getEndTime() == 0) {
            tv_schedule_time.setText(year + "-" + month + "-" + day);
        } else {
            tv_schedule_time.setText(DateUtil.getDateYMDHM(schedule.getEndTime()));

        }
        if (schedule_rule.getEndTime() != 0) {
            repeat_endTime = DateUtil.getDateYMD(schedule_rule.getEndTime());
        }


        StringBuffer sb = new StringBuffer();
        //前n-1个
        for (int i = 0; i < users.size() - 1; i++) {
            sb.append(users.get(i).getUserName()).append("，");
        }
        //拼接最后
        if (!users.isEmpty()) sb.append(users.get(users.size() - 1).getUserName());


        tv_schedule_participants.setText(sb);
        repeat_frequency = schedule_rule.getFrequency();


        // Here any frequency outside 0 to 3 shows the not-repeat label, whereas the event handler
        // sets that label only for 9.
        if (repeat_frequency == 0) {
            tv_schedule_repeat.setText(getContext().getResources().getString(R.string.every_day));
        } else if (repeat_frequency == 1) {
            tv_schedule_repeat.setText(getContext().getResources().getString(R.string.every_week));
        } else if (repeat_frequency == 2) {
            tv_schedule_repeat.setText(getContext().getResources().getString(R.string.every_month));
        } else if (repeat_frequency == 3) {
            tv_schedule_repeat.setText(getContext().getResources().getString(R.string.every_year));

        } else {
            tv_schedule_repeat.setText(getContext().getResources().getString(R.string.not_repeat));
        }


    }

    /**
     * Returns true only for the ASCII digits '0' to '9'. Every other character, including other
     * Unicode digits, returns false.
     */
    public boolean isNumber(char c) {
        if (c == '0'
                || c == '1'
                || c == '2'
                || c == '3'
                || c == '4'
                || c == '5'
                || c == '6'
                || c == '7'
                || c == '8'
                || c == '9'

                ) {
            return true;
        }
        return false;
    }
}
