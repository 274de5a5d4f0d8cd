/*
 * Wraps greenDAO queries on the app's database in RxJava Observables, reached through a lazily
 * created process-wide singleton. Each query method returns an Observable built with
 * Observable.create, whose call runs the query on the subscribing thread each time it is
 * subscribed and emits one result then completion, or an error. Queries reach their DAO session
 * through GlobalBeans.getSelf(), so that object must be set up before subscribing;
 * getLocalSchedules alone uses the local session. Some methods pass an empty list to onNext while
 * others send it to onError, so callers must handle each method's case.
 */
package net.peltevan.app.data;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import net.peltevan.app.GlobalBeans;
import net.peltevan.app.db.Address;
import net.peltevan.app.db.AddressDao;
import net.peltevan.app.db.Chat_group;
import net.peltevan.app.db.Chat_groupDao;
import net.peltevan.app.db.Login;
import net.peltevan.app.db.Remind;
import net.peltevan.app.db.Schedule;
import net.peltevan.app.db.ScheduleDao;
import net.peltevan.app.db.Schedule_rule;
import net.peltevan.app.db.Schedule_ruleDao;
import net.peltevan.app.db.Schedule_user;
import net.peltevan.app.db.Schedule_userDao;
import net.peltevan.app.db.User;
import net.peltevan.app.db.UserDao;
import net.peltevan.app.db.User_user;
import net.peltevan.app.db.User_userDao;
import net.peltevan.app.util.DateUtil;
import net.peltevan.app.util.DbUtil;
import net.peltevan.app.util.ListUtil;

import rx.Observable;
import rx.Subscriber;

/**
 * 封装数据库操作
 */
public class DbHelper {

    /**
     * Sole instance, created lazily by getInstance and kept in this static field afterwards.
     */
    private static DbHelper dbHelper;

    //单例模式
    public static synchronized DbHelper getInstance() {
        // The method is synchronized on the class, so two threads making the first call together
        // still create only one instance.
        if (dbHelper == null) {
            dbHelper = new DbHelper();
        }
        return dbHelper;
    }

    /**
     * Private, so getInstance is the only way for other classes to obtain a DbHelper.
     */
    private DbHelper() {
    }


    /**
     * 获取日程
     */
    public Observable<List<Schedule>> getSchedules(int year, int month, int day) {
        // Nothing is queried when this method returns; the work runs inside call on the
        // subscribing thread, again for every new subscription.
        return Observable.create(new Observable.OnSubscribe<List<Schedule>>() {
            @Override
            public void call(Subscriber<? super List<Schedule>> subscriber) {
                List<Schedule> result = new ArrayList<>();
                //得到过期的schedule
                List<Schedule> overSchedule = new DbUtil().getOverSchedule();
                // Overdue schedules from DbUtil are added first, whatever date was requested. The
                // same list is then handed to DbUtil.notOverSchedule together with the day, the
                // month and two DateUtil values built from the date, so anything that call puts in
                // it follows the overdue ones in the emitted list.
                result.addAll(overSchedule);
                //得到未过期的日程
                new DbUtil().notOverSchedule(DateUtil.getZero(year, month, day), DateUtil.getTwelve(year, month, day), result, day, month);
                if (result == null) {
                    subscriber.onError(new Exception("Schedules = null"));
                } else {
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                }
            }
        });
    }


    /**
     * 获取用户
     */
    public Observable<List<User>> getUsers(final Schedule_user schedule_user) {
        return Observable.create(new Observable.OnSubscribe<List<User>>() {
            @Override
            public void call(Subscriber<? super List<User>> subscriber) {
                //查询用户
                QueryBuilder<User> qb = GlobalBeans.getSelf().getDaoSession().getUserDao().queryBuilder();
                // Matches User rows whose UserId equals the participant's userId; the whole list
                // is emitted, and an empty one still goes to onNext.
                qb.where(UserDao.Properties.UserId.eq(schedule_user.getUserId()));
                List<User> users = qb.list();
                if (users == null) {
                    subscriber.onError(new Exception("Users == null"));
                } else {
                    subscriber.onNext(users);
                    subscriber.onCompleted();
                }
            }
        });
    }


    /**
     * Emits every User_user row whose AttentionId equals userId; an empty result is still
     * delivered through onNext rather than onError.
     */
    public Observable<List<User_user>> getUserRemarks(final int userId) {
        return Observable.create(new Observable.OnSubscribe<List<User_user>>() {
            @Override
            public void call(Subscriber<? super List<User_user>> subscriber) {
                //查询用户
                QueryBuilder<User_user> qb = GlobalBeans.getSelf().getDaoSession().getUser_userDao().queryBuilder();
                qb.where(User_userDao.Properties.AttentionId.eq(userId));
                List<User_user> users = qb.list();
                if (users == null) {
                    subscriber.onError(new Exception("User_user == null"));
                } else {
                    subscriber.onNext(users);
                    subscriber.onCompleted();
                }
            }
        });
    }


