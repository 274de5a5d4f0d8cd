/*
 * Uploads locally stored schedules that have changed since the last sync and writes back the ids
 * the server assigns. The time of the last sync is kept in the "login_info" preferences. Schedules
 * changed since then are read on an io thread and handed one at a time to a subscriber on the main
 * thread. For each one, the subscriber joins its addresses, participants and recurrence rule into
 * a JSON object in the shared localSchedules array. When the stream completes, the array is
 * Base64-encoded and sent with the user's ocKey. A successful reply moves the sync time forward
 * and fills in ids on rows whose ScheduleId is still "0". attachView must run before a reply
 * arrives, because the reply handler always calls the view.
 */
package net.peltevan.app.actsplash;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.GlobalBeans;
import net.peltevan.app.base.baseact.BaseActPresenter;
import net.peltevan.app.bean.ResultUpdate;
import net.peltevan.app.data.MyDataManager;
import net.peltevan.app.db.Address;
import net.peltevan.app.db.AddressDao;
import net.peltevan.app.db.Schedule;
import net.peltevan.app.db.ScheduleDao;
import net.peltevan.app.db.Schedule_rule;
import net.peltevan.app.db.Schedule_ruleDao;
import net.peltevan.app.db.Schedule_user;
import net.peltevan.app.db.Schedule_userDao;
import net.peltevan.app.event.AsyncEvent;
import net.peltevan.app.util.ListUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SplashActPresenter extends BaseActPresenter<SplashActView> {

    /**
     * Supplies both the database query for changed schedules and the upload call.
     */
    private MyDataManager dataManager;
    /**
     * Stays null until attachView; the upload reply handler calls showMessage on it, so a reply
     * arriving before attachView would fail there.
     */
    private SplashActView splashActView;

    /**
     * Called through dependency injection, which supplies the data manager.
     */
    @Inject
    public SplashActPresenter(MyDataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void attachView(SplashActView view) {
        splashActView =  view;
    }

    /**
     * A null or empty ocKey means no upload is attempted at all.
     */
    public void onCreate() {
        String ocKey = GlobalBeans.getSelf().getOcKey();
        if (ocKey != null && !"".equals(ocKey)) updateSchedule(ocKey);
    }

    /**
     * The list and array are final so the anonymous subscriber can share them; onNext appends to
     * localSchedules and onCompleted reads the finished array.
     */
    public void updateSchedule(final String ocKey) {
        final List<Long> scheduleIds = new ArrayList<>();
        final JSONArray localSchedules = new JSONArray();

        // Stored in seconds, because the success path writes currentTimeMillis / 1000; 0 is passed
        // when no sync has been recorded yet.
        long syncTime = DaoApp.self.getSharedPreferences("login_info", Context.MODE_PRIVATE)
                .getLong("syncTime", 0);

        // The query runs on an io thread, but observeOn moves flatMap and the whole subscriber,
        // including the per-schedule lookups, onto the main thread.
        dataManager.getDbHelper().getNeedsUpdateSchedule(syncTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<Schedule>, Observable<Schedule>>() {
                    @Override
                    public Observable<Schedule> call(List<Schedule> schedules) {
                        return Observable.from(schedules);
                    }
                })
                .subscribe(new Subscriber<Schedule>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted runs only after every schedule has been emitted, so the
                        // array is complete here; with Base64.DEFAULT the encoded text can contain
                        // line breaks.
                        byte[] encode = Base64.encode(localSchedules.toString().getBytes(), Base64.DEFAULT);
                        String scheduleBase64 = new String(encode);

                        // Sends the upload on an io thread and handles the reply on the main
                        // thread.
                        dataManager.update(ocKey, scheduleBase64)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<ResultUpdate>() {

                                    @Override
                                    public void onCompleted() {

                                    }

                                    // A failed upload only prints the error, so syncTime stays the
                                    // same and the same schedules are picked up again on the next
                                    // run.
                                    @Override
                                    public void onError(Throwable e) {
                                        e.printStackTrace();
                                    }

                                    @Override
                                    public void onNext(ResultUpdate result) {

                                        // An error code of 0 marks success. Only then does
                                        // syncTime move to now in seconds, for example 5,000,123
                                        // ms becomes 5,000; commit writes synchronously.
                                        if (0 == result.getError()) {
                                            SharedPreferences mySharedPreferences = DaoApp.self.getSharedPreferences("login_info", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = mySharedPreferences.edit();
                                            editor.putLong("syncTime", System.currentTimeMillis() / 1000);
                                            editor.commit();
                                        }
                                        // Shown once for every result.
                                        splashActView.showMessage(result.getContent());

                                        // Posted after every reply, whether or not it succeeded,
                                        // carrying code 5, the ocKey and the current user id.
                                        EventBus.getDefault().post(new AsyncEvent(5, ocKey,
                                                GlobalBeans.getSelf().getUserId()));

                                        //更新本地的schedule的ScheduleId
                                        ScheduleDao scheduleDao = GlobalBeans.getSelf().getDaoSession()
                                                .getScheduleDao();
                                        // Rows whose ScheduleId is "0" are taken to be the ones
                                        // the server has just assigned ids to. The returned ids
                                        // are matched to them by list position, in row id order as
                                        // they were sent; only a success carries ids, and ids past
                                        // the rows found are not used.
                                        QueryBuilder<Schedule> qb = scheduleDao.queryBuilder()
                                                .where(ScheduleDao.Properties.ScheduleId.eq("0")).orderAsc(ScheduleDao.Properties.Id);
                                        // Read on the main thread, after the reply arrives.
                                        List<Schedule> mSchedules = qb.list();

                                        // The error check sits in the loop condition, so a failed
                                        // reply makes zero passes. With 3 returned ids and 2
                                        // matching rows, only 2 rows are updated.
                                        for (int i = 0; 0 == result.getError() && i < result.getScheduleId().size() && i < mSchedules.size(); i++) {
                                            mSchedules.get(i).setScheduleId(result.getScheduleId().get(i));
                                            scheduleDao.update(mSchedules.get(i));
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Schedule schedule) {
                        scheduleIds.add(schedule.getId());

                        // 取得相关联的数据
                        QueryBuilder<Address> qbAddressFrom = GlobalBeans.getSelf().getDaoSession().getAddressDao()
                                .queryBuilder().where(AddressDao.Properties.Id.eq(schedule.getAddressFromId()));
                        // Address lookups go by the address ids stored on the schedule.
                        QueryBuilder<Address> qbAddressTo = GlobalBeans.getSelf().getDaoSession().getAddressDao()
                                .queryBuilder().where(AddressDao.Properties.Id.eq(schedule.getAddressToId()));
                        // The participants and the rule are keyed by the schedule's row id.
                        QueryBuilder<Schedule_user> qbSchedulsUser = GlobalBeans.getSelf().getDaoSession().getSchedule_userDao().queryBuilder()
                                .where(Schedule_userDao.Properties.LocalScheduleId.eq(schedule.getId()));
                        QueryBuilder<Schedule_rule> qbRule = GlobalBeans.getSelf().getDaoSession().getSchedule_ruleDao().queryBuilder()
                                .where(Schedule_ruleDao.Properties.LocalScheduleId.eq(schedule.getId()));

                        // Each query is run right away; an address or rule with no match becomes
                        // null below.
                        List<Address> addressFroms = qbAddressFrom.list();
                        List<Address> addressTos = qbAddressTo.list();
                        List<Schedule_user> users = qbSchedulsUser.list();
                        List<Schedule_rule> rules = qbRule.list();
                        // When several rows match, only the first of each is used.
                        Address addressFrom = null;
                        Address addressTo = null;
                        Schedule_rule rule = null;
                        if (!ListUtil.isEmpty(addressFroms)) {
                            addressFrom = addressFroms.get(0);
                        }
                        if (!ListUtil.isEmpty(addressTos)) {
                            addressTo = addressTos.get(0);
                        }
                        if (!ListUtil.isEmpty(rules)) {
                            rule = rules.get(0);
                        }

                        JSONObject scheduleObject = new JSONObject();
                        try {
                            // The server-side id goes up as is, so a schedule that was never
                            // uploaded goes up with "0".
                            scheduleObject.put("scheduleId", schedule.getScheduleId());
                            scheduleObject.put("userId", schedule.getUserId());
                            scheduleObject.put("typeId", schedule.getTypeId());
                            JSONObject addressToJson = new JSONObject();
                            JSONObject addressFromJson = new JSONObject();
                            if (addressTo != null) {
                                addressToJson.put("address", addressTo.getAddress());
                                addressToJson.put("addTime", addressTo.getAddTime());
                                addressToJson.put("city", addressTo.getCity());
                                addressToJson.put("citycode", addressTo.getCitycode());
                                addressToJson.put("district", addressTo.getDistrict());
                                addressToJson.put("latitude", addressTo.getLatitude());
                                addressToJson.put("longitude", addressTo.getLongitude());
                                addressToJson.put("province", addressTo.getProvince());
                                addressToJson.put("streetAddress", addressTo.getStreetAddress());
                            } else {
                                // Putting a null value into a JSONObject removes the key, so a
                                // missing address leaves "addressTo" out of the object entirely.
                                addressToJson = null;
                            }

                            if (addressFrom != null) {
                                addressFromJson.put("address", addressFrom.getAddress());
                                addressFromJson.put("addTime", addressFrom.getAddTime());
                                addressFromJson.put("city", addressFrom.getCity());
                                addressFromJson.put("citycode", addressFrom.getCitycode());
                                addressFromJson.put("district", addressFrom.getDistrict());
                                addressFromJson.put("latitude", addressFrom.getLatitude());
                                addressFromJson.put("longitude", addressFrom.getLongitude());
                                addressFromJson.put("province", addressFrom.getProvince());
                                addressFromJson.put("streetAddress", addressFrom.getStreetAddress());
                            } else {
                                // Same as above: a missing origin address drops the "addressFrom"
                                // key.
                                addressFromJson = null;
                            }

                            scheduleObject.put("addressTo", addressToJson);
                            scheduleObject.put("addressFrom", addressFromJson);
                            scheduleObject.put("addTime", schedule.getAddTime());
                            scheduleObject.put("endTime", schedule.getEndTime());
                            scheduleObject.put("brief", schedule.getBrief());

                            JSONArray array = new JSONArray();
                            // Only each participant's userId is sent; a schedule with no
                            // participants gets an empty "users" array.
                            for (int i = 0; i < users.size(); i++) {
                                Schedule_user user = users.get(i);
                                JSONObject participantsJson = new JSONObject();
                                participantsJson.put("userId", user.getUserId());
                                array.put(participantsJson);
                            }
                            scheduleObject.put("users", array);

                            JSONObject ruleJson = new JSONObject();
                            if (rule != null) {
                                // The rule's own row id and its local schedule link are sent along
                                // with the recurrence fields.
                                ruleJson.put("id", rule.getId());
                                ruleJson.put("localScheduleId", rule.getLocalScheduleId());
                                ruleJson.put("frequency", rule.getFrequency());
                                ruleJson.put("interval", rule.getInterval());
                                ruleJson.put("weekDays", rule.getWeekDays());
                                ruleJson.put("monthDays", rule.getMonthDays());
                                ruleJson.put("months", rule.getMonths());
                                ruleJson.put("weeksOfTheMonth", rule.getWeeksOfTheMonth());
                                ruleJson.put("weeksOfTheYear", rule.getWeeksOfTheYear());
                                ruleJson.put("daysOfTheYear", rule.getDaysOfTheYear());
                                ruleJson.put("endTime", rule.getEndTime());
                                ruleJson.put("occurrenceCount", rule.getOccurrenceCount());
                                ruleJson.put("updateTime", rule.getUpdateTime());
                                ruleJson.put("addTime", rule.getAddTime());
                            } else {
                                // With no rule, the "rule" key is left out, as with the addresses.
                                ruleJson = null;
                            }
                            scheduleObject.put("rule", ruleJson);
                            // Appended only after every field was put; if a put throws, this
                            // schedule is left out of the upload and the others still go.
                            localSchedules.put(scheduleObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
}
