/*
 * Binds a list of Schedule records to list rows of four layouts chosen by each record's typeId,
 * but fills only the normal (0) and mission (1) rows with text, icons, a participant grid and an
 * address. Rows share adapter-level state: isFirstNormal, isFirstCover and firstNormalPosition are
 * changed as rows are bound from the top, so only the first row to pass each flag shows the day
 * header or the completed banner. Participants and addresses come from RxJava queries run on the
 * io scheduler and delivered on the main thread. Tapping a mission's finish label steps its
 * status, locally when scheduleId is 0 and through MyDataManager otherwise, and the participant
 * toggle is saved to the "config" preferences.
 */
package net.peltevan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.List;

import net.peltevan.app.GlobalBeans;
import net.peltevan.app.R;
import net.peltevan.app.bean.Result;
import net.peltevan.app.data.MyDataManager;
import net.peltevan.app.db.Address;
import net.peltevan.app.db.Schedule;
import net.peltevan.app.db.Schedule_user;
import net.peltevan.app.frgschedule.frgselectusers.SelectUsersFrg;
import net.peltevan.app.model.IAddressesModel;
import net.peltevan.app.model.IScheduleUsersModel;
import net.peltevan.app.model.impl.AddressesModel;
import net.peltevan.app.model.impl.ScheduleUsersModel;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.util.DateUtil;
import net.peltevan.app.util.ToastUtil;
import net.peltevan.app.util.TypeSafer;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The context must be an Activity, because the add-participant taps cast it to one. Every typeId
 * in the list must be 0 to 3, because it is returned unchanged as the view type.
 */
public class ScheduleLVAdapter extends BaseAdapter {
    private Context context;
    private List<Schedule> data;
    /**
     * These view-type ids are compared directly with Schedule.getTypeId(). TYPE_COUNT must stay
     * one more than the largest id, so that ListView keeps a separate pool of recycled rows for
     * each type.
     */
    private final int TYPE_NORMOL=0;//普通
    private final int TYPE_MISSION=1;//任务
    private final int TYPE_AIR=2;//约机
    private final int TYPE_TRAIN=3;//约车
    private final int TYPE_COUNT=4;//countOfType
    /**
     * When true, every normal and mission row shows the edit icon instead of its own icon.
     * editMode flips it.
     */
    private boolean editFlag;
    private boolean personFlag = true;
    /**
     * Cleared once the first normal row or unfinished mission is bound, so later rows hide their
     * day header. It is set again when the row at firstNormalPosition is rebound from a recycled
     * view.
     */
    private boolean isFirstNormal =true;
    /**
     * Cleared once the first mission with status 2 is bound, so only that row shows the tvOver
     * banner. getView sets it again whenever position 0 is bound.
     */
    private boolean isFirstCover = true;
    /**
     * The displayed day, with a 1-based month (fillNormalData subtracts 1 for Calendar). It is
     * used for rows whose end time is 0, and to decide whether a mission moved out of status 2
     * stays in the list.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    /**
     * Position of the last row that showed the day header. Resetting it to 0 after a status change
     * makes the top row the re-arm point again.
     */
    int firstNormalPosition=0;

    /**
     * 构造器  初始化数据
     * @param context
     * @param data
     * @param editFlag
     */
    public ScheduleLVAdapter(Context context,List<Schedule> data,Boolean editFlag,int currentYear,int currentMonth,int currentDay){
        this.context=context;
        this.data=data;
        this.editFlag=editFlag;
        // The participant visibility defaults to shown.
        SharedPreferences mySharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Same file and key that saveFlag writes, so a new adapter starts with the last choice
        // made by hidePerson or showPerson.
        this.personFlag=mySharedPreferences.getBoolean("personFlag", true);
        this.currentYear=currentYear;
        this.currentMonth=currentMonth;
        this.currentDay=currentDay;
    }

    /**
     * Keeps the previous day unless all three values are non-zero: (0, 5, 3) only redraws, while
     * (2024, 5, 3) also moves the day. It then redraws through the standard notifyDataSetChanged.
     */
    public void notifyDataChanged(int currentYear,int currentMonth,int currentDay) {
        if (currentYear!=0&&currentMonth!=0&&currentDay!=0) {
            this.currentYear=currentYear;
            this.currentMonth=currentMonth;
            this.currentDay=currentDay;
        }
        super.notifyDataSetChanged();
    }

