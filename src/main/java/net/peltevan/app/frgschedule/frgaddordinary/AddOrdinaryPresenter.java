/*
 * Creates and edits ordinary schedules. Each save writes Address, Schedule, Schedule_rule and
 * Schedule_user rows through the DAO session on the calling thread. When a user id is set, it also
 * builds a JSON payload, Base64-encodes it and sends it through the data manager on the io
 * scheduler, with results delivered on the main thread. A successful create then writes the server
 * schedule id onto the local row and chains getChatId to store the chat id. Every method that
 * touches mAddOrdinaryView needs attachView to have run first. The remaining methods drive the
 * back-press confirmation and the dialogs and navigation behind each settings row.
 */
package net.peltevan.app.frgschedule.frgaddordinary;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.GlobalBeans;
import net.peltevan.app.R;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.bean.Result;
import net.peltevan.app.bean.schedule.AddScheduleResult;
import net.peltevan.app.bean.schedule.ScheduleChatIdResult;
import net.peltevan.app.bean.schedule.SelectListUser;
import net.peltevan.app.data.MyDataManager;
import net.peltevan.app.db.Address;
import net.peltevan.app.db.AddressDao;
import net.peltevan.app.db.Login;
import net.peltevan.app.db.Schedule;
import net.peltevan.app.db.ScheduleDao;
import net.peltevan.app.db.Schedule_rule;
import net.peltevan.app.db.Schedule_ruleDao;
import net.peltevan.app.db.Schedule_user;
import net.peltevan.app.db.Schedule_userDao;
import net.peltevan.app.event.AsyncEvent;
import net.peltevan.app.util.DialogUtil;
import net.peltevan.app.util.ToastUtil;
import net.peltevan.app.widget.ClearableEditText;
import net.peltevan.app.widget.DateTimePicker;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds the injected data manager and the attached view; neither is cleared here, so the view
 * reference lives as long as the presenter.
 */
public class AddOrdinaryPresenter extends BaseFrgPresenter {
    /**
     * Source of the addOrdinary, editSchedule and getScheduleChatId observables used for server
     * sync.
     */
    private MyDataManager dataManager;
    private AddOrdinaryView mAddOrdinaryView;

