/*
 * Shows the schedules for one day and keeps them in a single list, mySchedules, which onCreate
 * creates and passes to the view through getListData. Later results from the local database or the
 * server are copied into that same object, followed by notifyDataChanged. The server path saves
 * the fetched list to the database and then rereads the database for the same date, so the
 * database is what gets displayed. Item clicks branch on editFlag to either the edit screen or a
 * group chat. Deletes go to the server first and then remove the row from both the database and
 * the list. All subscriber callbacks run on the Android main thread.
 */
package net.peltevan.app.frgschedule;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import net.peltevan.app.GlobalBeans;
import net.peltevan.app.R;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.bean.Result;
import net.peltevan.app.bean.schedule.ScheduleList;
import net.peltevan.app.data.MyDataManager;
import net.peltevan.app.db.Schedule;
import net.peltevan.app.util.DbUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ScheduleFrgPresenter extends BaseFrgPresenter {

    /**
     * Set by attachView, which must be called before onCreate, because onCreate calls the view at
     * once.
     */
    private ScheduleView scheduleView;

    /**
     * Today's date, fixed when the presenter is constructed; Calendar.MONTH is zero-based, so
     * March gives 2 + 1 = 3.
     */
    final int year = Calendar.getInstance().get(Calendar.YEAR);
    final int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    final int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

    /**
     * Created in onCreate and null before it, so loads and clicks need onCreate to have run first.
     */
    private List<Schedule> mySchedules;
    /**
     * Chooses the item-click route: true opens the edit screen, false opens the group chat; set by
     * onCreate and changeFlag.
     */
    private boolean editFlag;

    private MyDataManager dataManager;

    @Inject
    public ScheduleFrgPresenter(MyDataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void attachView(ScheduleView view) {
        this.scheduleView = view;
    }

    public void onCreate(boolean flag) {
        //初始化日程修改状态值
        this.editFlag = flag;
        //初始化日程列表
        mySchedules = new ArrayList<>();
        // The list is handed over before any load starts, so each async callback fills an object
        // the view already has.
        scheduleView.getListData(mySchedules);
        //加载本地数据
        loadLocalData(year, month, day);
        //发送请求
        loadRetrofit(GlobalBeans.getSelf().getOcKey(), String.valueOf(System.currentTimeMillis() / 1000), year, month, day);
        //初始化显示模式
        initMode();
        //显示日历
        scheduleView.showCalendar();
        // Runs before either async load delivers, so the view is first notified with an empty
        // list.
        scheduleView.notifyDataChanged(year, month, day);
    }

    /**
     * 发送retrofit请求
     *
     * @param authToken
     * @param timestamp
     * @param year
     * @param month
     * @param day
     */
    public void loadRetrofit(String authToken, String timestamp, final int year, final int month, final int day) {
        // Fetches, drops a null result, saves to the database and rereads the given date on the io
        // scheduler, then delivers on the main thread. The refresh indicator is stopped on every
        // outcome.
        dataManager.getScheduleList(authToken, timestamp)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .filter(new Func1<ScheduleList, Boolean>() {
                    @Override
                    public Boolean call(ScheduleList scheduleList) {
                        // A null server list is dropped here, so the stream completes with no
                        // onNext; onCompleted still stops the refresh indicator.
                        return scheduleList != null;
                    }
                })
                .flatMap(new Func1<ScheduleList, Observable<List<Schedule>>>() {
                    @Override
                    public Observable<List<Schedule>> call(ScheduleList scheduleList) {
                        // The save has to finish before the reread so that the rows returned
                        // include what was just fetched.
                        new DbUtil().saveLocalData(scheduleList, year, month, day);
                        return dataManager.getDbHelper().getSchedules(year, month, day);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Schedule>>() {
                    @Override
                    public void onCompleted() {
                        // After a successful onNext this is a second call, so the view has to
                        // tolerate onRefreshCompleted twice.
                        scheduleView.onRefreshCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        scheduleView.onRefreshCompleted();
                    }

                    @Override
                    public void onNext(List<Schedule> result) {
                        // Clearing and refilling keeps the object the view received; whichever of
                        // the local or server loads delivers last decides the contents.
                        mySchedules.clear();
                        mySchedules.addAll(result);
                        scheduleView.notifyDataChanged(year, month, day);
                        scheduleView.onRefreshCompleted();
                    }
                });
    }


    /**
     * 初始化显示模式
     */
    private void initMode() {
        // The view's own flag picks completeMode when true and simpleMode otherwise.
        boolean modeFlag = scheduleView.getModeFlag();
        if (modeFlag) {
            scheduleView.completeMode();
        } else {
            scheduleView.simpleMode();
        }
    }

    /**
     * 加载本地数据
     *
     * @param year
     * @param month
     * @param day
     */
    public void loadLocalData(final int year, final int month, final int day) {
        // Reads one date from the database off the main thread; on an error the list is left as it
        // was and only a stack trace is printed.
        dataManager.getDbHelper().getSchedules(year, month, day)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Schedule>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<Schedule> result) {
                        mySchedules.clear();
                        mySchedules.addAll(result);
                        scheduleView.notifyDataChanged(year, month, day);
                    }
                });
    }


    public void onClick(View view) {
        // Only the add-footer button is handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.bt_schedule_add_footer:
                scheduleView.jumpAdd(view);
                break;
            default:
                break;
        }
    }


    public void onRefresh(String timestamp, int year, int month, int day) {
        // The same server load as onCreate, but with the caller's timestamp and date.
        loadRetrofit(GlobalBeans.getSelf().getOcKey(), timestamp, year, month, day);
    }

    public void onPopCheck(RadioGroup group, int checkId) {
        // Only the simple and complete radio buttons act; any other id is ignored.
        switch (checkId) {
            case R.id.rb_pop_mode_simple:
                scheduleView.hidePerson();
                break;
            case R.id.rb_pop_mode_complete:
                scheduleView.showPerson();
                break;
        }
    }

    /**
     * 日程listview的item点击事件
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
        if (editFlag) {
            // The adapter position is one ahead of the list index: position 1 reads
            // mySchedules.get(0).
            scheduleView.jumpToEdit(mySchedules.get(position - 1).getId());//点击日程跳转到修改页面
        } else {
            // A chatId of 0 means there is no group chat, so only a message is shown; otherwise
            // the id goes to notEditGo as a string along with the brief.
            if (mySchedules.get(position - 1).getChatId() == 0) {
                scheduleView.showMessage("该日程尚未同步到网络，没有群组聊天");
            } else {
                scheduleView.notEditGo(String.valueOf(mySchedules.get(position - 1).getChatId()), mySchedules.get(position - 1).getBrief());//点击日程跳转到加入群聊页面
            }

        }

    }

    public void changeFlag(boolean flag) {
        this.editFlag = flag;
    }

    /**
     * 删除日程
     *
     * @param position
     */
    public void deleteSchedule(final int position) {
        // Unlike onItemClick, position indexes mySchedules directly, with no offset of one.
        dataManager.deleteSchedule(GlobalBeans.getSelf().getOcKey(), String.valueOf(mySchedules.get(position).getScheduleId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Result>() {
                    @Override
                    public void onCompleted() {
                        // Also called from onError, since onCompleted does not follow an error.
                        scheduleView.hideDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // When the request fails, a schedule with scheduleId 0 or none has never
                        // reached the server, so it is removed from the local database only.
                        if (mySchedules.get(position).getScheduleId() == null || mySchedules.get(position).getScheduleId() == 0) {
                            GlobalBeans.getSelf().getDaoSession().getScheduleDao().delete(mySchedules.get(position));
                            scheduleView.showMessage("本地日程删除成功");
                            // The row is deleted from the database before it is removed from the
                            // list, so that get(position) still refers to it.
                            mySchedules.remove(mySchedules.get(position));
                            // Zeros are passed in place of a date after a delete.
                            scheduleView.notifyDataChanged(0, 0, 0);
                        } else {
                            scheduleView.showMessage("网络日程删除失败，请检查网络连接");
                        }
                        scheduleView.hideDialog();
                    }

                    @Override
                    public void onNext(Result result) {
                        // The server's message is shown whatever the outcome; error 0 counts as
                        // success and the row is deleted locally.
                        scheduleView.showMessage(result.getContent());
                        if (result.getError() == 0) {
                            GlobalBeans.getSelf().getDaoSession().getScheduleDao().delete(mySchedules.get(position));
                            mySchedules.remove(mySchedules.get(position));
                            scheduleView.notifyDataChanged(0, 0, 0);
                        } else if (mySchedules.get(position).getScheduleId() == null || mySchedules.get(position).getScheduleId() == 0) {
                            GlobalBeans.getSelf().getDaoSession().getScheduleDao().delete(mySchedules.get(position));
                            scheduleView.showMessage("本地日程删除成功");
                            mySchedules.remove(mySchedules.get(position));
                            scheduleView.notifyDataChanged(0, 0, 0);
                        }
                    }
                });
    }
}
