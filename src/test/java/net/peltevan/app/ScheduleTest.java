package net.peltevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.peltevan.app.actmain.MainAct;
import net.peltevan.app.db.Schedule;
import net.peltevan.app.db.Schedule_rule;
import net.peltevan.app.db.Schedule_ruleDao;
import net.peltevan.app.frgcontact.frguserdetail.UserDetailFrg;
import net.peltevan.app.frgschedule.frgaddcontaint.AddContainFrg;
import net.peltevan.app.frgschedule.frgaddordinary.AddOrdinaryFrg;
import net.peltevan.app.frgschedule.frgaddtask.AddTaskFrg;
import net.peltevan.app.frgschedule.frgedit.EditFrg;
import net.peltevan.backend.Backend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** S1 to S11: the schedule tab, adding, editing and deleting schedules, and their parts. */
public class ScheduleTest extends AppTest {

    /**
     * Seconds since the epoch for a day relative to today at the whole hour; at(0, 23) is 23:00:00
     * today. Calendar rolls the month and year over on its own, and dividing by 1000 drops the
     * milliseconds, which are never reset.
     */
    private static long at(int daysFromToday, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, daysFromToday);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    private static ListView list(Activity main) {
        // The list sits inside the pull-to-refresh wrapper; the inner ListView holds the adapter
        // and the header rows.
        return ((PullToRefreshListView) main.findViewById(R.id.lv_schedule)).getRefreshableView();
    }

