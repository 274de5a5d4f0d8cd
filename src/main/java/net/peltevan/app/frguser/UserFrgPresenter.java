/*
 * Runs the user screen. It decides the logged-in state from the saved userId, shows the stored
 * Login row, refreshes the profile from the server and saves it through DbUtil, and uploads a new
 * head icon. Schedule sync walks every local schedule and turns each one, with its two addresses,
 * its participants and its first rule, into one JSON array. That array is sent Base64-encoded with
 * the key, and the server's IDs are then written back into unsent rows. attachView must be called
 * first, because every callback reports to userView; the ocKey field is filled by loadLocalLogin
 * and read by the crop result in onActivityResult.
 */
package net.peltevan.app.frguser;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.view.View;

import de.greenrobot.dao.query.QueryBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.GlobalBeans;
import net.peltevan.app.R;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.bean.ResultUpdate;
import net.peltevan.app.bean.user.EditBody;
import net.peltevan.app.bean.user.NetUser;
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
import net.peltevan.app.util.DbUtil;
import net.peltevan.app.util.ListUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserFrgPresenter extends BaseFrgPresenter {
    /**
     * Receives every UI update; it is null until attachView runs, so each method below needs the
     * view attached first.
     */
    private UserView userView;
    /**
     * Source of the local database observables and of the network calls for profile, schedule
     * upload and head icon.
     */
    private MyDataManager dataManager;
    /**
     * Key copied from the local Login row when loadLocalLogin delivers it; until then it stays
     * null, and case 2 of onActivityResult uploads with whatever it holds.
     */
    private String ocKey;
    /**
     * Dagger builds the presenter through UserFrgPresenter_Factory, which passes in the
     * MyDataManager from its provider.
     */
    @Inject
    public UserFrgPresenter(MyDataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void attachView(UserView view) {
        userView = view;
    }

    public void onCreate() {
        // The "login_info" preferences decide the logged-in state here, not the Login table; an
        // absent userId reads as the empty string.
        SharedPreferences  sp= DaoApp.getAppContext().getSharedPreferences("login_info", Activity.MODE_PRIVATE);
        String userId=sp.getString("userId","");
        if (!"".equals(userId)){
            // loadLocalLogin sets the ocKey field only when its asynchronous result arrives, so the
            // profile is loaded with the key GlobalBeans restored at start.
            loadLocalLogin();
            loadRetrofit(GlobalBeans.getSelf().getOcKey());
        }else{
            // With no saved userId, neither the local row nor the server is consulted.
            userView.showUnLoggined();
        }

    }

    /**
     * Sync goes in three steps: collect and serialize all local schedules, upload the Base64
     * payload only once the schedule stream completes, then write the returned server IDs back.
     */
    public void loadUpdate(final String ocKey) {
        final List<Long> scheduleIds=new ArrayList<>();
        // Filled one object per schedule in onNext and read only in onCompleted, so the payload
        // holds every schedule that serialized without a JSONException.
        final JSONArray localSchedules=new JSONArray();
        // getLocalSchedules emits one list, and flatMap splits it so that onNext runs once per
        // schedule; because of observeOn, the per-schedule queries in onNext run on the main
        // thread.
        dataManager.getDbHelper().getLocalSchedules().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<Schedule>, Observable<Schedule>>() {
            @Override
            public Observable<Schedule> call(List<Schedule> schedules) {
                return Observable.from(schedules);
            }
        }).subscribe(new Subscriber<Schedule>() {
            @Override
            public void onCompleted() {
                // Base64.DEFAULT wraps the output with line breaks, and getBytes uses the platform
                // default charset, so the server receives the JSON text in that encoding, wrapped.
                byte[] encode = Base64.encode(localSchedules.toString().getBytes(), Base64.DEFAULT);
                String scheduleBase64=new String(encode);
                // The upload starts only after every schedule has been added; an empty table still
                // sends an encoded "[]".
                dataManager.update(ocKey,scheduleBase64).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResultUpdate>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResultUpdate resultUpdate) {
                        // The server's message is shown whether or not the reply reports an error.
                        userView.showMessage(resultUpdate.getContent());

                        // The event is posted on every reply, before the error code is checked.
                        EventBus.getDefault().post(new AsyncEvent(5, ocKey, GlobalBeans.getSelf().getUserId()));
                        // 将服务器返回的日程ID依次写回尚未上传（ScheduleId为0）的本地日程
                        ScheduleDao scheduleDao = GlobalBeans.getSelf().getLocalDaoSession().getScheduleDao();
                        // Server IDs are matched to local rows by position. The i-th returned ID
                        // goes to the i-th row whose ScheduleId is "0", in row id order as they
                        // were sent; only a success carries IDs, and IDs past the rows are unused.
                        QueryBuilder<Schedule> qb = scheduleDao.queryBuilder().where(ScheduleDao.Properties.ScheduleId.eq("0")).orderAsc(ScheduleDao.Properties.Id);
                        List<Schedule> mSchedules = qb.list();
                        for(int i = 0;resultUpdate.getError()==0&&i<resultUpdate.getScheduleId().size()&&i<mSchedules.size();i++){
                            mSchedules.get(i).setScheduleId(resultUpdate.getScheduleId().get(i));
                            scheduleDao.update(mSchedules.get(i));
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // After an error, onCompleted never runs, so nothing is uploaded.
                e.printStackTrace();
            }

            @Override
            public void onNext(Schedule schedule) {
                scheduleIds.add(schedule.getId());
                // Each address is looked up by the id stored on the schedule; if several rows
                // match, only the first is used, and a missing address leaves the variable null.
                QueryBuilder<Address> qbAddressFrom = GlobalBeans.getSelf().getLocalDaoSession().getAddressDao().queryBuilder().where(AddressDao.Properties.Id.eq(schedule.getAddressFromId()));
                QueryBuilder<Address> qbAddressTo = GlobalBeans.getSelf().getLocalDaoSession().getAddressDao().queryBuilder().where(AddressDao.Properties.Id.eq(schedule.getAddressToId()));
                // Participants and rules are looked up by the schedule's row Id, which their
                // LocalScheduleId holds.
                QueryBuilder<Schedule_user> qbSchedulsUser = GlobalBeans.getSelf().getLocalDaoSession().getSchedule_userDao().queryBuilder().where(Schedule_userDao.Properties.LocalScheduleId.eq(schedule.getId()));
                // Only the first rule found is serialized, even when more rows point at this
                // schedule.
                QueryBuilder<Schedule_rule> qbRule = GlobalBeans.getSelf().getLocalDaoSession().getSchedule_ruleDao().queryBuilder().where(Schedule_ruleDao.Properties.LocalScheduleId.eq(schedule.getId()));
                List<Address> addressFroms = qbAddressFrom.list();
                List<Address> addressTos = qbAddressTo.list();
                List<Schedule_user> users = qbSchedulsUser.list();
                List<Schedule_rule> rules = qbRule.list();
                Address addressFrom=null;
                Address addressTo=null;
                Schedule_rule rule=null;
                if(!ListUtil.isEmpty(addressFroms)){
                     addressFrom = addressFroms.get(0);
                }
                if(!ListUtil.isEmpty(addressTos)){
                     addressTo = addressTos.get(0);
                }
                if(!ListUtil.isEmpty(rules)){
                    rule = rules.get(0);
                }
                // Each object holds userId, typeId, both addresses, addTime, endTime, brief, a
                // users array and a rule.
                JSONObject scheduleObject=new JSONObject();

                try {
                    scheduleObject.put("userId",schedule.getUserId());
                    scheduleObject.put("typeId",schedule.getTypeId());
                    JSONObject addressToJson=new JSONObject();
                    JSONObject addressFromJson=new JSONObject();
                    if(addressTo!=null){
                        addressToJson.put("address",addressTo.getAddress());
                        addressToJson.put("addTime",addressTo.getAddTime());
                        addressToJson.put("city",addressTo.getCity());
                        addressToJson.put("citycode",addressTo.getCitycode());
                        addressToJson.put("district",addressTo.getDistrict());
                        addressToJson.put("latitude",addressTo.getLatitude());
                        addressToJson.put("longitude",addressTo.getLongitude());
                        addressToJson.put("province",addressTo.getProvince());
                        addressToJson.put("streetAddress",addressTo.getStreetAddress());
                    }else{
                        // JSONObject.put with a null value removes the key, so a schedule without
                        // a destination has no "addressTo" entry at all, not an empty object.
                        addressToJson=null;
                    }
                    if(addressFrom!=null){
                        addressFromJson.put("address",addressFrom.getAddress());
                        addressFromJson.put("addTime",addressFrom.getAddTime());
                        addressFromJson.put("city",addressFrom.getCity());
                        addressFromJson.put("citycode",addressFrom.getCitycode());
                        addressFromJson.put("district",addressFrom.getDistrict());
                        addressFromJson.put("latitude",addressFrom.getLatitude());
                        addressFromJson.put("longitude",addressFrom.getLongitude());
                        addressFromJson.put("province",addressFrom.getProvince());
                        addressFromJson.put("streetAddress",addressFrom.getStreetAddress());
                    }else{
                        // Same as for addressTo: a missing origin drops the "addressFrom" key.
                        addressFromJson=null;
                    }

                    scheduleObject.put("addressTo",addressToJson);
                    scheduleObject.put("addressFrom",addressFromJson);
                    scheduleObject.put("addTime",schedule.getAddTime());
                    scheduleObject.put("endTime",schedule.getEndTime());
                    scheduleObject.put("brief",schedule.getBrief());
                    JSONArray array=new JSONArray();
                    // Every participant row is sent, including those whose isDeleted flag is set;
                    // with no participants the array is empty, giving "users": [].
                    for(int j=0;j<users.size();j++){
                        Schedule_user user = users.get(j);
                        JSONObject participantsJson=new JSONObject();
                        participantsJson.put("userId",user.getUserId());
                        participantsJson.put("isConfirmed",user.getIsConfirmed());
                        participantsJson.put("confirmTime",user.getConfirmTime());
                        participantsJson.put("addTime",user.getAddTime());
                        participantsJson.put("isDeleted",user.getIsDeleted());
                        array.put(participantsJson);
                    }
                    scheduleObject.put("users",array);
                    JSONObject ruleJson=new JSONObject();
                    if(rule!=null){
                        // The rule carries its own row id and the local schedule id next to the
                        // recurrence fields.
                        ruleJson.put("id",rule.getId());
                        ruleJson.put("localScheduleId",rule.getLocalScheduleId());
                        ruleJson.put("frequency",rule.getFrequency());
                        ruleJson.put("interval",rule.getInterval());
                        ruleJson.put("weekDays",rule.getWeekDays());
                        ruleJson.put("monthDays",rule.getMonthDays());
                        ruleJson.put("months",rule.getMonths());
                        ruleJson.put("weeksOfTheMonth",rule.getWeeksOfTheMonth());
                        ruleJson.put("weeksOfTheYear",rule.getWeeksOfTheYear());
                        ruleJson.put("daysOfTheYear",rule.getDaysOfTheYear());
                        ruleJson.put("endTime",rule.getEndTime());
                        ruleJson.put("occurrenceCount",rule.getOccurrenceCount());
                        ruleJson.put("updateTime",rule.getUpdateTime());
                        ruleJson.put("addTime",rule.getAddTime());
                    }else{
                        // Setting this to null omits the "rule" key for a schedule without a rule.
                        ruleJson=null;
                    }
                    scheduleObject.put("rule",ruleJson);
                    // Added only after every put has succeeded; a JSONException earlier skips this
                    // schedule and leaves the rest of the payload intact.
                    localSchedules.put(scheduleObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the stored Login rows; an empty list is filtered out, so no callback fires and the
     * view keeps its current state, while otherwise the first row fills the view.
     */
    public void loadLocalLogin() {
        dataManager.getDbHelper().getLoginUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<List<Login>, Boolean>() {
                    @Override
                    public Boolean call(List<Login> logins) {
                        return !ListUtil.isEmpty(logins);
                    }
                })
                .map(new Func1<List<Login>, Login>() {
                    @Override
                    public Login call(List<Login> logins) {
                        return logins.get(0);
                    }
                })
                .subscribe(new Subscriber<Login>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A database error switches the view to the logged-out state.
                        userView.showUnLoggined();
                    }

                    @Override
                    public void onNext(Login login) {
                        userView.fillData(login);
                        // Kept for the later head-icon upload from onActivityResult.
                        ocKey = login.getOcKey();
                        userView.showLoggined();
                    }
                });
    }

    /**
     * Only the exit view is handled, and it changes just the view; the preferences and the stored
     * Login row stay as they are.
     */
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_user_exit:
                userView.showUnLoggined();
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the profile, saves its MyInfo through DbUtil.saveLogin, and shows the Login that
     * call returns.
     */
    public void loadRetrofit(String ocKey) {
        Observable<NetUser> observable= dataManager.getUserData(ocKey);
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<NetUser, Login>() {
                    @Override
                    public Login call(NetUser data) {
                        // This database write runs on the main thread, because the observeOn
                        // before map moves emissions there.
                        return new DbUtil().saveLogin(data.getMyInfo());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Login>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                    @Override
                    public void onNext(Login info) {
                        userView.fillData(info);
                    }
                });
    }

    /**
     * Sends the key as a text/plain part and the file as an image/png part; the server's message
     * is shown from inside flatMap, and only its error code goes on.
     */
    public void uploadHeadIcon(String ocKey,File img) {
        RequestBody ocKeybody = RequestBody.create(MediaType.parse("text/plain"), ocKey);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), img);
        dataManager.uploadHeadIcon(ocKeybody, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<EditBody, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(EditBody editBody) {
                        userView.showMessage(editBody.getContent());
                        return Observable.just(editBody.getError());
                    }
                })
                .subscribe(new Subscriber<Integer>() {
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onError(Throwable e) {
                                   // Shown for transport or stream failures; a server reply with a
                                   // non-zero error code shows that reply's message instead.
                                   userView.showMessage("修改失败！请检查网络连接！");
                               }

                               @Override
                               public void onNext(Integer error) {
                                   // An error code of 0 means success, after which the profile is
                                   // fetched again with the same key so that the new icon appears.
                                   if (error==0){
                                        loadRetrofit(ocKey);
                                   }
                               }
                           });
    }

    /**
     * Request 0 takes the picked image's Uri from the result, request 1 uses img.jpg in external
     * storage, and request 2 shows the result and uploads that same img.jpg with the ocKey field;
     * any other code is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                // Without returned data there is no Uri, so nothing is opened.
                if (data != null) {
                    userView.jumpPhotoStories(data.getData());
                }
                break;
            case 1:
                // No result data is needed here; the image is read from the fixed img.jpg path in
                // external storage.
                userView.jumpPhotoStories(Uri.fromFile(new File(Environment
                        .getExternalStorageDirectory(), "img.jpg")));
                break;
            case 2:
                if (data != null) {
                    userView.getImageToView(data);
                    // Uploads the fixed file, not the returned intent, using the field key that
                    // loadLocalLogin set.
                    uploadHeadIcon(ocKey,new File(Environment.getExternalStorageDirectory(),"img.jpg"));
                }
                break;
        }

    }

}