    /**
     * 根据日程获取用户
     */
    public Observable<List<Schedule_user>> getScheduleUsers(final Schedule schedule) {
        return Observable.create(new Observable.OnSubscribe<List<Schedule_user>>() {
            @Override
            public void call(Subscriber<? super List<Schedule_user>> subscriber) {
                //查询用户
                QueryBuilder<Schedule_user> qbUser = GlobalBeans.getSelf().getDaoSession().getSchedule_userDao().queryBuilder();
                // Participants are linked by LocalScheduleId to schedule.getId(), not to the
                // schedule's ScheduleId value, and the full list is emitted even when empty.
                qbUser.where(Schedule_userDao.Properties.LocalScheduleId.eq(schedule.getId()));
                List<Schedule_user> users = qbUser.list();
                if (users == null) {
                    subscriber.onError(new Exception("Schedule_users = null"));
                } else {
                    subscriber.onNext(users);
                    subscriber.onCompleted();
                }
            }
        });
    }


    /**
     * 根据日程获取地址
     */
    public Observable<List<Address>> getAddress(final Schedule schedule) {
        return Observable.create(new Observable.OnSubscribe<List<Address>>() {
            @Override
            public void call(Subscriber<? super List<Address>> subscriber) {
                //查询地址
                QueryBuilder<Address> qb = GlobalBeans.getSelf().getDaoSession().getAddressDao().queryBuilder();
                // Looks up Address rows whose Id equals schedule.getAddressToId(); an empty list
                // still reaches onNext.
                qb.where(AddressDao.Properties.Id.eq(schedule.getAddressToId()));
                List<Address> addressTo = qb.list();
                if (addressTo == null) {
                    subscriber.onError(new Exception("Addresses == null"));
                } else {
                    subscriber.onNext(addressTo);
                    subscriber.onCompleted();
                }
            }
        });
    }


    /**
     * 获取登录用户
     */
    public Observable<List<Login>> getLoginUser() {
        return Observable.create(new Observable.OnSubscribe<List<Login>>() {
            @Override
            public void call(Subscriber<? super List<Login>> subscriber) {
                //查询本地登录用户
                QueryBuilder<Login> qb = GlobalBeans.getSelf().getDaoSession().getLoginDao().queryBuilder();
                // No condition is set, so every Login row is emitted together in one list.
                List<Login> loginUsers = qb.list();
                if (loginUsers == null) {
                    subscriber.onError(new Exception("Login == null"));
                } else {
                    subscriber.onNext(loginUsers);
                    subscriber.onCompleted();
                }
            }
        });
    }


