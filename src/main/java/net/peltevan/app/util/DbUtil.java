package net.peltevan.app.util;

import java.util.Calendar;
import java.util.List;

import net.peltevan.app.GlobalBeans;
import net.peltevan.app.bean.ScheduleHelperBean;
import net.peltevan.app.bean.UserDetailBean;
import net.peltevan.app.bean.schedule.ScheduleList;
import net.peltevan.app.db.DaoSession;
import net.peltevan.app.db.Login;
import net.peltevan.app.db.LoginDao;
import net.peltevan.app.db.Remind;
import net.peltevan.app.db.RemindDao;
import net.peltevan.app.db.Schedule;
import net.peltevan.app.db.ScheduleDao;
import net.peltevan.app.db.Schedule_rule;
import net.peltevan.app.db.Schedule_ruleDao;
import net.peltevan.app.db.Schedule_user;
import net.peltevan.app.db.Schedule_userDao;
import net.peltevan.app.db.User;
import net.peltevan.app.db.UserDao;

import de.greenrobot.dao.AbstractDao;

/**
 * Schedule, remind and login rows: what the list of a day shows and what the server sends.
 * Times in the tables are in seconds.
 */
public class DbUtil {
    /**
     * The session is taken once, when this object is made.
     */
    private final DaoSession session = GlobalBeans.getSelf().getDaoSession();

    /**
     * Tasks whose end time passed before they were done (status 2); they head every day's list.
     */
    public List<Schedule> getOverSchedule() {
        return session.getScheduleDao().queryBuilder().where(ScheduleDao.Properties.Status.eq(2)).list();
    }

    /**
     * Adds the day's other schedules to out: those that end within the day, and those whose repeat
     * rule (frequency 0 day, 1 week, 2 month, 3 year) falls on the day between its first time and
     * its end time. The day's bounds are in milliseconds, as DateUtil gives them.
     */
    public void notOverSchedule(long zero, long twelve, List<Schedule> out, int day, int month) {
        // The table times are in seconds, and the bounds arrive in milliseconds.
        long start = zero / 1000;
        long end = twelve / 1000;
        Calendar date = Calendar.getInstance();
        // The day's start gives the weekday for the weekly rule.
        date.setTimeInMillis(zero);
        for (Schedule schedule : session.getScheduleDao().queryBuilder().where(ScheduleDao.Properties.Status.notEq(2)).list()) {
            List<Schedule_rule> rules = session.getSchedule_ruleDao().queryBuilder()
                    .where(Schedule_ruleDao.Properties.LocalScheduleId.eq(schedule.getId())).list();
            // Only the first rule of a schedule counts.
            Schedule_rule rule = rules.isEmpty() ? null : rules.get(0);
            // A rule with a missing frequency, or one outside 0 to 3, falls back to the end-time
            // test.
            if (rule != null && rule.getFrequency() != null && rule.getFrequency() >= 0 && rule.getFrequency() <= 3) {
                // The rule runs from addTime up to endTime, both inclusive, and endTime 0 means it
                // never ends.
                if (rule.getAddTime() <= end && (rule.getEndTime() == 0 || rule.getEndTime() >= start)
                        && repeatsOn(rule, date, day, month)) {
                    out.add(schedule);
                }
            } else if (schedule.getEndTime() >= start && schedule.getEndTime() <= end) {
                out.add(schedule);
            }
        }
    }

    private boolean repeatsOn(Schedule_rule rule, Calendar date, int day, int month) {
        Calendar first = Calendar.getInstance();
        // addTime is in seconds.
        first.setTimeInMillis(rule.getAddTime() * 1000);
        switch (rule.getFrequency()) {
            case 1:
                return first.get(Calendar.DAY_OF_WEEK) == date.get(Calendar.DAY_OF_WEEK);
            case 2:
                // A rule first set on the 31st matches only months that have a 31st.
                return first.get(Calendar.DAY_OF_MONTH) == day;
            case 3:
                return first.get(Calendar.DAY_OF_MONTH) == day && first.get(Calendar.MONTH) + 1 == month;
            default:
                // Frequency 0 repeats every day.
                return true;
        }
    }

