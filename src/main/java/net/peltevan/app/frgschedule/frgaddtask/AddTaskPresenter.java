/*
 * Runs a screen that adds new tasks or edits one existing task, all stored as schedules. The view
 * is set through attachView, and every method after the constructor uses it, so attachView must
 * come first. onCreate shows the list with one empty row, and onClick adds further rows once the
 * existing ones are filled in. saveSchedule and saveEdit first write the schedule and participant
 * rows to the local database. When a user is logged in, they then upload the data as Base64 JSON
 * through RxJava, with the request on the io scheduler and the reply on the main thread. Both post
 * an AsyncEvent and close the screen without waiting for that reply.
 */
package net.peltevan.app.frgschedule.frgaddtask;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.peltevan.app.GlobalBeans;
import net.peltevan.app.R;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.bean.Result;
import net.peltevan.app.bean.schedule.AddScheduleResult;
import net.peltevan.app.bean.schedule.AddTaskBean;
import net.peltevan.app.bean.schedule.ScheduleChatIdResult;
import net.peltevan.app.bean.schedule.SelectListUser;
import net.peltevan.app.data.MyDataManager;
import net.peltevan.app.db.Login;
import net.peltevan.app.db.LoginDao;
import net.peltevan.app.db.Schedule;
import net.peltevan.app.db.ScheduleDao;
import net.peltevan.app.db.Schedule_user;
import net.peltevan.app.db.Schedule_userDao;
import net.peltevan.app.event.AsyncEvent;
import net.peltevan.app.util.DialogUtil;
import net.peltevan.app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddTaskPresenter extends BaseFrgPresenter
{


    /**
     * Supplies the addSchedule, editSchedule and getScheduleChatId network calls; it is set once
     * by the injected constructor.
     */
    private MyDataManager dataManager;
    private AddTaskView mAddTaskView;



    @Inject
    public AddTaskPresenter(MyDataManager dataManager)
    {
        super();
        this.dataManager = dataManager;
    }
    public void attachView(AddTaskView addTaskView){
        mAddTaskView = addTaskView;
    }

    /**
     * Sets the list adapter first, then adds one empty task row for the user to fill in.
     */
    public void onCreate(){
        mAddTaskView.setAdapter();
        mAddTaskView.addEmptyTask();
    }
    /**
     * Only tv_add_new_task is handled; clicks on any other view id do nothing.
     */
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Every entry with view type 2 is checked. If its brief or end time is blank, no new row
            // is added.
            case R.id.tv_add_new_task:
                List<AddTaskBean> tasks = mAddTaskView.getTasks();
                for (int i = 0;i<tasks.size();i++){
                    if (tasks.get(i).getViewType()==2){
                        if (TextUtils.isEmpty(tasks.get(i).getBrief()) || "".equals(tasks.get(i).getBrief()) || "".equals(tasks.get(i).getEndTime()) || TextUtils.isEmpty(tasks.get(i).getEndTime())){
                            ToastUtil.show(mAddTaskView.getContext().getString(R.string.please_edit_complete_schedule),mAddTaskView.getContext());
                            // Returning stops at the first incomplete row, so only one toast
                            // appears and the list is left unchanged.
                            return;
                        }
                    }
                }
                mAddTaskView.addEmptyTask();
                break;
        }
    }

    /**
     * Each task becomes its own local Schedule row, with participant rows linked to it through the
     * local row id. The upload and the server-id write-back follow only for a logged-in user.
     */
    public void saveSchedule(List<AddTaskBean> tasks) {
        // These defaults stay in place when nobody is logged in, so the local rows are written
        // with owner id 0 and nothing is uploaded.
        int userId = 0;
        String scheduleMobile ="";
        String ocKey = "";
        if (!(GlobalBeans.getSelf().getUserId()==null || "".equals(GlobalBeans.getSelf().getUserId()))){
            LoginDao loginDao =  GlobalBeans.getSelf().getDaoSession().getLoginDao();
            List<Login> loginList = loginDao.queryBuilder().list();
            // Reads the key and mobile from the first Login row; an empty login table makes get(0)
            // throw IndexOutOfBoundsException.
            ocKey = loginList.get(0).getOcKey();
            // Integer.valueOf throws NumberFormatException if the stored user id is not numeric.
            userId = Integer.valueOf(GlobalBeans.getSelf().getUserId());
            scheduleMobile = loginList.get(0).getMobile();
        }

        // Creation end times must be in this pattern, for example "2020-03-05 14:30"; the time
        // picker's "2020-3-5 14:30" parses too.
        SimpleDateFormat formatter_two  = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Seconds since the epoch, shared by every row of this save; for example, 1583418600123 ms
        // becomes 1583418600.
        long addTime = System.currentTimeMillis()/1000;

        ScheduleDao scheduleDao = GlobalBeans.getSelf().getDaoSession().getScheduleDao();
        List<Long> localIds = new ArrayList<>();
        List<Schedule> schedules = new ArrayList<>();
        for (int i=0;i<tasks.size();i++){
            long endTime = 0;
            try {
                // parse gives milliseconds and dividing by 1000 gives seconds; on ParseException
                // endTime stays 0 and the row is still saved.
                endTime = formatter_two.parse(tasks.get(i).getEndTime()).getTime()/1000;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Schedule schedule = new Schedule();
            schedule.setParentId(0);
            schedule.setLocalldentifier(0);
            // Stays 0 until the server reply in onNext writes the server id into this row.
            schedule.setScheduleId(0);
            schedule.setUserId(userId);
            schedule.setAddressFromId(0);
            schedule.setBeginTime(0L);
            schedule.setIcoName("");
            schedule.setFlightNumber("");
            schedule.setStatus(0);
            // Stays 0 until getChatId stores the chat id returned by the server.
            schedule.setChatId(0);
            schedule.setUpdateTime(addTime);
            schedule.setAddressToId(0);
            schedule.setEndTime(endTime);
            schedule.setTypeId(1);
            schedule.setBrief(tasks.get(i).getBrief());
            schedule.setAddTime(addTime);
            schedule.setIsDeleted(0);
            // The returned row id is the local key, and localIds keeps the same index order as
            // tasks, which onNext relies on when matching server ids.
            long localId = scheduleDao.insert(schedule);
            localIds.add(localId);
            schedules.add(schedule);

            Schedule_userDao schedule_userDao = GlobalBeans.getSelf().getDaoSession().getSchedule_userDao();
            for (int j = 0;j<tasks.get(i).getUsers().size();j++){
                Schedule_user schedule_user = new Schedule_user();
                schedule_user.setLocalScheduleId((int)localId);
                schedule_user.setUserId(tasks.get(i).getUsers().get(j).getUserId());
                schedule_user.setIsConfirmed(0);
                schedule_user.setConfirmTime(0L);
                schedule_user.setAddTime(addTime);
                schedule_user.setIsDeleted(0);
                schedule_userDao.insert(schedule_user);
            }
            // The current user is always added as a participant after the selected users. No check
            // skips the current user among them, so selecting yourself gives a second row.
            Schedule_user schedule_user = new Schedule_user();
            schedule_user.setLocalScheduleId((int)localId);
            schedule_user.setUserId(userId);
            schedule_user.setIsConfirmed(0);
            schedule_user.setConfirmTime(0L);
            schedule_user.setAddTime(addTime);
            schedule_user.setIsDeleted(0);
            schedule_userDao.insert(schedule_user);
        }

        // Offline saves end here with local rows only, because the upload needs the key read from
        // the login row.
        if (!(GlobalBeans.getSelf().getUserId()==null || "".equals(GlobalBeans.getSelf().getUserId()))) {
            JSONArray sendJsonArray = new JSONArray();
            try {
                for (int i=0;i<tasks.size();i++){
                    JSONObject scheduleJson = new JSONObject();
                    scheduleJson.put("userId",userId);
                    scheduleJson.put("typeId",1);

                    scheduleJson.put("addTime",addTime);
                    // The end time stored above, 0 where it failed to parse, so every task is sent.
                    long endTime = schedules.get(i).getEndTime();
                    scheduleJson.put("endTime",endTime);
                    scheduleJson.put("brief",tasks.get(i).getBrief());
                    JSONArray usersJsonArray = new JSONArray();
                    for (int j=0;j<tasks.get(i).getUsers().size();j++) {
                        SelectListUser selectListUser = tasks.get(i).getUsers().get(j);
                        JSONObject user = new JSONObject();
                        user.put("isUser", selectListUser.getIsRegistered());
                        user.put( "mobile",selectListUser.getMobile());
                        user.put("userId", selectListUser.getUserId());
                        usersJsonArray.put(user);
                    }
                    // The current user is always appended last with isUser 1, matching the extra
                    // local participant row.
                    JSONObject userMy = new JSONObject();
                    userMy.put("isUser", 1);
                    userMy.put( "mobile",scheduleMobile);
                    userMy.put("userId", userId);
                    usersJsonArray.put(userMy);
                    scheduleJson.put("users", usersJsonArray);
                    sendJsonArray.put(scheduleJson);
                }
            } catch (JSONException e) {
                    e.printStackTrace();
            }

            // getBytes() uses the platform charset, which is UTF-8 on Android; the DEFAULT flag
            // wraps the Base64 output with line breaks.
            byte[] byte64 = android.util.Base64.encode(sendJsonArray.toString().getBytes(), android.util.Base64.DEFAULT);
            String scheduleStr = new String(byte64);
            // ocKey is assigned twice, so it is not effectively final and the anonymous subscriber
            // cannot capture it; this copy can be captured.
            String finalOcKey = ocKey;
            dataManager.addSchedule(ocKey, scheduleStr).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<AddScheduleResult>() {
                @Override
                public void onCompleted() {
                }
                @Override
                public void onError(Throwable e) {
                    // On failure only a toast is shown; the local rows keep scheduleId 0.
                    ToastUtil.show("同步网络失败，请检查网络",mAddTaskView.getContext());
                    e.printStackTrace();
                }
                @Override
                public void onNext(AddScheduleResult result) {
                    ToastUtil.show(result.getContent(),mAddTaskView.getContext());
                    // Error 1 does nothing beyond the toast already shown with the server's
                    // content text.
                    if (result.getError()==1){
                    }else if (result.getError()==0){
                        // Pairs local and server ids by position. For example, local ids [7, 8]
                        // with server ids [101, 102] put 101 into row 7 and 102 into row 8. A
                        // shorter server list throws.
                        for (int i=0;i<localIds.size();i++){
                            List<Schedule> scheduleList = scheduleDao.queryBuilder().where(ScheduleDao.Properties.Id.eq(localIds.get(i))).list();
                            // The row is updated only when exactly one row matches its local id.
                            if (scheduleList.size()==1){
                                Schedule schedule = scheduleList.get(0);
                                schedule.setScheduleId(result.getScheduleId().get(i));
                                scheduleDao.update(schedule);
                                // Called after the update because getChatId finds the row by its
                                // server scheduleId.
                                getChatId(finalOcKey,result.getScheduleId().get(i));
                            }
                        }
                    }
                }
            });
        }

        // Reached right after subscribing, before any server reply, so the dialog closes while the
        // upload may still be running.
        DialogUtil.dismissProgressDialog();
        boolean saveSuccess = true;
        // Any local row id of 0 counts as a failed insert; the first one found shows a toast and
        // keeps the screen open.
        for (int i =0;i<localIds.size();i++){
            if (localIds.get(i)==0){
                ToastUtil.show("本地添加失败",mAddTaskView.getContext());
                saveSuccess=false;
                break;
            }
        }

        if (saveSuccess) {
            // Posted on the default EventBus for its subscribers, and only after every local
            // insert got a non-zero id.
            AsyncEvent scheduleAsync = new AsyncEvent(4,ocKey,"");
            EventBus.getDefault().post(scheduleAsync);
            mAddTaskView.fragmentFinish();
        }
    }


    /**
     * Asks the server for the chat id of one server schedule id and stores it on the matching
     * local row. Errors are ignored, so that row keeps chatId 0.
     */
    private void getChatId(String ocKey, int scheduleId){
        dataManager.getScheduleChatId(ocKey, String.valueOf(scheduleId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ScheduleChatIdResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ScheduleChatIdResult scheduleChatIdResult) {
                ScheduleDao scheduleDao = GlobalBeans.getSelf().getDaoSession().getScheduleDao();
                // Finds the row by server ScheduleId, which onNext stores before calling this
                // method; the row is changed only on exactly one match.
                List<Schedule> scheduleList = scheduleDao.queryBuilder().where(ScheduleDao.Properties.ScheduleId.eq(scheduleId)).list();
                if (scheduleList.size()==1){
                    Schedule schedule = scheduleList.get(0);
                    schedule.setChatId(Integer.valueOf(scheduleChatIdResult.getChatId()));
                    scheduleDao.update(schedule);
                }
            }
        });
    }

    /**
     * Overwrites oldSchedule with the first task in the list and ignores any further entries. It
     * then replaces the schedule's participant rows, sends the edit when logged in, and always
     * closes the screen.
     */
    public void saveEdit(List<AddTaskBean> tasks,Schedule oldSchedule){
        int userId = 0;
        String ocKey = "";
        String scheduleMobile ="";
        if (!(GlobalBeans.getSelf().getUserId()==null || "".equals(GlobalBeans.getSelf().getUserId()))){
            LoginDao loginDao =  GlobalBeans.getSelf().getDaoSession().getLoginDao();
            List<Login> loginList = loginDao.queryBuilder().list();
            // Unlike saveSchedule, the key comes from GlobalBeans; the login row supplies only the
            // mobile.
            ocKey = GlobalBeans.getSelf().getOcKey();
            userId = Integer.valueOf(GlobalBeans.getSelf().getUserId());
            scheduleMobile = loginList.get(0).getMobile();
        }

        // Edit end times use the time picker's form, with the year. A parse failure leaves
        // endTime 0.
        SimpleDateFormat formatter_two  = new SimpleDateFormat("yyyy-M-d HH:mm");
        long addTime = System.currentTimeMillis()/1000;

        ScheduleDao scheduleDao = GlobalBeans.getSelf().getDaoSession().getScheduleDao();

        long endTime = 0;
        try {
            endTime = formatter_two.parse(tasks.get(0).getEndTime()).getTime()/1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Reuses the old primary key so update replaces that row. It keeps the old ids, owner,
        // icon, flight number, chat id and addTime. Address ids and begin time are reset to 0, and
        // the status comes from the task's state.
        Schedule newSchedule = new Schedule();
        newSchedule.setId(oldSchedule.getId());
        newSchedule.setParentId(oldSchedule.getParentId());
        newSchedule.setLocalldentifier(oldSchedule.getLocalldentifier());
        newSchedule.setScheduleId(oldSchedule.getScheduleId());
        newSchedule.setUserId(oldSchedule.getUserId());
        newSchedule.setAddressFromId(0);
        newSchedule.setBeginTime(0L);
        newSchedule.setIcoName(oldSchedule.getIcoName());
        newSchedule.setFlightNumber(oldSchedule.getFlightNumber());
        newSchedule.setStatus(tasks.get(0).getState());
        newSchedule.setChatId(oldSchedule.getChatId());
        newSchedule.setUpdateTime(addTime);
        newSchedule.setAddressToId(0);
        newSchedule.setEndTime(endTime);
        newSchedule.setTypeId(1);
        newSchedule.setBrief(tasks.get(0).getBrief());
        newSchedule.setAddTime(oldSchedule.getAddTime());
        newSchedule.setIsDeleted(0);
        scheduleDao.update(newSchedule);



        long localScheduleId = oldSchedule.getId();

        Schedule_userDao schedule_userDao = GlobalBeans.getSelf().getDaoSession().getSchedule_userDao();

        // The old participants are all deleted and the current selection is re-inserted, rather
        // than updating the rows in place.
        List<Schedule_user> schedule_userList = schedule_userDao.queryBuilder().where(Schedule_userDao.Properties.LocalScheduleId.eq(localScheduleId)).list();
        for (Schedule_user schedule_user:schedule_userList){
            schedule_userDao.delete(schedule_user);
        }

        for (int j = 0;j<tasks.get(0).getUsers().size();j++){
            // Skips the schedule owner among the selected users. The row added after the loop uses
            // the current user's id, so when the owner is the current user only one row results.
            if (tasks.get(0).getUsers().get(j).getUserId()!=oldSchedule.getUserId()){
                Schedule_user schedule_user = new Schedule_user();
                schedule_user.setLocalScheduleId((int)localScheduleId);
                schedule_user.setUserId(tasks.get(0).getUsers().get(j).getUserId());
                schedule_user.setIsConfirmed(0);
                schedule_user.setConfirmTime(0L);
                schedule_user.setAddTime(addTime);
                schedule_user.setIsDeleted(0);
                schedule_userDao.insert(schedule_user);
            }
        }
        Schedule_user schedule_user = new Schedule_user();
        schedule_user.setLocalScheduleId((int)localScheduleId);
        schedule_user.setUserId(userId);
        schedule_user.setIsConfirmed(0);
        schedule_user.setConfirmTime(0L);
        schedule_user.setAddTime(addTime);
        schedule_user.setIsDeleted(0);
        schedule_userDao.insert(schedule_user);

        if (!(GlobalBeans.getSelf().getUserId()==null || "".equals(GlobalBeans.getSelf().getUserId()))) {

                JSONObject scheduleJson = new JSONObject();
                try {
                    scheduleJson.put("userId", userId);
                    // The server id comes from the old row; it is 0 if that schedule never got a
                    // server id.
                    scheduleJson.put("scheduleId",oldSchedule.getScheduleId());
                    scheduleJson.put("brief", tasks.get(0).getBrief());
                    scheduleJson.put("typeId", 1);

                    // Empty addressTo, addressFrom and rule objects are sent for the task type.
                    JSONObject addressToJson = new JSONObject();
                    JSONObject addressFromJson = new JSONObject();
                    JSONObject rulesJson = new JSONObject();
                    scheduleJson.put("addressTo", addressToJson);
                    scheduleJson.put("addressFrom", addressFromJson);
                    scheduleJson.put("rule", rulesJson);
                    scheduleJson.put("addTime", addTime);

                    scheduleJson.put("endTime", endTime);
                    JSONArray usersJsonArray = new JSONArray();
                    // Unlike the local rows, the JSON users list has no owner filter, so the owner
                    // is sent once for each time it appears among the selected users.
                    for (int j = 0; j < tasks.get(0).getUsers().size(); j++) {

                        SelectListUser selectListUser = tasks.get(0).getUsers().get(j);
                        JSONObject user = new JSONObject();
                        user.put("isUser", selectListUser.getIsRegistered());
                        user.put( "mobile",selectListUser.getMobile());
                        user.put("userId", selectListUser.getUserId());
                        usersJsonArray.put(user);
                    }
                    JSONObject userMy = new JSONObject();
                    userMy.put("isUser", 1);
                    userMy.put( "mobile",scheduleMobile);
                    userMy.put("userId", userId);
                    usersJsonArray.put(userMy);
                    scheduleJson.put("users", usersJsonArray);

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            byte[] byte64 = android.util.Base64.encode(scheduleJson.toString().getBytes(), android.util.Base64.DEFAULT);
            String scheduleStr = new String(byte64);
            dataManager.editSchedule(ocKey, scheduleStr).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Result>() {
                @Override
                public void onCompleted() {

                }

                // Transport errors are ignored silently; only a reply with error 1 shows a toast.
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Result result) {
                    if (result.getError()==1){
                        ToastUtil.show("同步网络失败，请检查网络",mAddTaskView.getContext());
                    }else if (result.getError()==0){

                    }
                }
            });
        }
        // Runs right after subscribing, so the screen closes whether or not the edit reaches the
        // server.
        DialogUtil.dismissProgressDialog();
        AsyncEvent scheduleAsync = new AsyncEvent(4,ocKey,"");
        EventBus.getDefault().post(scheduleAsync);
        mAddTaskView.fragmentFinish();
    }

    /**
     * When the view is present, a dialog asks whether to give up the edit. "Give up" closes the
     * screen, while "continue editing" has no listener and only dismisses the dialog. Without a
     * view the screen closes at once.
     */
    public void onBackPressed(){
        if (mAddTaskView.ifViewNotNull()){
            AlertDialog saveDialog = new android.support.v7.app.AlertDialog.Builder(mAddTaskView.getContext()).setTitle(mAddTaskView.getContext().getString(R.string.whether_to_give_up_edit)).setNegativeButton(mAddTaskView.getContext().getString(R.string.give_up), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mAddTaskView.fragmentFinish();
                }
            }).setPositiveButton(mAddTaskView.getContext().getString(R.string.continue_editing), null).show();
            // show() must run first or getButton returns null.
            saveDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mAddTaskView.getContext().getResources().getColor(R.color.light_gray));
            saveDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mAddTaskView.getContext().getResources().getColor(R.color.color_467fff));
        }else {
            mAddTaskView.fragmentFinish();
        }
    }

}