    /**
     * 本地日程
     */
    public Observable<List<Schedule>> getLocalSchedules() {
        return Observable.create(new Observable.OnSubscribe<List<Schedule>>() {
            @Override
            public void call(Subscriber<? super List<Schedule>> subscriber) {
                //查询本地日程
                QueryBuilder<Schedule> qb = GlobalBeans.getSelf().getLocalDaoSession().getScheduleDao().queryBuilder().where(ScheduleDao.Properties.ScheduleId.eq("0")).orderAsc(ScheduleDao.Properties.Id);
                List<Schedule> schedules = qb.list();
                if (schedules == null) {
                    subscriber.onError(new Exception("LocalSchedules == null"));
                } else {
                    subscriber.onNext(schedules);
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * 本地提醒
     */
    public Observable<List<Remind>> getLocalReminds() {
        return Observable.create(new Observable.OnSubscribe<List<Remind>>() {
            @Override
            public void call(Subscriber<? super List<Remind>> subscriber) {
                //查询本地提醒
                QueryBuilder<Remind> qb = GlobalBeans.getSelf().getDaoSession().getRemindDao().queryBuilder();
                List<Remind> reminds = qb.list();
                if (reminds == null) {
                    subscriber.onError(new Exception("LocalReminds == null"));
                } else {
                    subscriber.onNext(reminds);
                    subscriber.onCompleted();
                }
            }
        });
    }


    /**
     * 获取聊天群组
     */
    public Observable<List<Chat_group>> getChatGroup(final String targetId) {
        return Observable.create(new Observable.OnSubscribe<List<Chat_group>>() {
            @Override
            public void call(Subscriber<? super List<Chat_group>> subscriber) {
                QueryBuilder<Chat_group> qb = GlobalBeans.getSelf().getDaoSession().getChat_groupDao().queryBuilder();
                // Emits the groups whose ChatId equals targetId; an empty list is delivered
                // through onNext, not onError.
                qb.where(Chat_groupDao.Properties.ChatId.eq(targetId));
                List<Chat_group> groups = qb.list();
                if (groups == null) {
                    subscriber.onError(new Exception("Group == null"));
                } else {
                    subscriber.onNext(groups);
                    subscriber.onCompleted();
                }
            }
        });
    }


    /**
     * 获取聊天日程
     */
    public Observable<List<Schedule>> getChatSchedule(final String chatId) {
        return Observable.create(new Observable.OnSubscribe<List<Schedule>>() {
            @Override
            public void call(Subscriber<? super List<Schedule>> subscriber) {
                QueryBuilder<Schedule> qb = GlobalBeans.getSelf().getDaoSession().getScheduleDao().queryBuilder();
                qb.where(ScheduleDao.Properties.ChatId.eq(chatId));
                List<Schedule> schedules = qb.list();
                // Here an empty result is treated as failure: subscribers get onError, with the
                // same message text that getChatGroup uses, so a chat without schedules lands in
                // the error handler.
                if (ListUtil.isEmpty(schedules)) {
                    subscriber.onError(new Exception("Group == null"));
                } else {
                    subscriber.onNext(schedules);
                    subscriber.onCompleted();
                }
            }
        });
    }


    /**
     * 获取日程规则
     */
    public Observable<Schedule_rule> getSchedule_rule(final Schedule schedule) {
        return Observable.create(new Observable.OnSubscribe<Schedule_rule>() {
            @Override
            public void call(Subscriber<? super Schedule_rule> subscriber) {
                QueryBuilder<Schedule_rule> qb = GlobalBeans.getSelf().getDaoSession().getSchedule_ruleDao().queryBuilder();
                qb.where(Schedule_ruleDao.Properties.LocalScheduleId.eq(schedule.getId()));
                List<Schedule_rule> rules = qb.list();
                // Only the first matching rule is emitted; further rows with the same
                // LocalScheduleId are ignored, and no match at all ends in onError.
                if (!ListUtil.isEmpty(rules)) {
                    Schedule_rule rule = rules.get(0);
                    subscriber.onNext(rule);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new Exception("Rules == null"));
                }
            }
        });
    }


    /**
     * Runs DbUtil.clear directly on the calling thread, unlike the Observable methods that defer
     * their work until subscription.
     */
    public void clearDb() {
        new DbUtil().clear();
    }

    /**
     * Same synchronous delegation, this time to DbUtil.clearReminds.
     */
    public void clearReminds() {
        new DbUtil().clearReminds();
    }

    /**
     * 获取用户
     */
    public Observable<User> getUser(final String userId) {
        return Observable.create(new Observable.OnSubscribe<User>() {
            @Override
            public void call(Subscriber<? super User> subscriber) {
                //查询用户
                QueryBuilder<User> qb = GlobalBeans.getSelf().getDaoSession().getUserDao().queryBuilder();
                // The String userId is compared with the UserId property; when several rows match
                // only the first is emitted, and no match ends in onError.
                qb.where(UserDao.Properties.UserId.eq(userId));
                List<User> users = qb.list();
                if (!ListUtil.isEmpty(users)) {
                    User user = users.get(0);
                    subscriber.onNext(user);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new Exception("Users == null"));
                }
            }
        });
    }

    /**
     * 根据上次同步时间获取需要更新的日程
     */
    public Observable<List<Schedule>> getNeedsUpdateSchedule(final long syncTime) {
        return Observable.create(new Observable.OnSubscribe<List<Schedule>>() {
            @Override
            public void call(Subscriber<? super List<Schedule>> subscriber) {
                //查询更新时间晚于上次同步时间的日程
                QueryBuilder<Schedule> qb = GlobalBeans.getSelf().getDaoSession().getScheduleDao().queryBuilder();
                qb.where(ScheduleDao.Properties.UpdateTime.gt(syncTime));
                // Conditions added by repeated where calls on one QueryBuilder are joined with
                // AND, so qb keeps schedules updated after syncTime whose ScheduleId is not 0.
                qb.where(ScheduleDao.Properties.ScheduleId.notEq(0));
                //获取本地日程
                QueryBuilder<Schedule> qb2 = GlobalBeans.getSelf().getDaoSession().getScheduleDao().queryBuilder();
                // qb2 takes every schedule with ScheduleId 0, whatever its UpdateTime, in
                // ascending Id order.
                qb2.where(ScheduleDao.Properties.ScheduleId.eq(0)).orderAsc(ScheduleDao.Properties.Id);
                List<Schedule> result = qb.list();
                List<Schedule> schedules2 = qb2.list();
                // Example: with syncTime 1000, a schedule with ScheduleId 5 and UpdateTime 1200 is
                // in result, one with ScheduleId 5 and UpdateTime 900 is left out, and one with
                // ScheduleId 0 and UpdateTime 500 is appended after the changed ones.
                result.addAll(schedules2);//将两个结果合并
                // An empty merged list is reported through onError, so having nothing to send
                // reaches subscribers as an error.
                if (ListUtil.isEmpty(result)) {
                    subscriber.onError(new Exception("NeedsUpdateSchedules == null"));
                } else {
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                }
            }
        });
    }


}