    /**
     * Only swaps the list reference and does not redraw, so the caller must follow with
     * notifyDataChanged or notifyDataSetChanged.
     */
    public void setData(List<Schedule> data){
        this.data=data;
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows before setData is called.
        return data!=null?data.size():0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the record's typeId unchanged, which is why the TYPE_ constants must match the
        // stored type ids.
        return this.data.get(position).getTypeId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //获取当前itemtype
        int type=this.getItemViewType(position);
        // A new row is inflated with no parent root and given a fresh holder; its views are looked
        // up once and kept in the holder, which is stored as the view's tag.
        if (convertView==null){
            switch (type){
                case TYPE_NORMOL:
                    convertView= LayoutInflater.from(context).inflate(R.layout.schedule_normal,null);
                    holder_normal=new ViewHolderNormal();
                    initNormalView(holder_normal,convertView);
                    convertView.setTag(holder_normal);
                    break;
                case TYPE_MISSION:
                    convertView=LayoutInflater.from(context).inflate(R.layout.schedule_mission,null);
                    holder_mission=new ViewHolderMission();
                    initMissionView(holder_mission,convertView);
                    convertView.setTag(holder_mission);
                    break;
                case TYPE_AIR:
                    convertView=LayoutInflater.from(context).inflate(R.layout.schedule_air,null);
                    holder_air=new ViewHolderAir();
                    convertView.setTag(holder_air);
                    // Air and train rows get empty holders and are not filled below, so they show
                    // only what their layouts define.
                    break;
                case TYPE_TRAIN:
                    convertView=LayoutInflater.from(context).inflate(R.layout.schedule_train,null);
                    holder_train=new ViewHolderTrain();
                    convertView.setTag(holder_train);
                    break;
            }
        }else {
            // Re-arms the day-header flag when the row that last showed the header is rebound from
            // a recycled view, so the header comes back when that row scrolls into view again.
            if (position == firstNormalPosition){
                isFirstNormal=true;
            }
            switch (type) {
                case TYPE_NORMOL:
                    holder_normal = (ViewHolderNormal)convertView.getTag();
                    break;
                case TYPE_MISSION:
                    holder_mission = (ViewHolderMission)convertView.getTag();
                    break;
                case TYPE_AIR:
                    holder_air = (ViewHolderAir)convertView.getTag();
                    break;
                case TYPE_TRAIN:
                    holder_train = (ViewHolderTrain)convertView.getTag();
                    break;
            }
        }

        // Re-arms the banner flag whenever the top row is bound, whatever its type. Otherwise the
        // banner would not reappear after a refresh or scrolling back up.
        if (position==0){
            isFirstCover=true;
        }
        switch (type){
            case TYPE_NORMOL:
                // The fill methods read and clear the shared first-row flags, so which row gets
                // the header or banner depends on the order in which rows are bound.
                fillNormalData(holder_normal, data.get(position),position);
                break;
            case TYPE_MISSION:
                fillMissionData(holder_mission,data.get(position),position);
                break;
            case TYPE_AIR:
                break;
            case TYPE_TRAIN:
                break;
        }
        return convertView;
    }

    /**
     * Scratch holders shared by all getView calls; each is valid only for the row being bound in
     * the current call.
     */
    ViewHolderNormal holder_normal=null;
    ViewHolderMission holder_mission=null;
    ViewHolderAir holder_air=null;
    ViewHolderTrain holder_train=null;