    private static List<String> shown(Activity main) {
        List<String> briefs = new ArrayList<>();
        ListView list = list(main);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Only Schedule items count, so any other adapter item is passed over.
            if (item instanceof Schedule) {
                briefs.add(((Schedule) item).getBrief());
            }
        }
        return briefs;
    }

    /** The list's row for the schedule shown at index, as the list would draw it. */
    private static View row(Activity main, int index) {
        ListView list = list(main);
        // The header count is added so that index counts only schedules. A null convertView builds
        // a fresh row on each call.
        return list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
    }

    /** Taps the day in the calendar's month. */
    private static void tapDay(Activity main, int dayOfMonth) {
        // The flipper's current view is the month on screen; days of other months are never
        // searched.
        GridView grid = find(((ViewFlipper) main.findViewById(R.id.flipper1)).getCurrentView(), GridView.class);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Only enabled cells match, so a disabled cell with the same number is passed over.
            if (grid.getAdapter().isEnabled(i) && ((TextView) grid.getAdapter().getView(i, null, grid)).getText().toString().equals(String.valueOf(dayOfMonth))) {
                grid.performItemClick(null, i, i);
                return;
            }
        }
        // No enabled cell with that number means the day is not in the month on screen.
        throw new AssertionError("no day " + dayOfMonth);
    }

    private static void pullDown(View view) {
        // A drag from y 10 down to y 400 over 150 ms, far enough to start a refresh.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    private static Schedule stored(String brief) {
        // The first schedule with that brief, or null when none is stored.
        for (Schedule schedule : GlobalBeans.getSelf().getDaoSession().getScheduleDao().loadAll()) {
            if (brief.equals(schedule.getBrief())) {
                return schedule;
            }
        }
        return null;
    }

    /** Logs in and shows the schedule tab with a schedule of today from the server. */
    private static MainAct tabWith(String mobile, String brief, int typeId, Backend.User... others) throws Exception {
        // Logged in before launch, so the tab loads this user's day from the server.
        Backend.User me = loginAs(mobile);
        // At 23:00 the schedule stays inside today.
        backend.addSchedule(me, brief, typeId, at(0, 23), others);
        MainAct main = launch(MainAct.class, null);
        waitFor(() -> shown(main).contains(brief));
        return main;
    }

    @Test
    public void dayListFromTheServerByPullCalendarDayAndToday() throws Exception {
        MainAct main = tabWith("13900000001", "今天开会", 0);
        Backend.User me = backend.userByMobile("13900000001");

        backend.addSchedule(me, "今天加班", 0, at(0, 22));
        // The pull fetches the chosen day again, which brings in the schedule just added.
        pullDown(main.findViewById(R.id.lv_schedule));
        waitFor(() -> shown(main).contains("今天加班"));

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Only when tomorrow is in the same month, because tapDay searches only the month on
        // screen; on a month's last day this part is skipped.
        if (tomorrow.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)) {
            backend.addSchedule(me, "明天出差", 0, at(1, 9));
            tapDay(main, tomorrow.get(Calendar.DAY_OF_MONTH));
            waitFor(() -> shown(main).contains("明天出差"));
            // Choosing another day replaces the list rather than adding to it.
            assertFalse(shown(main).contains("今天开会"));
            click(main.findViewById(android.R.id.content), R.id.tv_schedule_today);
            waitFor(() -> shown(main).contains("今天开会"));
            // Today is now the chosen day, so a pull refreshes it.
            backend.addSchedule(me, "今天值班", 0, at(0, 21));
            pullDown(main.findViewById(R.id.lv_schedule));
            waitFor(() -> shown(main).contains("今天值班"));
        }
    }

    @Test
    public void simpleModeIsKeptAndEditModeToggles() throws Exception {
        MainAct main = launch(MainAct.class, null);
        View view = main.findViewById(android.R.id.content);
        click(view, R.id.iv_schedule_mode);
        // The mode choice lives in a popup window, not in the activity's view tree.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.rb_pop_mode_simple);
        // Simple mode is kept as personFlag false in the "config" preferences.
        assertFalse(main.getSharedPreferences("config", 0).getBoolean("personFlag", true));

        click(view, R.id.tv_schedule_edit);
        assertEquals(main.getString(R.string.back), text(view, R.id.tv_schedule_edit));
        click(view, R.id.tv_schedule_edit);
        assertEquals(main.getString(R.string.edit), text(view, R.id.tv_schedule_edit));
    }

    @Test
    public void addOrdinaryScheduleIsStoredAndSent() throws Exception {
        loginAs("13900000003");
        MainAct main = launch(MainAct.class, null);
        View form = addOrdinary();
        answer(form, R.id.prl_edit_name, "周会");
        pickTime(form, R.id.prl_setting_schedule_time, at(0, 23));
        typePlace(form, "三楼会议室");
        assertEquals("三楼会议室", text(form, R.id.tv_schedule_position));
        complete(form);
        // A nonzero chatId means the server's reply has been stored.
        waitFor(() -> stored("周会") != null && stored("周会").getChatId() != 0);
        Schedule schedule = stored("周会");
        Backend.Schedule sent = onServer("周会");
        assertEquals(sent.scheduleId, (int) schedule.getScheduleId());
        assertEquals(sent.chatId, (int) schedule.getChatId());
        assertEquals(at(0, 23), sent.endTime);
        assertEquals("三楼会议室", sent.addressTo.get("address").getAsString());
        // A completed save closes the add screen.
        assertTrue(((Activity) form.getContext()).isFinishing());
        // The tab shows the new schedule with the user's own name in its participant grid.
        waitFor(() -> shown(main).contains("周会"));
        GridView people = (GridView) row(main, 0).findViewById(R.id.gv_normal);
        waitFor(() -> people.getAdapter() != null);
        View self = people.getAdapter().getView(0, null, people);
        // The first cell is the creating user, shown by this login's user name.
        waitFor(() -> "用户0003".equals(text(self, R.id.tv_schedule_grid)));
    }

    @Test
    public void savingWithoutANameIsRefused() throws Exception {
        View form = addOrdinary();
        pickTime(form, R.id.prl_setting_schedule_time, at(1, 10));
        typePlace(form, "三楼会议室");
        complete(form);
        // settle() lets the refusal toast appear.
        settle();
        assertEquals(form.getContext().getString(R.string.please_edit_complete_schedule), toast());
        // A refused save stores no row at all.
        assertTrue(GlobalBeans.getSelf().getDaoSession().getScheduleDao().loadAll().isEmpty());
        assertFalse(((Activity) form.getContext()).isFinishing());
    }

    @Test
    public void addTwoTasksInOneSave() throws Exception {
        loginAs("13900000004");
        Activity host = open(AddContainFrg.class, null).getActivity();
        ((ViewPager) host.findViewById(R.id.viewpager)).setCurrentItem(1);
        settle();
        View tasks = page(host, AddTaskFrg.class).getView();
        answer(tasks, R.id.tv_schedule_name, "写周报");
        pickTime(tasks, R.id.tv_schedule_time, at(1, 18));
        // With the first task complete, this commits it and adds a second row.
        click(tasks, R.id.tv_add_new_task);
        settle();
        // A new row waits until the one being written is complete.
        click(tasks, R.id.tv_add_new_task);
        settle();
        assertEquals(host.getString(R.string.please_edit_complete_schedule), toast());
        // Still 2 rows, so the refused click added none.
        assertEquals(2, ((RecyclerView) tasks.findViewById(R.id.rv_schedule_task)).getAdapter().getItemCount());
        answer(tasks, R.id.tv_schedule_name, "交报销单");
        pickTime(tasks, R.id.tv_schedule_time, at(2, 18));
        complete(tasks);
        waitFor(() -> stored("交报销单") != null && stored("交报销单").getScheduleId() != 0);
        // Tasks are stored with typeId 1.
        assertEquals(1, (int) stored("写周报").getTypeId());
        assertEquals((int) stored("写周报").getScheduleId(), onServer("写周报").scheduleId);
        assertEquals(at(2, 18), onServer("交报销单").endTime);
    }

    @Test
    public void eachAddScreenShowsItsOwnSavingDialog() throws Exception {
        // Twice, so the second screen's dialog is checked to belong to its own host and not to the
        // first one's.
        for (int i = 0; i < 2; i++) {
            Activity host = open(AddContainFrg.class, null).getActivity();
            ((ViewPager) host.findViewById(R.id.viewpager)).setCurrentItem(1);
            settle();
            // Even an empty task page shows the saving dialog.
            complete(page(host, AddTaskFrg.class).getView());
            assertSame(host, ShadowDialog.getLatestDialog().getOwnerActivity());
        }
    }

    @Test
    @Config(shadows = Places.class)
    public void aFixWhoseAddressLacksTheDistrictGivesTheWholeAddress() throws Exception {
        // Neither an admin area nor a thoroughfare is set, and the address line lacks the
        // district, so the whole line is expected.
        Address here = new Address(Locale.CHINA);
        here.setLocality("珠海市");
        here.setSubLocality("香洲区");
        here.setAddressLine(0, "珠海市情侣路1号");
        Places.at(here, 22.27, 113.58);
        View form = addOrdinary();
        click(form, R.id.prl_select_position);
        View picker = screen(follow((Activity) form.getContext()));
        // The city label shows the locality once the fix has been looked up.
        waitFor(() -> "珠海市".equals(text(picker, R.id.tv_location)));
        click(picker, R.id.iv_current_position);
        assertEquals("珠海市情侣路1号", text(picker, R.id.cet_search));
    }

    @Test
    @Config(shadows = Places.class)
    public void pickPlaceByLocationBySearchAndCity() throws Exception {
        Address here = new Address(Locale.CHINA);
        here.setAdminArea("广东省");
        here.setLocality("珠海市");
        here.setSubLocality("香洲区");
        here.setThoroughfare("情侣路");
        here.setAddressLine(0, "广东省珠海市香洲区情侣路1号");
        here.setFeatureName("海滨公园");
        Places.at(here, 22.27, 113.58);

        View form = addOrdinary();
        click(form, R.id.prl_select_position);
        Activity pickerHost = follow((Activity) form.getContext());
        View picker = screen(pickerHost);
        waitFor(() -> "珠海市".equals(text(picker, R.id.tv_location)));
        click(picker, R.id.iv_current_position);
        // The line starts with province, city and district, and the box keeps only the rest;
        // compare the test above, where the line lacks the district and is kept whole.
        assertEquals("情侣路1号", text(picker, R.id.cet_search));

        // The city picker answers with the city the user taps.
        click(picker, R.id.tv_location);
        Activity citiesHost = follow(pickerHost);
        View cities = screen(citiesHost);
        type(cities, R.id.cet_search, "中山");
        ListView list = (ListView) cities.findViewById(R.id.lv_cities);
        // The first city left after filtering by the typed name.
        list.performItemClick(null, 0, 0);
        // Hands the city screen's result back to the place picker.
        answer(pickerHost, citiesHost);
        assertEquals("中山", text(picker, R.id.tv_location));

        type(picker, R.id.cet_search, "公园");
        // The stub geocoder returns the one known place for any name, so exactly one result is
        // expected.
        ListView results = (ListView) picker.findViewById(R.id.lv_search_result);
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() == 1);
        results.performItemClick(null, 0, 0);
        // The main looper is run so that the picked place reaches the form.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("海滨公园", text(form, R.id.tv_schedule_position));
        assertTrue(pickerHost.isFinishing());
    }

    @Test
    public void pickAFriendAndAddSomeoneByMobile() throws Exception {
        Backend.User me = loginAs("13900000006");
        Backend.User friend = backend.register("13900000060", "secret", "王五");
        me.friends.put(friend.userId, "");
        launch(MainAct.class, null);
        // Two users: the logged-in one and the friend, after the friends have been fetched.
        waitFor(() -> GlobalBeans.getSelf().getDaoSession().getUserDao().count() == 2);

        View form = addOrdinary();
        click(form, R.id.prl_select_users);
        Activity pickerHost = follow((Activity) form.getContext());
        View picker = screen(pickerHost);
        click(picker, R.id.tv_add_mobile);
        Activity mobileHost = follow(pickerHost);
        View addMobile = screen(mobileHost);
        // A mobile with no account on the server.
        type(addMobile, R.id.cet_mobile, "13900000066");
        click(addMobile, R.id.btn_commit);
        answer(pickerHost, mobileHost);

        ListView users = (ListView) picker.findViewById(R.id.lv_users);
        type(picker, R.id.cet_search, "无此人");
        // A search that matches no one empties the list, and clearing it restores both rows.
        assertEquals(0, users.getAdapter().getCount());
        type(picker, R.id.cet_search, "");
        assertEquals(2, users.getAdapter().getCount());
        // The mobile added by hand is listed first, under its number.
        assertEquals("13900000066", text(users.getAdapter().getView(0, null, users), R.id.tv_name));
        // The friend is found by name, since its row's position is not fixed.
        for (int i = 0; i < 2; i++) {
            View userRow = users.getAdapter().getView(i, null, users);
            if ("王五".equals(text(userRow, R.id.tv_name))) {
                click(userRow, R.id.item_containt);
            }
        }
        click(picker, R.id.btn_determin);
        // Only a tapped row becomes a participant; the added mobile was never tapped.
        assertEquals("王五", text(form, R.id.tv_schedule_participants));
        assertTrue(pickerHost.isFinishing());
    }

    @Test
    public void repeatWeeklyUntilADateIsStoredAsTheRule() throws Exception {
        View form = addOrdinary();
        answer(form, R.id.prl_edit_name, "健身");
        pickTime(form, R.id.prl_setting_schedule_time, at(0, 20));
        typePlace(form, "健身房");
        click(form, R.id.prl_select_repeat);
        View repeat = screen(follow((Activity) form.getContext()));
        click(repeat, R.id.tv_item_everyweek);
        // The repeat ends 28 days from today, at 0:00.
        pickTime(repeat, R.id.prl_item_end_time, at(28, 0));
        click(repeat, R.id.tv_determine);
        assertEquals(form.getContext().getString(R.string.every_week), text(form, R.id.tv_schedule_repeat));
        complete(form);
        Schedule schedule = stored("健身");
        Schedule_rule rule = GlobalBeans.getSelf().getDaoSession().getSchedule_ruleDao().queryBuilder()
                .where(Schedule_ruleDao.Properties.LocalScheduleId.eq(schedule.getId())).unique();
        assertEquals(1, (int) rule.getFrequency());
        assertEquals(at(28, 0), (long) rule.getEndTime());
        // The rule's addTime holds the schedule's first time.
        assertEquals(at(0, 20), (long) rule.getAddTime());

        // Added logged out, it has no participant with a profile; its edit screen shows it whole.
        Bundle edit = new Bundle();
        edit.putLong("scheduleId", schedule.getId());
        Activity editHost = open(EditFrg.class, edit).getActivity();
        settle();
        View editForm = page(editHost, AddOrdinaryFrg.class).getView();
        assertEquals(editHost.getString(R.string.every_week), text(editForm, R.id.tv_schedule_repeat));
    }

    @Test
    public void editAScheduleThenDeleteIt() throws Exception {
        MainAct main = tabWith("13900000008", "评审", 0);
        click(main.findViewById(android.R.id.content), R.id.tv_schedule_edit);
        // The first schedule sits at position 1, after the list's header row.
        list(main).performItemClick(null, 1, 1);
        Activity editHost = follow(main);
        settle();
        View form = page(editHost, AddOrdinaryFrg.class).getView();
        assertEquals("评审", text(form, R.id.tv_schedule_name));
        answer(form, R.id.prl_edit_name, "设计评审");
        click(editHost.findViewById(android.R.id.content), R.id.tv_complete);
        // Waits until the rename reaches the server.
        waitFor(() -> "设计评审".equals(onServer("设计评审") == null ? null : onServer("设计评审").brief));
        // The local row is renamed in place, not added again.
        assertEquals("设计评审", GlobalBeans.getSelf().getDaoSession().getScheduleDao().loadAll().get(0).getBrief());
        assertTrue(editHost.isFinishing());

        list(main).performItemClick(null, 1, 1);
        Activity deleteHost = follow(main);
        settle();
        click(deleteHost.findViewById(android.R.id.content), R.id.tv_delete);
        waitFor(deleteHost::isFinishing);
        assertNull(onServer("设计评审"));
        assertTrue(GlobalBeans.getSelf().getDaoSession().getScheduleDao().loadAll().isEmpty());
    }

    @Test
    public void editingATaskKeepsItsDate() throws Exception {
        MainAct main = tabWith("13900000012", "写周报", 1);
        click(main.findViewById(android.R.id.content), R.id.tv_schedule_edit);
        list(main).performItemClick(null, 1, 1);
        Activity editHost = follow(main);
        settle();
        click(editHost.findViewById(android.R.id.content), R.id.tv_complete);
        waitFor(editHost::isFinishing);
        // Saving a task without changes leaves its end time as it was.
        assertEquals(at(0, 23), (long) stored("写周报").getEndTime());
    }

    @Test
    public void deleteFromTheListByALongPress() throws Exception {
        MainAct main = tabWith("13900000009", "团建", 0);
        ListView list = list(main);
        // The long-press listener is called directly with the first schedule's position.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        click(dialogView(), R.id.tv_dialog_ok);
        waitFor(() -> shown(main).isEmpty());
        assertNull(onServer("团建"));
        assertTrue(GlobalBeans.getSelf().getDaoSession().getScheduleDao().loadAll().isEmpty());
    }

    @Test
    public void localTaskStatusCyclesThroughDoneAndOverdue() throws Exception {
        MainAct main = launch(MainAct.class, null);
        // Both rows end 60 seconds ago; only the one with typeId 1 is a task, and the task is
        // already past its end.
        GlobalBeans.getSelf().getDaoSession().getScheduleDao().insert(new Schedule(null, 0, 0, 0, 0, 0, 0, 0L,
                System.currentTimeMillis() / 1000 - 60, 0L, 0L, "", "", 0, 0, 0, "晨跑", 0));
        Schedule task = new Schedule(null, 0, 0, 0, 0, 0, 0, 0L, System.currentTimeMillis() / 1000 - 60,
                0L, 0L, "", "", 0, 0, 1, "买菜", 0);
        GlobalBeans.getSelf().getDaoSession().getScheduleDao().insert(task);
        // Tapping today reloads the list from the database, where the rows were just inserted.
        click(main.findViewById(android.R.id.content), R.id.tv_schedule_today);
        waitFor(() -> shown(main).contains("买菜"));
        // 0 open, 1 done, 2 overdue and open, 3 overdue and done
        int[] cycle = {1, 2, 3, 2};
        for (int status : cycle) {
            // Row 1 is the task.
            click(row(main, 1), R.id.tv_mission_finish);
            // Clearing the session cache makes load read the stored row rather than the cached
            // entity.
            GlobalBeans.getSelf().getDaoSession().clear();
            assertEquals(status, (int) GlobalBeans.getSelf().getDaoSession().getScheduleDao().load(task.getId()).getStatus());
            // The overdue task keeps its banner however often the list is drawn.
            for (int draw = 0; status == 2 && draw < 2; draw++) {
                // Row 0 is drawn between draws of row 1, so the banner must not depend on which
                // row was drawn last.
                row(main, 0);
                assertEquals(View.VISIBLE, row(main, 1).findViewById(R.id.tv_mission_over).getVisibility());
            }
        }
    }

    @Test
    public void addPeopleToAScheduleOnTheServerAndItsChat() throws Exception {
        Backend.User friend = backend.register("13900000100", "secret", "赵六");
        MainAct main = tabWith("13900000010", "聚餐", 0);
        // The friend is added on the server after the tab opened; a second launch fetches it into
        // the local users.
        backend.userByMobile("13900000010").friends.put(friend.userId, "");
        launch(MainAct.class, null);
        waitFor(() -> GlobalBeans.getSelf().getDaoSession().getUserDao().loadAll().size() >= 2);

        click(row(main, 0), R.id.tv_normal_add);
        Activity pickerHost = follow(main);
        View picker = screen(pickerHost);
        ListView users = (ListView) picker.findViewById(R.id.lv_users);
        // The first user in the picker is selected.
        click(users.getAdapter().getView(0, null, users), R.id.item_containt);
        // A failed add is told, and the picker stays for another try.
        backend.down = true;
        click(picker, R.id.btn_determin);
        settle();
        // A failed add shows this toast and stores nothing.
        assertEquals("请检查网络", toast());
        assertFalse(pickerHost.isFinishing());
        backend.down = false;
        click(picker, R.id.btn_determin);
        waitFor(pickerHost::isFinishing);
        Backend.Schedule schedule = onServer("聚餐");
        // The friend must reach the schedule's chat group as well as its user list.
        waitFor(() -> backend.groups.get(schedule.chatId).members.contains(friend.userId));
        // The added friend's value in the server's users map is 0.
        assertEquals(Integer.valueOf(0), schedule.users.get(friend.userId));
    }

    @Test
    public void rowOpensTheGroupChatAndACellTheProfile() throws Exception {
        MainAct main = tabWith("13900000011", "读书会", 0);
        Backend.User me = backend.userByMobile("13900000011");
        list(main).performItemClick(null, 1, 1);
        Intent chat = shadowOf(main).getNextStartedActivity();
        // The row opens the group conversation whose targetId is the schedule's chatId.
        assertEquals("rong://net.peltevan.app/conversation/group?targetId=" + onServer("读书会").chatId
                + "&title=%E8%AF%BB%E4%B9%A6%E4%BC%9A", chat.getData().toString());

        View row = row(main, 0);
        GridView people = (GridView) row.findViewById(R.id.gv_normal);
        waitFor(() -> people.getAdapter() != null);
        View creator = people.getAdapter().getView(0, null, people);
        // The creator has taken the schedule, so the cell shows it.
        assertEquals(R.drawable.shape_gv_person_selected, shadowOf(creator.getBackground()).getCreatedFromResId());
        click(creator, R.id.tv_schedule_grid);
        Intent profile = shadowOf(main).getNextStartedActivity();
        // The profile opens through MainAct with the fragment's class name and the userId as a
        // string.
        assertEquals(UserDetailFrg.class.getName(), profile.getStringExtra(MainAct.EXT_FRAGMENT));
        assertEquals(String.valueOf(me.userId), profile.getStringExtra("userId"));
    }
}
