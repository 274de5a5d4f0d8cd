package net.peltevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import net.peltevan.app.bean.ScheduleHelperBean;
import net.peltevan.app.bean.schedule.ScheduleList;
import net.peltevan.app.data.DbHelper;
import net.peltevan.app.db.DaoSession;
import net.peltevan.app.db.Schedule;
import net.peltevan.app.db.Schedule_rule;
import net.peltevan.app.util.DbUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules of a day's schedule list (DbHelper.getSchedules) and the rows that DbUtil stores. */
public class ScheduleDataTest extends AppTest {
    private DaoSession session;

    @Before
    public void openDatabase() {
        // Each test reads the session only after this set-up.
        GlobalBeans.initForMainUI(RuntimeEnvironment.getApplication(), null);
        session = GlobalBeans.getSelf().getDaoSession();
    }

    /**
     * Seconds since the epoch for the hour on a 1-based month in the default time zone;
     * seconds(2026, 3, 10, 15) is 15:00:00 on 10 March.
     */
    private static long seconds(int year, int month, int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current minute, second and millisecond, so every value falls exactly
        // on the hour.
        calendar.clear();
        calendar.set(year, month - 1, day, hour, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    private Schedule schedule(String brief, int typeId, int status, long endTime) {
        // Only endTime is set among the times; status and typeId decide how the day list treats
        // the row.
        Schedule schedule = new Schedule(null, 0, 0, 0, 0, 0, 0, 0L, endTime, 0L, 0L, "", "", status, 0, typeId, brief, 0);
        session.getScheduleDao().insert(schedule);
        return schedule;
    }

    /** A repeating schedule: the rule holds its first time, as the add screen stores it. */
    private void repeating(String brief, int frequency, long first, long end) {
        // The schedule row itself has endTime 0, so which days it falls on rests only on the
        // rule's end and first time.
        Schedule schedule = schedule(brief, 0, 0, 0);
        // The rule links to the schedule by its local id, narrowed to an int.
        session.getSchedule_ruleDao().insert(new Schedule_rule(null, schedule.getId().intValue(), frequency, 1,
                "", "", "", "", "", "", end, 0, 0L, first));
    }

    private static List<String> day(int year, int month, int day) {
        List<String> briefs = new ArrayList<>();
        // toBlocking().first() waits for the first emission, so the list is complete when this
        // returns.
        for (Schedule schedule : DbHelper.getInstance().getSchedules(year, month, day).toBlocking().first()) {
            briefs.add(schedule.getBrief());
        }
        return briefs;
    }

    @Test
    public void overdueTasksComeFirstThenTheDaysSchedules() {
        schedule("下午开会", 0, 0, seconds(2026, 3, 10, 15));
        // A task (typeId 1) with status 2 and an earlier end is listed on 10 March ahead of that
        // day's own schedule; the 11 March one is not.
        schedule("过期任务", 1, 2, seconds(2026, 3, 1, 9));
        schedule("明天的事", 0, 0, seconds(2026, 3, 11, 9));
        assertEquals(Arrays.asList("过期任务", "下午开会"), day(2026, 3, 10));
    }

    @Test
    public void eachRepeatFallsOnItsDaysUntilItsEnd() {
        // First time is 7 January 2026 at 10:00. Frequencies 0 to 3 repeat daily, weekly, monthly
        // and yearly; 9 never shows, not even on its first day.
        long first = seconds(2026, 1, 7, 10);
        // The daily repeat ends at 0:00 on 4 February and is still listed on 4 February but not on
        // 5 February.
        repeating("每天", 0, first, seconds(2026, 2, 4, 0));
        repeating("每周", 1, first, 0);
        repeating("每月", 2, first, 0);
        repeating("每年", 3, first, 0);
        repeating("不重复", 9, first, 0);
        assertEquals(Arrays.asList("每天", "每周", "每月", "每年"), day(2026, 1, 7));
        // Nothing is listed before the first day.
        assertEquals(Arrays.asList(), day(2026, 1, 6));
        // 14 January is 7 days on, and 4 February is 28 days on, both weekly days.
        assertEquals(Arrays.asList("每天", "每周"), day(2026, 1, 14));
        assertEquals(Arrays.asList("每天", "每周"), day(2026, 2, 4));
        assertEquals(Arrays.asList("每月"), day(2026, 2, 7));
        assertEquals(Arrays.asList(), day(2026, 2, 5));
        // 7 January 2027 is 365 days on, a different weekday, so only the monthly and yearly
        // repeats fall on it.
        assertEquals(Arrays.asList("每月", "每年"), day(2027, 1, 7));
    }

    @Test
    public void theServersScheduleIsStoredOnceWithItsParts() {
        // Rule frequency 9 and two users on the schedule, one confirmed and one not.
        String json = "{\"error\":0,\"schedules\":[{\"scheduleId\":41,\"userId\":7,\"typeId\":0,\"status\":0,\"chatId\":42,"
                + "\"endTime\":" + seconds(2026, 3, 10, 15) + ",\"brief\":\"评审\",\"addressTo\":{\"address\":\"三楼\"},"
                + "\"rule\":{\"frequency\":9,\"interval\":1,\"endTime\":0,\"addTime\":0},"
                + "\"users\":[{\"userId\":7,\"userName\":\"张三\",\"isRegistered\":1,\"isConfirmed\":1},"
                + "{\"userId\":8,\"userName\":\"李四\",\"isRegistered\":1,\"isConfirmed\":0}]}]}";
        ScheduleList list = new Gson().fromJson(json, ScheduleList.class);
        new DbUtil().saveLocalData(list, 2026, 3, 10);
        // Saving the same reply twice must leave exactly one row of each kind, as the counts below
        // check.
        new DbUtil().saveLocalData(list, 2026, 3, 10);
        assertEquals(Arrays.asList("评审"), day(2026, 3, 10));
        Schedule schedule = session.getScheduleDao().loadAll().get(0);
        assertEquals(42, (int) schedule.getChatId());
        // The address is loaded by the schedule's addressToId, widened to long.
        assertEquals("三楼", session.getAddressDao().load((long) schedule.getAddressToId()).getAddress());
        assertEquals(1, session.getAddressDao().count());
        assertEquals(2, session.getSchedule_userDao().count());
        assertEquals(2, session.getUserDao().count());
        assertEquals(1, session.getSchedule_ruleDao().count());
    }

    @Test
    public void aRemindIsNewOnlyTheFirstTime() {
        ScheduleHelperBean.RemindsBean remind = new Gson().fromJson(
                "{\"remindId\":\"5\",\"content\":\"张三邀请您\",\"addTime\":\"1\",\"data\":\"{}\"}", ScheduleHelperBean.RemindsBean.class);
        // The first save returns the stored remind; a second save with the same remindId returns
        // null and stores nothing.
        assertNotNull(new DbUtil().saveRemind(remind));
        assertNull(new DbUtil().saveRemind(remind));
        assertEquals(1, session.getRemindDao().count());
    }
}