    /**
     * Built by injection with only the data manager; the view is still null until attachView is
     * called.
     */
    @Inject
    public AddOrdinaryPresenter(MyDataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Must run before saveSchedule, saveEdit, onBackPressed or onClick, since each of them
     * dereferences mAddOrdinaryView.
     */
    public void attachView(AddOrdinaryView addOrdinaryView) {
        mAddOrdinaryView = addOrdinaryView;
    }

    //保存日程
    public void saveSchedule(Address addressTo, String endTimeStr, String brief, ArrayList<SelectListUser> mUsers, int frequency, String repeat_endTimeStr) {
        // The first pattern reads the schedule time to the minute and the second reads the repeat
        // end as a date only; both use the default time zone.
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
        // Creation time in Unix seconds; integer division drops the milliseconds, so
        // 1,700,000,000,999 ms becomes 1,700,000,000.
        long addTime = System.currentTimeMillis() / 1000;
        long endTime = 0;
        long beginTime = 0;
        long repeat_endTime = 0;
        //转换时间
        try {
            // If either string fails to parse, the ParseException is only logged and the value
            // keeps its default of 0, so the rows below are still written with 0 for that time.
            endTime = formatter1.parse(endTimeStr).getTime() / 1000;
            // An empty repeat end string means no repeat end, leaving repeat_endTime at 0.
            if (!"".equals(repeat_endTimeStr)) {
                repeat_endTime = formatter2.parse(repeat_endTimeStr).getTime() / 1000;
            }
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        //根据登录表获取useId
        int userId = 0;
        String ocKey = "";
        String mobile = "";
        // With no logged-in user id, userId stays 0 and ocKey and mobile stay empty, and the later
        // sync block is skipped. Otherwise the id must be numeric for Integer.valueOf, and the
        // login table must hold at least one row, because get(0) reads the first one.
        if (GlobalBeans.getSelf().getUserId() != null && !"".equals(GlobalBeans.getSelf().getUserId())) {
            userId = Integer.valueOf(GlobalBeans.getSelf().getUserId());
            List<Login> list = GlobalBeans.getSelf().getDaoSession().getLoginDao().queryBuilder().list();
            ocKey = list.get(0).getOcKey();
            mobile = list.get(0).getMobile();
        }
        // Address text, end time text and brief must all be non-empty, or nothing is written and
        // the user is asked to complete the form; addressTo itself must not be null.
        if (!TextUtils.isEmpty(addressTo.getAddress()) && !TextUtils.isEmpty(endTimeStr) && !TextUtils.isEmpty(brief)) {
            //保存地址表
            AddressDao addressDao = GlobalBeans.getSelf().getDaoSession().getAddressDao();
            addressTo.setAddTime(addTime);
            // The returned row id links the schedule to this address through addressToId.
            long addressToId = addressDao.insert(addressTo);

            //保存日程表
            Schedule schedule = new Schedule();
            schedule.setParentId(0);
            schedule.setLocalldentifier(0);
            schedule.setUserId(userId);
            schedule.setScheduleId(0);//同步的时候在设置
            schedule.setAddressFromId(0);
            // The begin time is the creation moment, not the time picked in the form.
            beginTime = addTime;
            schedule.setBeginTime(beginTime);
            schedule.setIcoName("");
            schedule.setFlightNumber("");
            schedule.setStatus(0);
            schedule.setChatId(0);
            schedule.setUpdateTime(0L);
            schedule.setAddressToId((int) addressToId);
            // For frequencies 0 to 3 the chosen time is not kept on the schedule; it moves to the
            // rule's addTime instead. For example, frequency 2 gives schedule endTime 0 and rule
            // addTime = endTime, while frequency 9 gives schedule endTime = endTime and rule
            // addTime 0.
            if (frequency == 0 || frequency == 1 || frequency == 2 || frequency == 3) {
                schedule.setEndTime(0L);
            } else {
                schedule.setEndTime(endTime);
            }
            schedule.setTypeId(0);
            schedule.setBrief(brief);
            schedule.setAddTime(addTime);
            schedule.setIsDeleted(0);
            ScheduleDao scheduleDao = GlobalBeans.getSelf().getDaoSession().getScheduleDao();
            // The new row id ties the rule and user rows to this schedule and later finds the row
            // again when the server replies; it is final so the subscriber can capture it.
            final long localScheduleId = scheduleDao.insert(schedule);

            //保存rule数据表
            Schedule_ruleDao schedule_ruleDao = GlobalBeans.getSelf().getDaoSession().getSchedule_ruleDao();
            Schedule_rule schedule_rule = new Schedule_rule();
            schedule_rule.setLocalScheduleId((int) localScheduleId);
            schedule_rule.setFrequency(frequency);
            // Interval is always 1 and every pattern field is empty, so a rule differs only by
            // frequency, end time and addTime.
            schedule_rule.setInterval(1);
            schedule_rule.setWeekDays("");
            schedule_rule.setMonthDays("");
            schedule_rule.setMonths("");
            schedule_rule.setWeeksOfTheMonth("");
            schedule_rule.setDaysOfTheYear("");
            // This is the repeat end parsed from the date-only string, or 0 when none was given.
            schedule_rule.setEndTime(repeat_endTime);
            schedule_rule.setUpdateTime(0L);
            if (frequency == 0 || frequency == 1 || frequency == 2 || frequency == 3) {
                schedule_rule.setAddTime(endTime);
            } else {
                schedule_rule.setAddTime(0L);
            }
            // A rule row is written for every frequency, including 9, even though the synced rule
            // object is left empty for frequency 9.
            schedule_ruleDao.insert(schedule_rule);
            //保存user数据表
            Schedule_userDao schedule_userDao = GlobalBeans.getSelf().getDaoSession().getSchedule_userDao();
            // One participant row is written per selected user, each unconfirmed and stamped with
            // the creation time.
            for (int i = 0; i < mUsers.size(); i++) {
                Schedule_user schedule_user = new Schedule_user();
                schedule_user.setLocalScheduleId((int) localScheduleId);
                schedule_user.setUserId(mUsers.get(i).getUserId());
                schedule_user.setIsConfirmed(0);
                schedule_user.setConfirmTime(0L);
                schedule_user.setAddTime(addTime);
                schedule_user.setIsDeleted(0);
                schedule_userDao.insert(schedule_user);
            }
            // The creator is added as a participant after the selected users, with userId 0 when
            // nobody is logged in.
            Schedule_user schedule_user = new Schedule_user();
            schedule_user.setLocalScheduleId((int) localScheduleId);
            schedule_user.setUserId(userId);
            schedule_user.setIsConfirmed(0);
            schedule_user.setConfirmTime(0L);
            schedule_user.setAddTime(addTime);
            schedule_user.setIsDeleted(0);
            schedule_userDao.insert(schedule_user);

            // The server sync is built only for a logged-in user; the local rows above are kept
            // either way.
            if (GlobalBeans.getSelf().getUserId() != null && !"".equals(GlobalBeans.getSelf().getUserId())) {
                // The payload carries the owner, type 0, the full destination address, times,
                // brief, the participant list and the rule, all as JSON fields.
                JSONObject scheduleObject = new JSONObject();
                try {
                    scheduleObject.put("userId", userId);
                    scheduleObject.put("typeId", 0);
                    JSONObject addressToJson = new JSONObject();
                    addressToJson.put("address", addressTo.getAddress());
                    addressToJson.put("addTime", addressTo.getAddTime());
                    addressToJson.put("city", addressTo.getCity());
                    addressToJson.put("citycode", addressTo.getCitycode());
                    addressToJson.put("district", addressTo.getDistrict());
                    addressToJson.put("latitude", addressTo.getLatitude());
                    addressToJson.put("longitude", addressTo.getLongitude());
                    addressToJson.put("province", addressTo.getProvince());
                    addressToJson.put("streetAddress", addressTo.getStreetAddress());
                    scheduleObject.put("addressTo", addressToJson);
                    scheduleObject.put("addTime", addTime);
                    scheduleObject.put("endTime", endTime);
                    scheduleObject.put("brief", brief);
                    // Selected participants carry their own registration flag, while the creator
                    // is appended last with isUser fixed at 1.
                    JSONArray array = new JSONArray();
                    for (int i = 0; i < mUsers.size(); i++) {
                        SelectListUser selectListUser = mUsers.get(i);
                        JSONObject participantsJson = new JSONObject();
                        participantsJson.put("isUser", selectListUser.getIsRegistered());
                        participantsJson.put("mobile", selectListUser.getMobile());
                        participantsJson.put("userId", selectListUser.getUserId());
                        array.put(participantsJson);
                    }
                    JSONObject self = new JSONObject();
                    self.put("isUser", 1);
                    self.put("mobile", mobile);
                    self.put("userId", userId);
                    array.put(self);
                    scheduleObject.put("users", array);
                    JSONObject ruleJson = new JSONObject();
                    // For frequency 9 no keys are added, so "rule" is sent as an empty object; any
                    // other frequency mirrors the rule row written locally.
                    if (frequency != 9) {
                        ruleJson.put("frequency", frequency);
                        ruleJson.put("interval", 1);
                        ruleJson.put("endTime", repeat_endTime);
                        if (frequency == 0 || frequency == 1 || frequency == 2 || frequency == 3) {
                            ruleJson.put("addTime", endTime);
                        } else {
                            ruleJson.put("addTime", 0);
                        }
                    }
                    scheduleObject.put("rule", ruleJson);
                    // A create sends an array holding one schedule object, which is why the
                    // reply's scheduleId list is read at index 0.
                    JSONArray scheduleJson = new JSONArray();
                    scheduleJson.put(scheduleObject);
                    //base64转码
                    byte[] encode = Base64.encode(scheduleJson.toString().getBytes(), Base64.DEFAULT);
                    String scheduleBase64 = new String(encode);
                    // A final copy of the session key lets the subscriber pass it on to getChatId.
                    final String finalOcKey = ocKey;
                    // The request runs on the io scheduler and its callbacks run on the main
                    // thread, normally after saveSchedule has already returned and finished the
                    // fragment.
                    dataManager.addOrdinary(ocKey, scheduleBase64)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<AddScheduleResult>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // The application context is used because the fragment may
                                    // already be finished when a network error arrives.
                                    ToastUtil.show("网络同步失败，请检查网络", DaoApp.getAppContext());
                                }

                                @Override
                                public void onNext(AddScheduleResult result) {
                                    ToastUtil.show(result.getContent(), mAddOrdinaryView.getContext());
                                    // An error code of 0 counts as success; the local row is then
                                    // located by its local id, given the first server id, and used
                                    // to request a chat id.
                                    if (result.getError() == 0) {
                                        List<Schedule> scheduleList = scheduleDao.queryBuilder().where(ScheduleDao.Properties.Id.eq(localScheduleId)).list();
                                        // If the lookup does not return exactly one row, the
                                        // server id is not stored and no chat id is requested.
                                        if (scheduleList.size() == 1) {
                                            Schedule schedule = scheduleList.get(0);
                                            schedule.setScheduleId(result.getScheduleId().get(0));
                                            scheduleDao.update(schedule);
                                            getChatId(finalOcKey, result.getScheduleId().get(0));
                                        }
                                    } else {
                                        ToastUtil.show("网络同步失败", DaoApp.getAppContext());
                                    }
                                }
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The progress dialog closes right after the local writes, without waiting for the
            // network reply.
            DialogUtil.dismissProgressDialog();
            // A local insert id of 0 is treated as a failed save: a toast is shown and the
            // fragment stays open.
            if (localScheduleId == 0) {
                ToastUtil.show("本地添加失败", mAddOrdinaryView.getContext());
            } else {
                // Posts an AsyncEvent with code 4 and the session key on the default EventBus,
                // then closes the form.
                AsyncEvent asyncEvent = new AsyncEvent(4, ocKey, "");
                EventBus.getDefault().post(asyncEvent);
                mAddOrdinaryView.fragmentFinish();
            }
        } else {
            // The validation failure path shows the prompt string and dismisses the progress
            // dialog, leaving the form open for correction.
            ToastUtil.show(mAddOrdinaryView.getContext().getString(R.string.please_edit_complete_schedule), mAddOrdinaryView.getContext());
            DialogUtil.dismissProgressDialog();
        }
    }

    /**
     * Requests the chat id for a server schedule id and stores it on the matching local row.
     * Errors and completion are ignored, so a failure leaves chatId at the 0 written during
     * creation.
     */
    private void getChatId(String ocKey, final int scheduleId) {
        dataManager.getScheduleChatId(ocKey, String.valueOf(scheduleId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ScheduleChatIdResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ScheduleChatIdResult scheduleChatIdResult) {
                        ScheduleDao scheduleDao = GlobalBeans.getSelf().getDaoSession().getScheduleDao();
                        // The lookup is by server ScheduleId, which works only after onNext in
                        // saveSchedule has written that id; zero or several matches leave
                        // everything unchanged.
                        List<Schedule> scheduleList = scheduleDao.queryBuilder().where(ScheduleDao.Properties.ScheduleId.eq(scheduleId)).list();
                        if (scheduleList.size() == 1) {
                            Schedule schedule = scheduleList.get(0);
                            // The returned chat id goes through Integer.valueOf before it is
                            // stored on the row.
                            schedule.setChatId(Integer.valueOf(scheduleChatIdResult.getChatId()));
                            scheduleDao.update(schedule);
                        }
                    }
                });
    }

    //保存修改
    public void saveEdit(Schedule oldSchedule, Address oldAddressTo, Schedule_rule oldSchedule_rule, String endTimeStr, String brief, ArrayList<SelectListUser> mUsers, int frequency, String repeat_endTimeStr) {
        // Time parsing and login lookup follow the same rules as saveSchedule: unparseable times
        // become 0, and a set user id needs a numeric value and at least one login row.
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
        long addTime = System.currentTimeMillis() / 1000;
        long endTime = 0;
        long beginTime = 0;
        long repeat_endTime = 0;
        //转换时间
        try {
            endTime = formatter1.parse(endTimeStr).getTime() / 1000;
            if (!"".equals(repeat_endTimeStr)) {
                repeat_endTime = formatter2.parse(repeat_endTimeStr).getTime() / 1000;
            }
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        //根据登录表获取useId
        int userId = 0;
        String ocKey = "";
        String mobile = "";
        if (GlobalBeans.getSelf().getUserId() != null && !"".equals(GlobalBeans.getSelf().getUserId())) {
            userId = Integer.valueOf(GlobalBeans.getSelf().getUserId());
            List<Login> list = GlobalBeans.getSelf().getDaoSession().getLoginDao().queryBuilder().list();
            ocKey = list.get(0).getOcKey();
            mobile = list.get(0).getMobile();
        }
        // Unlike creation, the address text is not checked, because the destination is copied from
        // oldAddressTo rather than entered here.
        if (!TextUtils.isEmpty(endTimeStr) && !TextUtils.isEmpty(brief)) {
            //保存地址表
            AddressDao addressDao = GlobalBeans.getSelf().getDaoSession().getAddressDao();
            // Every edit inserts a new Address row copied from oldAddressTo and points the
            // schedule at it; the earlier address row is not touched by this method.
            Address addressTo = new Address();
            addressTo.setAddTime(addTime);
            addressTo.setAddress(oldAddressTo.getAddress());
            addressTo.setCity(oldAddressTo.getCity());
            addressTo.setCitycode(oldAddressTo.getCitycode());
            addressTo.setDistrict(oldAddressTo.getDistrict());
            addressTo.setLatitude(oldAddressTo.getLatitude());
            addressTo.setLongitude(oldAddressTo.getLongitude());
            addressTo.setProvince(oldAddressTo.getProvince());
            addressTo.setStreetAddress(oldAddressTo.getStreetAddress());
            long addressToId = addressDao.insert(addressTo);//本地id

            //保存日程表、
            Schedule schedule = new Schedule();
            // Reusing the existing primary key makes update() overwrite the stored row. Server id,
            // parent, identifier, type, icon, flight number, status, chat id and addTime carry
            // over, while updateTime becomes now.
            schedule.setId(oldSchedule.getId());
            schedule.setScheduleId(oldSchedule.getScheduleId());
            schedule.setParentId(oldSchedule.getParentId());
            schedule.setLocalldentifier(oldSchedule.getLocalldentifier());
            schedule.setUserId(userId);
            schedule.setAddressFromId(oldSchedule.getAddressFromId());
            // The original begin time is preserved, so edits never move it.
            beginTime = oldSchedule.getBeginTime();
            schedule.setBeginTime(beginTime);
            schedule.setIcoName(oldSchedule.getIcoName());
            schedule.setFlightNumber(oldSchedule.getFlightNumber());
            schedule.setStatus(oldSchedule.getStatus());
            schedule.setChatId(oldSchedule.getChatId());
            schedule.setUpdateTime(addTime);
            schedule.setAddressToId((int) addressToId);
            // The same frequency split as in creation applies: 0 to 3 clear the schedule endTime
            // and move the time into the rule's addTime.
            if (frequency == 0 || frequency == 1 || frequency == 2 || frequency == 3) {
                schedule.setEndTime(0L);
            } else {
                schedule.setEndTime(endTime);
            }
            schedule.setTypeId(oldSchedule.getTypeId());
            schedule.setBrief(brief);
            schedule.setAddTime(oldSchedule.getAddTime());
            schedule.setIsDeleted(0);
            ScheduleDao scheduleDao = GlobalBeans.getSelf().getDaoSession().getScheduleDao();
            // update() matches by primary key, so oldSchedule must come from the database with a
            // non-null id.
            scheduleDao.update(schedule);

            //保存rule数据表
            Schedule_ruleDao schedule_ruleDao = GlobalBeans.getSelf().getDaoSession().getSchedule_ruleDao();
            Schedule_rule schedule_rule = new Schedule_rule();
            // The rule row is overwritten by oldSchedule_rule's id, which must therefore be
            // non-null and already stored.
            schedule_rule.setId(oldSchedule_rule.getId());
            schedule_rule.setLocalScheduleId(oldSchedule.getId().intValue());
            schedule_rule.setFrequency(frequency);
            if (frequency == 0 || frequency == 1 || frequency == 2 || frequency == 3) {
                schedule_rule.setAddTime(endTime);
            } else {
                schedule_rule.setAddTime(0L);
            }
            schedule_rule.setInterval(1);
            schedule_rule.setWeekDays("");
            schedule_rule.setMonthDays("");
            schedule_rule.setMonths("");
            schedule_rule.setWeeksOfTheMonth("");
            schedule_rule.setDaysOfTheYear("");
            schedule_rule.setEndTime(repeat_endTime);
            // The rule's updateTime is reset to 0, while the schedule above gets the current time.
            schedule_rule.setUpdateTime(0L);
            schedule_ruleDao.update(schedule_rule);

            //保存user数据表
            Schedule_userDao schedule_userDao = GlobalBeans.getSelf().getDaoSession().getSchedule_userDao();

            //先删除之前的
            List<Schedule_user> userList = schedule_userDao.queryBuilder().where(Schedule_userDao.Properties.LocalScheduleId.eq(schedule.getId())).list();
            for (Schedule_user schedule_user : userList) {
                schedule_userDao.delete(schedule_user);
            }

            for (int i = 0; i < mUsers.size(); i++) {
                // A selected user equal to the schedule owner (the current userId) is skipped, so
                // the owner is inserted exactly once, at the end.
                if (mUsers.get(i).getUserId() != schedule.getUserId()) {
                    Schedule_user schedule_user = new Schedule_user();
                    schedule_user.setLocalScheduleId(oldSchedule.getId().intValue());
                    schedule_user.setUserId(mUsers.get(i).getUserId());
                    schedule_user.setIsConfirmed(0);
                    schedule_user.setConfirmTime(0L);
                    schedule_user.setAddTime(addTime);
                    schedule_user.setIsDeleted(0);
                    schedule_userDao.insert(schedule_user);
                }
            }
            Schedule_user schedule_user = new Schedule_user();
            schedule_user.setLocalScheduleId(oldSchedule.getId().intValue());
            schedule_user.setUserId(userId);
            schedule_user.setIsConfirmed(0);
            schedule_user.setConfirmTime(0L);
            schedule_user.setAddTime(addTime);
            schedule_user.setIsDeleted(0);
            schedule_userDao.insert(schedule_user);

            // Unlike creation, the edit payload adds the server scheduleId, the stored typeId and
            // an empty addressFrom, and it applies the frequency rule to endTime.
            if (GlobalBeans.getSelf().getUserId() != null && !"".equals(GlobalBeans.getSelf().getUserId())) {
                JSONObject scheduleObject = new JSONObject();
                try {
                    scheduleObject.put("userId", userId);
                    scheduleObject.put("scheduleId", oldSchedule.getScheduleId());//schedule的id
                    scheduleObject.put("brief", brief);
                    scheduleObject.put("typeId", oldSchedule.getTypeId());
                    JSONObject addressToJson = new JSONObject();
                    addressToJson.put("address", addressTo.getAddress());
                    addressToJson.put("addTime", addressTo.getAddTime());
                    addressToJson.put("city", addressTo.getCity());
                    addressToJson.put("citycode", addressTo.getCitycode());
                    addressToJson.put("district", addressTo.getDistrict());
                    addressToJson.put("latitude", addressTo.getLatitude());
                    addressToJson.put("longitude", addressTo.getLongitude());
                    addressToJson.put("province", addressTo.getProvince());
                    addressToJson.put("streetAddress", addressTo.getStreetAddress());
                    scheduleObject.put("addressTo", addressToJson);
                    JSONObject addressFrom = new JSONObject();
                    scheduleObject.put("addressFrom", addressFrom);
                    scheduleObject.put("addTime", addTime);
                    if (frequency == 0 || frequency == 1 || frequency == 2 || frequency == 3) {
                        scheduleObject.put("endTime", 0);
                    } else {
                        scheduleObject.put("endTime", endTime);
                    }
                    JSONArray array = new JSONArray();
                    for (int i = 0; i < mUsers.size(); i++) {
                        // The owner is filtered out of the selected users here too and appended
                        // once, as the self entry below.
                        if (mUsers.get(i).getUserId() != userId) {
                            SelectListUser selectListUser = mUsers.get(i);
                            JSONObject participantsJson = new JSONObject();
                            participantsJson.put("isUser", selectListUser.getIsRegistered());
                            participantsJson.put("mobile", selectListUser.getMobile());
                            participantsJson.put("userId", selectListUser.getUserId());
                            array.put(participantsJson);
                        }
                    }
                    JSONObject self = new JSONObject();
                    self.put("isUser", 1);
                    self.put("mobile", mobile);
                    self.put("userId", userId);
                    array.put(self);
                    scheduleObject.put("users", array);

                    JSONObject ruleJson = new JSONObject();
                    // Frequency 9 again sends an empty rule object; other frequencies send
                    // interval 1, the repeat end, and the 0-to-3 addTime rule.
                    if (frequency != 9) {
                        ruleJson.put("frequency", frequency);
                        ruleJson.put("interval", 1);
                        ruleJson.put("endTime", repeat_endTime);
                        if (frequency == 0 || frequency == 1 || frequency == 2 || frequency == 3) {
                            ruleJson.put("addTime", endTime);
                        } else {
                            ruleJson.put("addTime", 0);
                        }
                    }
                    scheduleObject.put("rule", ruleJson);
                    //base64转码
                    byte[] encode = Base64.encode(scheduleObject.toString().getBytes(), Base64.DEFAULT);
                    String scheduleBase64 = new String(encode);
                    // The reply only drives error toasts; nothing local changes on success, since
                    // the rows were already updated above.
                    dataManager.editSchedule(ocKey, scheduleBase64)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Result>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtil.show("网络同步失败，请检查网络", DaoApp.getAppContext());
                                }

                                @Override
                                public void onNext(Result result) {
                                    if (result.getError() != 0) {
                                        ToastUtil.show("网络同步失败", DaoApp.getAppContext());
                                    }
                                }
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Unlike creation, no local-id check is made here, so the event is posted and the
            // fragment finishes whenever validation passes.
            DialogUtil.dismissProgressDialog();

            AsyncEvent asyncEvent = new AsyncEvent(4, ocKey, "");
            EventBus.getDefault().post(asyncEvent);
            mAddOrdinaryView.fragmentFinish();
        } else {
            ToastUtil.show(mAddOrdinaryView.getContext().getString(R.string.please_edit_complete_schedule), mAddOrdinaryView.getContext());
            DialogUtil.dismissProgressDialog();
        }
    }

    //监测back
    public void onBackPressed() {
        // When the view reports ifViewNotNull as true, the user must confirm discarding the edit;
        // otherwise the fragment finishes at once.
        if (mAddOrdinaryView.ifViewNotNull()) {
            final AlertDialog dialog = new AlertDialog.Builder(mAddOrdinaryView.getContext())
                    .setTitle(mAddOrdinaryView.getContext().getResources().getString(R.string.whether_to_give_up_edit))
                    .setNegativeButton(mAddOrdinaryView.getContext().getResources().getString(R.string.give_up), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Choosing to give up finishes the fragment, while the
                            // continue-editing button has no listener and only closes the dialog.
                            mAddOrdinaryView.fragmentFinish();
                        }
                    })
                    .setPositiveButton(mAddOrdinaryView.getContext().getResources().getString(R.string.continue_editing), null)
                    .show();
            // getButton is called only after show(), because the dialog's buttons exist only once
            // it is shown.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mAddOrdinaryView.getContext().getResources().getColor(R.color.light_gray));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mAddOrdinaryView.getContext().getResources().getColor(R.color.color_467fff));
        } else {
            mAddOrdinaryView.fragmentFinish();
        }
    }

    /**
     * Dispatches taps on the form rows by view id: the name and time rows open dialogs here, and
     * the other rows delegate navigation to the view.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            //设置按钮
            //名字
            case R.id.prl_edit_name:
                // The editor is prefilled with the current name and given focus so the keyboard
                // can attach to it.
                final ClearableEditText clearableEditText = new ClearableEditText(mAddOrdinaryView.getContext());
                clearableEditText.setText(mAddOrdinaryView.getScheduleName());
                clearableEditText.setFocusable(true);
                clearableEditText.setFocusableInTouchMode(true);
                clearableEditText.requestFocus();
                // The keyboard request runs on a Timer thread after 100 ms, by which time the
                // dialog built below has been shown.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        InputMethodManager inputManager =
                                (InputMethodManager) clearableEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(clearableEditText, 0);
                    }
                }, 100);
                // Moving the cursor to the end of the prefilled text lets typing append to the
                // name.
                clearableEditText.setSelection(clearableEditText.getText().length());
                final AlertDialog dialog_name = new AlertDialog.Builder(mAddOrdinaryView.getContext())
                        .setTitle(mAddOrdinaryView.getContext().getResources().getString(R.string.schedule_name))
                        .setView(clearableEditText)
                        .setNegativeButton(mAddOrdinaryView.getContext().getResources().getString(R.string.cancel), null)
                        .setPositiveButton(mAddOrdinaryView.getContext().getResources().getString(R.string.determine), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the confirm button writes the edited text back to the view;
                                // cancel discards it.
                                mAddOrdinaryView.setScheduleName(clearableEditText.getText().toString());
                            }
                        })
                        .show();
                dialog_name.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mAddOrdinaryView.getContext().getResources().getColor(R.color.light_gray));
                dialog_name.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mAddOrdinaryView.getContext().getResources().getColor(R.color.color_467fff));
                break;
            //参与人
            case R.id.prl_select_users:
                // Participant selection is handled entirely by the view.
                mAddOrdinaryView.jumpSelectUsers();
                break;
            //时间
            case R.id.prl_setting_schedule_time:
                // The picker collects year, month, day, hour and minute, and on confirm getDate is
                // passed to the view's setTime.
                final DateTimePicker view = new DateTimePicker(mAddOrdinaryView.getContext(), DateTimePicker.TYPE_Y_M_D_H_M);
                final AlertDialog dialog_time = new AlertDialog.Builder(mAddOrdinaryView.getContext())
                        .setTitle("选择时间")
                        .setView(view)
                        .setNegativeButton(mAddOrdinaryView.getContext().getResources().getString(R.string.cancel), null)
                        .setPositiveButton(mAddOrdinaryView.getContext().getResources().getString(R.string.determine), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mAddOrdinaryView.setTime(view.getDate());
                            }
                        })
                        .show();
                // Button colours are set after show(), as in the other dialogs, since the buttons
                // do not exist earlier.
                dialog_time.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mAddOrdinaryView.getContext().getResources().getColor(R.color.light_gray));
                dialog_time.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mAddOrdinaryView.getContext().getResources().getColor(R.color.color_467fff));
                break;
            //位置
            case R.id.prl_select_position:
                // Position selection is handled entirely by the view.
                mAddOrdinaryView.jumpSelectPosition();
                break;
            //重复
            case R.id.prl_select_repeat:
                // Repeat selection is handled entirely by the view.
                mAddOrdinaryView.jumpSelectRepeat();
                break;
            // Taps from any other view id are ignored.
            default:
                break;
        }
    }
}
