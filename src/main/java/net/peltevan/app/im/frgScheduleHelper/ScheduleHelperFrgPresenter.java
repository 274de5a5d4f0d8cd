/*
 * Loads reminds from the local database, reverses them and hands them to the view. It then serves
 * row taps, add, delete and clear-all requests. Each request runs on the io scheduler and reports
 * back on the Android main thread, so view calls happen on the UI thread. remindList is shared
 * state: row positions from the view index into it, so loadLocalReminds must have delivered before
 * onItemClick, addSchedule or deleteSchedule run. attachView must be called before any load, since
 * every callback calls the view.
 */
package net.peltevan.app.im.frgScheduleHelper;

import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import net.peltevan.app.GlobalBeans;
import net.peltevan.app.R;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.bean.RemindData;
import net.peltevan.app.bean.Result;
import net.peltevan.app.bean.user.EditBody;
import net.peltevan.app.data.MyDataManager;
import net.peltevan.app.db.Remind;
import net.peltevan.app.db.RemindDao;
import net.peltevan.app.event.AsyncEvent;
import net.peltevan.app.util.ListUtil;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//日程助手

public class ScheduleHelperFrgPresenter extends BaseFrgPresenter {
    /**
     * Set by attachView and still null before that call, yet every subscriber calls into it.
     */
    ScheduleHelperFrgView scheduleHelperFrgView;
    MyDataManager dataManager;

    /**
     * A reversed copy of the local reminds, built in loadLocalReminds. It is the same list object
     * that was handed to the view's adapter.
     */
    List<Remind> remindList;

    public void attachView(ScheduleHelperFrgView view) {
        this.scheduleHelperFrgView = view;
    }

    @Inject
    public ScheduleHelperFrgPresenter(MyDataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void onCreate() {
        loadLocalReminds();
    }

    public void loadLocalReminds() {
        dataManager.getDbHelper().getLocalReminds().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Remind>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<Remind> reminds) {
                        // The copy is reversed in place: database order A, B, C becomes C, B, A,
                        // and view positions refer to this reversed order.
                        remindList = new ArrayList<>();
                        remindList.addAll(reminds);
                        Collections.reverse(remindList);
                        scheduleHelperFrgView.getData(remindList);
                    }
                });
    }

    public void clearReminds() {
        // The server is asked first; local rows are changed only after it answers.
        dataManager.clearAllReminds(GlobalBeans.getSelf().getOcKey()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Result>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        scheduleHelperFrgView.showMessage("删除信息失败，请检查网络连接");
                    }

                    @Override
                    public void onNext(Result result) {
                        // The server's message is shown whatever the outcome, but local and
                        // in-memory data are cleared only when the error code is 0.
                        scheduleHelperFrgView.showMessage(result.getContent());
                        if (result.getError() == 0) {
                            dataManager.getDbHelper().clearReminds();

                            // The shared list is cleared in place, so the adapter holding it shows
                            // no rows after notifyDataChanged.
                            remindList.clear();
                            scheduleHelperFrgView.notifyDataChanged();
                        }
                    }
                });
    }

    public void onClick(int id) {
        switch (id) {
            case R.id.tv_dialog_quit:
                scheduleHelperFrgView.dismissDialog();
                break;
            case R.id.tv_dialog_quit_delete:
                scheduleHelperFrgView.dismissDialog();
                break;
        }
    }

    /**
     * Does nothing when the list is empty or the row's data is null or empty. Otherwise it parses
     * the data as JSON into RemindData. An isConfirmed of "1" always gives the already-added
     * notice. Any other value opens a confirm dialog, whose text depends on parentDel. For
     * example, parentDel 2 with isConfirmed "0" gives the prompt saying the creator has deleted
     * the schedule.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Gson gson = new Gson();
        if (ListUtil.isEmpty(remindList)) {
            // do nothing
        } else if (remindList.get(position).getData() == null || "".equals(remindList.get(position).getData())) {
            // do nothing
        } else {
            RemindData data = gson.fromJson(remindList.get(position).getData(), RemindData.class);
            if (data.getParentDel() == 0) {
                if ("1".equals(data.getIsConfirmed())) {
                    scheduleHelperFrgView.makeAlready();
                } else {
                    scheduleHelperFrgView.makeAlertDialog(position, "是否确认将该日程添加到我的日程表？");
                }
            } else {
                if ("1".equals(data.getIsConfirmed())) {
                    scheduleHelperFrgView.makeAlready();
                } else {
                    scheduleHelperFrgView.makeAlertDialog(position, "该日程创建者已删除，是否确认添加？");
                }
            }
        }
    }

    public void addSchedule(String ocKey, int position) {
        // The row's remindid is sent as a string.
        String remindId = String.valueOf(remindList.get(position).getRemindid());
        dataManager.addScheduleFromHelper(ocKey, remindId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EditBody>() {
                    // The dialog is closed on completion, and on error with a message.
                    @Override
                    public void onCompleted() {
                        scheduleHelperFrgView.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        scheduleHelperFrgView.showMessage("请检查网络");
                        scheduleHelperFrgView.dismissDialog();
                    }

                    @Override
                    public void onNext(EditBody editBody) {
                        // On success the message is shown, an AsyncEvent with code 8 is posted and
                        // the fragment's activity is finished. onCompleted then still runs and
                        // dismisses the dialog.
                        scheduleHelperFrgView.showMessage(editBody.getContent());
                        EventBus.getDefault().post(new AsyncEvent(8, ""));
                        scheduleHelperFrgView.finish();
                    }
                });
    }

    public void deleteSchedule(String ocKey, int position) {
        // Final because the subscriber below uses it to find the local row.
        final String remindId = String.valueOf(remindList.get(position).getRemindid());
        dataManager.deleteScheduleFromHelper(ocKey, remindId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EditBody>() {
                    @Override
                    public void onCompleted() {
                        scheduleHelperFrgView.dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        scheduleHelperFrgView.showMessage("请检查网络");
                        scheduleHelperFrgView.dismissDialog();
                    }

                    @Override
                    public void onNext(EditBody editBody) {
                        scheduleHelperFrgView.showMessage(editBody.getContent());

                        // The local row is found by remindid through the global DAO session, and
                        // this query runs on the main thread. reminds.get(0) expects at least one
                        // matching row. remindList itself is not changed, because the screen is
                        // finished instead.
                        RemindDao remindDao = GlobalBeans.getSelf().getDaoSession().getRemindDao();
                        QueryBuilder<Remind> qb = remindDao.queryBuilder();
                        qb.where(RemindDao.Properties.Remindid.eq(remindId));
                        List<Remind> reminds = qb.list();
                        remindDao.delete(reminds.get(0));
                        EventBus.getDefault().post(new AsyncEvent(8, ""));

                        scheduleHelperFrgView.finish();
                    }
                });
    }
}