    /**
     * 任务type
     * @param holder_mission
     * @param schedule
     * @param position
     */
    private void fillMissionData(final ViewHolderMission holder_mission, final Schedule schedule, final int position) {
        IScheduleUsersModel scheduleUsersModel= ScheduleUsersModel.getInstance();
        // A recycled row drops the query it started for its earlier schedule.
        if (holder_mission.users != null) holder_mission.users.unsubscribe();
        // The subscription is kept in the holder so the unsubscribe above can cancel it. Its
        // onNext replaces the participant grid's adapter, and an error leaves the grid unchanged.
        holder_mission.users = scheduleUsersModel.getUsers(schedule)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Schedule_user>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<Schedule_user> schedule_users) {
                        holder_mission.gvPerson.setAdapter(new SchduleGVAdapter(context,schedule_users));
                    }
                });
        //里程碑图片处理
        if (editFlag){
            holder_mission.ivMission.setImageResource(R.mipmap.list_edit);
        }else if(schedule.getIcoName()==null||"".equals(schedule.getIcoName())){
            holder_mission.ivMission.setImageResource(R.mipmap.list_mission);
        }else {
            Picasso.with(context).load(schedule.getIcoName()).into(holder_mission.ivMission);
        }
        //统一处理 完成、未完成的状态
        if (schedule.getStatus()==0||schedule.getStatus()==2){
            TypeSafer.text(holder_mission.tvSimpleFinish,context.getString(R.string.not_finish));
            TypeSafer.text(holder_mission.tvFinish,context.getString(R.string.not_finish));
            holder_mission.tvSimpleFinish.setTextColor(context.getResources().getColor(R.color.date_red));
            holder_mission.tvFinish.setTextColor(context.getResources().getColor(R.color.date_red));
        }else {
            TypeSafer.text(holder_mission.tvFinish,context.getString(R.string.finish));
            TypeSafer.text(holder_mission.tvSimpleFinish,context.getString(R.string.finish));
            holder_mission.tvFinish.setTextColor(context.getResources().getColor(R.color.main_color));
            holder_mission.tvSimpleFinish.setTextColor(context.getResources().getColor(R.color.main_color));
        }
        //处理未完成任务
        if (schedule.getStatus()!=2){
            holder_mission.tvOver.setVisibility(View.GONE);
            //isfirst处理需要分两类处理 一类是未完成  一类是已完成
            if (isFirstNormal&&schedule.getStatus()!=2){
                firstNormalPosition=position;
                holder_mission.llDate.setVisibility(View.VISIBLE);
                TypeSafer.text(holder_mission.tvWeek,DateUtil.getWeekDay(String.valueOf(schedule.getEndTime())));
                TypeSafer.text(holder_mission.tvDate,DateUtil.getMonthandDay(String.valueOf(schedule.getEndTime())));
            }else if(schedule.getStatus()!=2){
                holder_mission.llDate.setVisibility(View.GONE);
            }

        }else{//处理已完成任务
            // Only the first status-2 mission shows the tvOver banner. Status-2 rows never show
            // the day header.
            if (isFirstCover&&schedule.getStatus()==2){
                holder_mission.tvOver.setVisibility(View.VISIBLE);
                holder_mission.llDate.setVisibility(View.GONE);
            }else if(schedule.getStatus()==2){
                holder_mission.tvOver.setVisibility(View.GONE);
                holder_mission.llDate.setVisibility(View.GONE);
            }
        }
        // A status-2 row uses up only the banner and any other row uses up only the header, so one
        // mission can't consume both.
        if (schedule.getStatus()==2){
            isFirstCover=false;
        }else {
            isFirstNormal=false;
        }





        TypeSafer.text(holder_mission.tvPurpose,schedule.getBrief());
        TypeSafer.text(holder_mission.tvTime,DateUtil.getDate(schedule.getEndTime()));
        // With participants shown, every mission uses the full layout. With them hidden, status-2
        // missions collapse to the one-line simple layout, and the others keep the full layout
        // without the participant area.
        if (personFlag){
            holder_mission.rlNotSimple.setVisibility(View.VISIBLE);
            holder_mission.rlPerson.setVisibility(View.VISIBLE);
            holder_mission.llSimple.setVisibility(View.GONE);
        }else {
            if (schedule.getStatus()==2){
                TypeSafer.text(holder_mission.tvSimplePurpose,schedule.getBrief());
                TypeSafer.text(holder_mission.tvSimpleDate,DateUtil.getMonthandDay(String.valueOf(schedule.getEndTime())));
                holder_mission.rlNotSimple.setVisibility(View.GONE);
                holder_mission.rlPerson.setVisibility(View.GONE);
                holder_mission.llSimple.setVisibility(View.VISIBLE);

            }else {
                holder_mission.rlNotSimple.setVisibility(View.VISIBLE);
                holder_mission.rlPerson.setVisibility(View.GONE);
                holder_mission.llSimple.setVisibility(View.GONE);
            }

        }
        // Opens the participant picker for this schedule, passing the id as a string under
        // "scheduleId".
        holder_mission.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("scheduleId", String.valueOf(schedule.getScheduleId()));
                ActivitySwitcher.startFragment((Activity) context, SelectUsersFrg.class, bundle);
            }
        });
        holder_mission.tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A scheduleId of 0 marks a record that exists only in the local database, so its
                // status changes without a server call. Only mission records (typeId 1) change.
                if (schedule.getScheduleId() == 0) {
                    if (schedule.getTypeId() == 1) {
                        // Status steps 0 to 1, 1 to 2, 2 to 3 and 3 to 2, except that 1 goes back
                        // to 0 while the end time is still ahead. For example, endTime 5000 and
                        // now 4000 seconds gives 0, while now 6000 gives 2.
                        switch (schedule.getStatus()) {
                            case 0:
                                schedule.setStatus(1);
                                break;
                            case 1:
                                long cur = System.currentTimeMillis() / 1000;
                                if (cur < schedule.getEndTime()) {
                                    schedule.setStatus(0);
                                } else {
                                    schedule.setStatus(2);
                                }
                                break;
                            case 2:
                                schedule.setStatus(3);
                                // The two bounds are divided by 1000 to compare in seconds with
                                // the end time. A mission moved to 3 stays listed only if its end
                                // time falls strictly inside the displayed day's range; otherwise
                                // it is removed from the shared list.
                                if (schedule.getEndTime() > DateUtil.getZero(currentYear, currentMonth, currentDay) / 1000 && schedule.getEndTime() < DateUtil.getTwelve(currentYear, currentMonth, currentDay) / 1000) {
                                } else {
                                    data.remove(schedule);
                                }

                                break;
                            case 3:
                                schedule.setStatus(2);
                                break;

                        }
                        // The new status is written to the local schedule table before redrawing.
                        // firstNormalPosition goes back to 0 so the header can be re-armed from
                        // the top.
                        GlobalBeans.getSelf().getDaoSession().getScheduleDao().update(schedule);
                        notifyDataSetChanged();
                        firstNormalPosition = 0;
                    }

                } else {
                    // Server records send ocKey and the schedule id, and the status is changed
                    // locally only after the reply is received.
                    MyDataManager.getInstance().changeScheduleState(GlobalBeans.getSelf().getOcKey(), String.valueOf(schedule.getScheduleId()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Result>() {
                                @Override
                                public void onCompleted() {
                                    // Redraws when the call completes, whatever the result was, so
                                    // the finish label always matches the in-memory status.
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtil.show("更改状态失败！请检查网络连接", context);
                                    e.printStackTrace();
                                }

                                @Override
                                public void onNext(Result result) {
                                    ToastUtil.show(result.getContent(), context);
                                    // The server's message is always shown as a toast, but the
                                    // local status follows it only when error is 0 and the record
                                    // is a mission. This path applies the same transitions as
                                    // above without writing to the local database.
                                    if (result.getError() == 0) {
                                        if (schedule.getTypeId() == 1) {
                                            switch (schedule.getStatus()) {
                                                case 0:
                                                    schedule.setStatus(1);
                                                    break;
                                                case 1:
                                                    long cur = System.currentTimeMillis() / 1000;
                                                    if (cur < schedule.getEndTime()) {
                                                        schedule.setStatus(0);
                                                    } else {
                                                        schedule.setStatus(2);
                                                    }
                                                    break;
                                                case 2:
                                                    schedule.setStatus(3);
                                                    if (schedule.getEndTime() > DateUtil.getZero(currentYear, currentMonth, currentDay) / 1000 && schedule.getEndTime() < DateUtil.getTwelve(currentYear, currentMonth, currentDay) / 1000) {
                                                    } else {
                                                        data.remove(schedule);
                                                    }

                                                    break;
                                                case 3:
                                                    schedule.setStatus(2);
                                                    break;

                                            }
                                            notifyDataSetChanged();
                                            firstNormalPosition = 0;
                                        }

                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * 填充普通数据
     * @param holder_normal
     */
    private void fillNormalData(final ViewHolderNormal holder_normal, final Schedule schedule, final int position) {
        IAddressesModel addressesModel= AddressesModel.getInstance();
        // This query is not kept in the holder, so a recycled row can still receive the address
        // for the record it showed before.
        addressesModel.getAddress(schedule)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Address>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<Address> addresses) {
                        // Only the first address is shown; with none the place is cleared.
                        TypeSafer.text(holder_normal.tvPlace, addresses.isEmpty() ? "" : addresses.get(0).getAddress());
                    }
                });
        IScheduleUsersModel scheduleUsersModel= ScheduleUsersModel.getInstance();
        // Cancels the participant query started for this row's earlier record before starting a
        // new one.
        if (holder_normal.users != null) holder_normal.users.unsubscribe();
        holder_normal.users = scheduleUsersModel.getUsers(schedule)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Schedule_user>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<Schedule_user> schedule_users) {
                        holder_normal.gvPerson.setAdapter(new SchduleGVAdapter(context,schedule_users));
                    }
                });
        // Same icon order as missions: edit icon first, then the built-in schedule icon for an
        // empty icoName, then a Picasso load.
        ImageView ivIcon=holder_normal.ivNormal;
        if (editFlag){
            ivIcon.setImageResource(R.mipmap.list_edit);
        }else if(schedule.getIcoName()==null||"".equals(schedule.getIcoName())){
            ivIcon.setImageResource(R.mipmap.list_schedule);
        }else {
            Picasso.with(context).load(schedule.getIcoName()).into(ivIcon);
        }
        // A normal row with no end time uses the displayed day for its header instead.
        if (isFirstNormal){
            firstNormalPosition=position;
            holder_normal.llDate.setVisibility(View.VISIBLE);
            if (schedule.getEndTime()==0){
                Calendar c = Calendar.getInstance();
                // Calendar months are zero-based, hence currentMonth-1. Midnight of that day is
                // passed to getWeekDay in seconds, matching how end times are passed.
                c.set(currentYear,currentMonth-1,currentDay,0,0,0);
                c.set(Calendar.MILLISECOND, 0);
                TypeSafer.text(holder_normal.tvWeek, DateUtil.getWeekDay(String.valueOf(c.getTime().getTime() / 1000)));
                TypeSafer.text(holder_normal.tvDate, currentMonth + "月" + currentDay + "日");
            }else {
                TypeSafer.text(holder_normal.tvWeek,DateUtil.getWeekDay(String.valueOf(schedule.getEndTime())));
                TypeSafer.text(holder_normal.tvDate,DateUtil.getMonthandDay(String.valueOf(schedule.getEndTime())));
            }
        }else {
            holder_normal.llDate.setVisibility(View.GONE);
        }
        // Cleared whether or not this row showed the header, so only the first normal row bound
        // after re-arming gets it.
        isFirstNormal=false;
        if (personFlag){
            holder_normal.rlPerson.setVisibility(View.VISIBLE);
        }else {
            holder_normal.rlPerson.setVisibility(View.GONE);
        }
        holder_normal.tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the go_there text followed by the row position; no navigation happens
                // here.
                ToastUtil.show(context.getString(R.string.go_there)+position,context);
            }
        });
        holder_normal.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("scheduleId", String.valueOf(schedule.getScheduleId()));
                ActivitySwitcher.startFragment((Activity) context, SelectUsersFrg.class, bundle);
            }
        });
        TypeSafer.text(holder_normal.tvPurpose,schedule.getBrief());
        // With no end time, the time reads as the displayed month and day plus the add time
        // formatted as hours, minutes and seconds.
        if (schedule.getEndTime()==0){
            TypeSafer.text(holder_normal.tvTime,currentMonth+"月"+currentDay+"日"+DateUtil.getHHmmss(schedule.getAddTime()));
        }else {
            TypeSafer.text(holder_normal.tvTime,DateUtil.getDate(schedule.getEndTime()));
        }

    }

    /**
     * Binds the normal layout's views into the holder once per inflated row.
     */
    private void initNormalView(ViewHolderNormal holder_normal,View convertView) {
        holder_normal.tvPurpose= (TextView) convertView.findViewById(R.id.tv_normal_purpose);
        holder_normal.tvTime= (TextView) convertView.findViewById(R.id.tv_normal_time);
        holder_normal.tvPlace= (TextView) convertView.findViewById(R.id.tv_normal_place);
        holder_normal.tvGo= (TextView) convertView.findViewById(R.id.tv_normal_go);
        holder_normal.gvPerson= (GridView) convertView.findViewById(R.id.gv_normal);
        holder_normal.tvDate= (TextView) convertView.findViewById(R.id.tv_normal_date);
        holder_normal.tvWeek= (TextView) convertView.findViewById(R.id.tv_normal_week);
        holder_normal.llDate= (RelativeLayout) convertView.findViewById(R.id.ll_normal_date);
        holder_normal.rlPerson= (RelativeLayout) convertView.findViewById(R.id.rl_normal_person);
        holder_normal.ivNormal= (ImageView) convertView.findViewById(R.id.iv_normal);
        holder_normal.ivAdd=(ImageView) convertView.findViewById(R.id.tv_normal_add);
        // The participant grid is made not clickable, not pressed and disabled, so its items don't
        // respond to taps.
        holder_normal.gvPerson.setClickable(false);
        holder_normal.gvPerson.setPressed(false);
        holder_normal.gvPerson.setEnabled(false);
    }
    /**
     * Binds the mission layout's views, including the simple and full variants that
     * fillMissionData switches between.
     */
    private void initMissionView(ViewHolderMission holder_mission,View convertView){
        holder_mission.tvPurpose= (TextView) convertView.findViewById(R.id.tv_mission_purpose);
        holder_mission.tvTime= (TextView) convertView.findViewById(R.id.tv_mission_time);
        holder_mission.tvFinish= (TextView) convertView.findViewById(R.id.tv_mission_finish);
        holder_mission.tvOver=(TextView) convertView.findViewById(R.id.tv_mission_over);
        holder_mission.gvPerson= (GridView) convertView.findViewById(R.id.gv_mission);
        holder_mission.tvDate= (TextView) convertView.findViewById(R.id.tv_mission_date);
        holder_mission.tvWeek= (TextView) convertView.findViewById(R.id.tv_mission_week);
        holder_mission.llDate= (RelativeLayout) convertView.findViewById(R.id.ll_mission_date);
        holder_mission.llSimple= (LinearLayout) convertView.findViewById(R.id.ll_mission_simple);
        holder_mission.tvSimpleDate= (TextView) convertView.findViewById(R.id.tv_mission_simple_date);
        holder_mission.tvSimplePurpose= (TextView) convertView.findViewById(R.id.tv_mission_simple_purpose);
        holder_mission.tvSimpleFinish= (TextView) convertView.findViewById(R.id.tv_mission_simple_finish);
        holder_mission.rlNotSimple= (RelativeLayout) convertView.findViewById(R.id.rl_mission_notSimple);
        holder_mission.rlPerson= (RelativeLayout) convertView.findViewById(R.id.rl_mission_person);
        holder_mission.line_cover=convertView.findViewById(R.id.line_cover);
        holder_mission.ivMission= (ImageView) convertView.findViewById(R.id.iv_mission);
        holder_mission.ivAdd= (ImageView) convertView.findViewById(R.id.tv_mission_add);
        holder_mission.gvPerson.setClickable(false);
        holder_mission.gvPerson.setPressed(false);
        holder_mission.gvPerson.setEnabled(false);
    }

    /**
     * 参与者模式切换  --对所有任务都生效
     */
    public void hidePerson(){
        // Hiding and showing apply to every row on the next redraw, and the choice is saved so new
        // adapters start with it.
        this.personFlag=false;
        notifyDataSetChanged();
        saveFlag();
    }
    public void showPerson(){
        this.personFlag=true;
        notifyDataSetChanged();
        saveFlag();
    }
    public void saveFlag(){
        // Writes personFlag to the same "config" key that the constructor reads. commit writes
        // synchronously on the calling thread.
        SharedPreferences mySharedPreferences= context.getSharedPreferences("config",
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor=mySharedPreferences.edit();
        editor.putBoolean("personFlag",this.personFlag);
        editor.commit();
    }
    /**
     * editMode 开启或关闭做处理
     */
    public void editMode(TextView tvEdit,Boolean flag){
        // Flips the edit state whatever it was before and ignores flag. The button reads back in
        // edit mode and edit otherwise, and the redraw swaps the row icons.
        editFlag=!editFlag;
        if (editFlag){
            TypeSafer.text(tvEdit,context.getString(R.string.back));
        }else {
            TypeSafer.text(tvEdit, context.getString(R.string.edit));
        }
        notifyDataSetChanged();
    }
    /**
     * users holds the participant query for the record this row shows, so the query can be
     * cancelled when the row is reused.
     */
    class ViewHolderNormal{
        Subscription users;
        TextView tvTime;
        TextView tvPurpose;
        TextView tvPlace;
        TextView tvGo;
        GridView gvPerson;
        TextView tvWeek;
        TextView tvDate;
        RelativeLayout llDate;
        RelativeLayout rlPerson;
        ImageView ivNormal;
        ImageView ivAdd;
    }
    class ViewHolderMission{
        Subscription users;
        TextView tvTime;
        TextView tvPurpose;
        TextView tvFinish;
        TextView tvOver;
        GridView gvPerson;
        TextView tvWeek;
        TextView tvDate;
        RelativeLayout llDate;
        TextView tvSimpleDate;
        TextView tvSimplePurpose;
        TextView tvSimpleFinish;
        LinearLayout llSimple;
        RelativeLayout rlNotSimple;
        RelativeLayout rlPerson;
        ImageView ivMission;
        ImageView ivAdd;
        View line_cover;
    }
    /**
     * Empty placeholders: air and train rows carry no views to bind.
     */
    class ViewHolderAir{

    }
    class ViewHolderTrain{

    }
}