    /**
     * Stores the server's schedules: a schedule already stored under its server id is updated in
     * place, with its place, participants and rule replaced; the participants' profiles go to
     * the User table.
     */
    public void saveLocalData(ScheduleList scheduleList, int year, int month, int day) {
        // A null list stores nothing.
        if (scheduleList.getSchedules() == null) {
            return;
        }
        ScheduleDao scheduleDao = session.getScheduleDao();
        Schedule_userDao schedule_userDao = session.getSchedule_userDao();
        Schedule_ruleDao schedule_ruleDao = session.getSchedule_ruleDao();
        for (ScheduleList.ScheduleBean bean : scheduleList.getSchedules()) {
            // The schedule is matched by server id, and the first match is updated.
            List<Schedule> stored = scheduleDao.queryBuilder().where(ScheduleDao.Properties.ScheduleId.eq(bean.getScheduleId())).list();
            Schedule schedule = stored.isEmpty() ? new Schedule() : stored.get(0);
            // The old destination row is deleted before a new one is inserted, so an update leaves
            // no stray address.
            if (schedule.getAddressToId() != null) {
                session.getAddressDao().deleteByKey((long) schedule.getAddressToId());
            }
            schedule.setScheduleId(bean.getScheduleId());
            schedule.setParentId(bean.getParentId());
            schedule.setLocalldentifier(bean.getLocalldentifier());
            schedule.setUserId(bean.getUserId());
            // The origin address is always stored as 0.
            schedule.setAddressFromId(0);
            // 0 means no destination. Otherwise the new address row id is stored.
            schedule.setAddressToId(bean.getAddressTo() == null ? 0 : (int) session.getAddressDao().insert(bean.getAddressTo()));
            schedule.setBeginTime(bean.getBeginTime());
            schedule.setEndTime(bean.getEndTime());
            schedule.setAddTime(bean.getAddTime());
            schedule.setUpdateTime(bean.getUpdateTime());
            schedule.setIcoName(bean.getIcoName());
            schedule.setFlightNumber(bean.getFlightNumber());
            schedule.setStatus(bean.getStatus());
            schedule.setChatId(bean.getChatId());
            schedule.setTypeId(bean.getTypeId());
            schedule.setBrief(bean.getBrief());
            schedule.setIsDeleted(bean.getIsDeleted());
            // The returned row id links the participants and the rule below.
            long localId = scheduleDao.insertOrReplace(schedule);

            // Participants are replaced, not merged.
            schedule_userDao.deleteInTx(schedule_userDao.queryBuilder().where(Schedule_userDao.Properties.LocalScheduleId.eq(localId)).list());
            for (ScheduleList.UserBean user : bean.getUsers()) {
                Schedule_user schedule_user = new Schedule_user();
                schedule_user.setLocalScheduleId((int) localId);
                schedule_user.setUserId(user.getUserId());
                schedule_user.setIsConfirmed(user.getIsConfirmed());
                // The confirm time starts at 0 and the row is not deleted.
                schedule_user.setConfirmTime(0L);
                schedule_user.setAddTime(bean.getAddTime());
                schedule_user.setIsDeleted(0);
                schedule_userDao.insert(schedule_user);
                saveUser(user);
            }

            // The rule is replaced too, and a schedule without one keeps none.
            schedule_ruleDao.deleteInTx(schedule_ruleDao.queryBuilder().where(Schedule_ruleDao.Properties.LocalScheduleId.eq(localId)).list());
            if (bean.getRule() != null) {
                bean.getRule().setLocalScheduleId((int) localId);
                schedule_ruleDao.insert(bean.getRule());
            }
        }
    }

    private void saveUser(User user) {
        UserDao userDao = session.getUserDao();
        // The user is matched by userId, so insertOrReplace keeps the row id and updates the row
        // in place.
        List<User> stored = userDao.queryBuilder().where(UserDao.Properties.UserId.eq(user.getUserId())).list();
        User row = stored.isEmpty() ? new User() : stored.get(0);
        row.setUserId(user.getUserId());
        row.setUserName(user.getUserName());
        row.setMobile(user.getMobile());
        row.setEmail(user.getEmail());
        row.setSex(user.getSex());
        row.setAvatarImg(user.getAvatarImg());
        row.setAvatarImg_b(user.getAvatarImg_b());
        row.setAvatarImg_s(user.getAvatarImg_s());
        row.setSignature(user.getSignature());
        row.setAddTime(user.getAddTime());
        row.setIsRegistered(user.getIsRegistered());
        userDao.insertOrReplace(row);
    }

    /**
     * Deletes every row of every table.
     */
    public void clear() {
        // This includes the Login row, so the user's session is gone afterwards.
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            dao.deleteAll();
        }
    }

    public void clearReminds() {
        session.getRemindDao().deleteAll();
    }

    /**
     * Stores a remind that is not stored yet and returns it; returns null for one already stored.
     */
    public Remind saveRemind(ScheduleHelperBean.RemindsBean remindsBean) {
        RemindDao remindDao = session.getRemindDao();
        // Duplicates are found by Remindid.
        if (!remindDao.queryBuilder().where(RemindDao.Properties.Remindid.eq(remindsBean.getRemindId())).list().isEmpty()) {
            return null;
        }
        // A null key lets the database assign the row id.
        Remind remind = new Remind(null, remindsBean.getRemindId(), remindsBean.getData());
        remindDao.insert(remind);
        return remind;
    }

    /**
     * Stores the profile in the Login row, keeping its session key, and in the user's own User
     * row, so that schedules show the user as a participant; returns the Login row.
     */
    public Login saveLogin(UserDetailBean myInfo) {
        LoginDao loginDao = session.getLoginDao();
        List<Login> logins = loginDao.loadAll();
        // Only the first Login row is used. Fields not set below keep their stored values.
        Login login = logins.isEmpty() ? new Login() : logins.get(0);
        login.setUserId(myInfo.getUserId());
        login.setUserName(myInfo.getUserName());
        login.setMobile(myInfo.getMobile());
        login.setEmail(myInfo.getEmail());
        login.setSex(myInfo.getSex());
        login.setAvatarImg(myInfo.getAvatarImg());
        login.setAvatarImg_s(myInfo.getAvatarImg_s());
        login.setAvatarImg_b(myInfo.getAvatarImg_b());
        login.setSignature(myInfo.getSignature());
        login.setAddTime(myInfo.getAddTime());
        login.setChatUserId(myInfo.getChatUserId());
        loginDao.insertOrReplace(login);
        // The null key is replaced by the stored row id when saveUser finds this userId.
        saveUser(new User(null, myInfo.getUserId(), myInfo.getUserName(), myInfo.getMobile(), myInfo.getEmail(), myInfo.getSex(),
                myInfo.getAvatarImg(), myInfo.getAvatarImg_b(), myInfo.getAvatarImg_s(), myInfo.getSignature(),
                myInfo.getAddTime(), myInfo.getIsRegistered()));
        return login;
    }
}
