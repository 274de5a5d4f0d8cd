/*
 * Presenter for showing and deleting one stored schedule, keyed by its local row id. getSchedule
 * synchronously reads the schedule, its rule, both addresses and its linked users through the
 * greenDAO session held by GlobalBeans, and hands them to the view in a single setData call.
 * delete asks the server through MyDataManager when an account key is present, and only a
 * successful reply removes the local row; without a key the row is removed directly. attachView
 * must come first, since the results go out through mView.
 */
package net.peltevan.app.frgschedule.frgedit;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.peltevan.app.GlobalBeans;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.bean.Result;
import net.peltevan.app.data.MyDataManager;
import net.peltevan.app.db.Address;
import net.peltevan.app.db.AddressDao;
import net.peltevan.app.db.Schedule;
import net.peltevan.app.db.ScheduleDao;
import net.peltevan.app.db.Schedule_rule;
import net.peltevan.app.db.Schedule_ruleDao;
import net.peltevan.app.db.Schedule_user;
import net.peltevan.app.db.Schedule_userDao;
import net.peltevan.app.db.User;
import net.peltevan.app.db.UserDao;
import net.peltevan.app.event.AsyncEvent;
import net.peltevan.app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditPresenter extends BaseFrgPresenter {

    private MyDataManager mDataManager;
    private EditView mView;

    @Inject
    public EditPresenter(MyDataManager dataManager) {
        mDataManager = dataManager;
    }


    public void attachView(EditView view) {
        mView = view;
    }


    public void onCreate() {
        // getScheduleId returns nothing, so no loading happens here; any loading is left to the
        // view's implementation.
        mView.getScheduleId();
    }


    public void getSchedule(long localScheduleId){
        ScheduleDao scheduleDao= GlobalBeans.getSelf().getDaoSession().getScheduleDao();
        AddressDao addressDao=GlobalBeans.getSelf().getDaoSession().getAddressDao();
        Schedule_ruleDao schedule_ruleDao=GlobalBeans.getSelf().getDaoSession().getSchedule_ruleDao();
        Schedule_userDao schedule_userDao=GlobalBeans.getSelf().getDaoSession().getSchedule_userDao();
        UserDao userDao=GlobalBeans.getSelf().getDaoSession().getUserDao();

        // Blank entities stand in for a missing rule or address, so setData gets non-null objects
        // for those three even when a lookup finds nothing.
        Address addressFrom =new Address();
        Address addressTo=new Address();
        Schedule schedule=new Schedule();
        Schedule_rule schedule_rule=new Schedule_rule();
        List<User> users=new ArrayList<>();

        List<Schedule> ls_schedule=scheduleDao.queryBuilder().where(ScheduleDao.Properties.Id.eq(localScheduleId)).list();

        // Zero matches, or more than one, skips everything below, and setData is not called.
        if(ls_schedule.size()==1){
            //acquired schedule
            schedule=ls_schedule.get(0);
            long localId=schedule.getId();

            // Rules and user links are keyed by the schedule's local id. A rule is taken only when
            // exactly one matches.
            List<Schedule_rule> ls_schedule_rule=schedule_ruleDao.queryBuilder().where(Schedule_ruleDao.Properties.LocalScheduleId.eq(localId)).list();
            List<Schedule_user> ls_schedule_user=schedule_userDao.queryBuilder().where(Schedule_userDao.Properties.LocalScheduleId.eq(localId)).list();

            if(ls_schedule_rule.size()==1){
                //acquired schedule_rule
                schedule_rule=ls_schedule_rule.get(0);
            }

            //acquired schedule_addrs
            Integer addressFromId=schedule.getAddressFromId();
            Integer addressToId=schedule.getAddressToId();
            List<Address> ls_addressFrom=addressDao.queryBuilder().where(AddressDao.Properties.Id.eq(addressFromId)).list();
            List<Address> ls_addressTo=addressDao.queryBuilder().where(AddressDao.Properties.Id.eq(addressToId)).list();

            // Each address is taken only when exactly one row matches its id; otherwise the blank
            // Address stays.
            if(ls_addressFrom.size()==1){
                addressFrom=ls_addressFrom.get(0);
            }
            if(ls_addressTo.size()==1){
                addressTo=ls_addressTo.get(0);
            }

            //aquired schedule_users
            for(int i=0;i<ls_schedule_user.size();i++){
                // Users are matched by UserId and appended in link order, so a user linked twice
                // appears twice.
                List<User> ls_user=userDao.queryBuilder().where(UserDao.Properties.UserId.eq(ls_schedule_user.get(i).getUserId())).list();
                users.addAll(ls_user);
            }

            mView.setData(schedule,addressFrom,addressTo,schedule_rule,users);
        }
    }



    public void delete(long localScheduleId){
        String ocKey= GlobalBeans.getSelf().getOcKey();
        ScheduleDao scheduleDao=GlobalBeans.getSelf().getDaoSession().getScheduleDao();
        List<Schedule> lSchedule=scheduleDao.queryBuilder().where(ScheduleDao.Properties.Id.eq(localScheduleId)).list();
        if(lSchedule.size()==1){
            // The server-side schedule id, not the local key, names the schedule in the request.
            long scheduleId=lSchedule.get(0).getScheduleId().intValue();

            // A null key fails the second test, so both null and empty keys take the local-only
            // branch, which deletes without finishing the fragment.
            if(!"".equals(ocKey)&&ocKey!=null){
                mDataManager.deleteSchedule(ocKey,String.valueOf(scheduleId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Result>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                             // On a request failure the local row stays, and only a fixed failure
                             // toast appears.
                             ToastUtil.show("删除失败",mView.getCtx());
                            }

                            @Override
                            public void onNext(Result result) {

                                ToastUtil.show(result.getContent(),mView.getCtx());

                                // The server's message is shown for every reply. Only error code 0
                                // deletes the local row, posts an AsyncEvent carrying the key and
                                // finishes the fragment.
                                if(result.getError()==0){
                                    scheduleDao.deleteByKey(localScheduleId);
                                    AsyncEvent event=new AsyncEvent(4,ocKey,"");
                                    EventBus.getDefault().post(event);
                                    mView.fragmentFinish();
                                }

                            }
                        });
            }else{
                scheduleDao.deleteByKey(localScheduleId);
            }


        }
    }
}
