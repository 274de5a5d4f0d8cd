package net.peltevan.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.NumberPicker;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import net.peltevan.app.actmain.MainAct;
import net.peltevan.app.db.Login;
import net.peltevan.app.base.baseact.NaviActivity;
import net.peltevan.app.frglogin.LoginFrg;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import net.peltevan.app.frgschedule.frgaddcontaint.AddContainFrg;
import net.peltevan.app.frgschedule.frgaddordinary.AddOrdinaryFrg;
import net.peltevan.app.widget.ClearableEditText;
import net.peltevan.app.widget.DateTimePicker;
import net.peltevan.backend.Backend;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app against one backend stand-in for all tests, with a fresh app state for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so a single backend serves every test class run in this JVM.
     */
    protected static Backend backend;

    @Before
    public void freshApp() throws Exception {
        // Started only once and never stopped. The URL properties are set only then, so every test
        // sees the same address.
        if (backend == null) {
            backend = Backend.start();
            System.setProperty("net.peltevan.app.api", backend.baseUrl());
            System.setProperty("net.peltevan.app.weixin", backend.baseUrl());
        }
        // A test that sets down leaves it set, so each test starts with it cleared.
        backend.down = false;
        // Both are process-wide; a new app process starts without them.
        setStatic(GlobalBeans.class, "self", null);
        setStatic(EventBus.class, "defaultInstance", null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Runs the main looper until the condition holds, as background work comes back to it; the
     * clock moves on 10 ms a round, for work that waits on it.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 500 rounds before failing. Each round advances the paused main clock 10 ms and
        // runs what is due. The sleep gives real background threads time to post back.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        // One last check, so a condition met during the final sleep still passes.
        assertTrue("timed out", condition.call());
    }

    /** Lets the background work that is under way come back to the main looper. */
    protected static void settle() throws Exception {
        // A fixed 30 rounds of about 300 ms of wall time. Unlike waitFor, idle() runs only what is
        // due now and does not move the clock.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the fragment in its host, as ActivitySwitcher.startFragment does. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T open(Class<T> fragment, Bundle arguments) {
        // The fragment is named by class in the extra that NaviActivity reads. The arguments
        // travel as extras of the same intent.
        Intent intent = new Intent().putExtra(MainAct.EXT_FRAGMENT, fragment.getName());
        if (arguments != null) {
            intent.putExtras(arguments);
        }
        NaviActivity host = launch(NaviActivity.class, intent);
        // The idle lets the fragment transaction commit before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return (T) host.getSupportFragmentManager().findFragmentById(R.id.navi_container);
    }

    /** The user leaves the screen before it is done: its fragment is removed and destroyed. */
    protected static void leave(Fragment fragment) {
        // commitNow removes synchronously, so the fragment is destroyed when this returns.
        fragment.getFragmentManager().beginTransaction().remove(fragment).commitNow();
    }

    /** Opens the activity that the activity started last. */
    protected static Activity follow(Activity from) {
        // getNextStartedActivity consumes the intent, so successive calls follow successive
        // starts. nextFragment only peeks.
        Intent next = shadowOf(from).getNextStartedActivity();
        return launch(classOf(next), next);
    }

    /** The activity that the intent opens, found through the manifest as Android finds it. */
    @SuppressWarnings("unchecked")
    protected static Class<? extends Activity> classOf(Intent intent) {
        try {
            // An intent with an explicit component uses that class. Otherwise the manifest
            // resolves it, and an intent that no activity matches fails here.
            return (Class<? extends Activity>) Class.forName(intent.getComponent() != null ? intent.getComponent().getClassName()
                    : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The fragment that a NaviActivity the activity started last would show. */
    protected static String nextFragment(Activity from) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        return next == null ? null : next.getStringExtra(MainAct.EXT_FRAGMENT);
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static void click(View root, int id) throws Exception {
        root.findViewById(id).performClick();
        // The idle runs what the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view of the type in the tree, such as the field of a dialog. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View root, Class<T> type) {
        // Depth-first, so the root itself wins when it matches. Returns null when nothing in the
        // tree matches.
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Presses the positive button of the dialog shown last. */
    protected static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The fragment of the type in the activity, or in one of its fragments. */
    protected static Fragment page(Activity host, Class<? extends Fragment> type) {
        // A copy, because child fragments are appended while it is walked. The index loop reaches
        // the appended ones, so the search goes breadth-first through nested managers.
        List<Fragment> fragments = new ArrayList<>(((FragmentActivity) host).getSupportFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            if (type.isInstance(fragments.get(i))) {
                return fragments.get(i);
            }
            fragments.addAll(fragments.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type);
    }

    /** The view of the fragment that the NaviActivity shows. */
    protected static View screen(Activity host) {
        return ((FragmentActivity) host).getSupportFragmentManager().findFragmentById(R.id.navi_container).getView();
    }

    /** Types the text into the dialog's field, then confirms. */
    protected static void answer(View form, int row, String text) throws Exception {
        click(form, row);
        find(dialogView(), ClearableEditText.class).setText(text);
        confirmDialog();
    }

    /** Picks the date, and the time when the picker has one, then confirms. */
    protected static void pickTime(View form, int row, long seconds) throws Exception {
        click(form, row);
        DateTimePicker picker = find(dialogView(), DateTimePicker.class);
        Calendar time = Calendar.getInstance();
        // Seconds become milliseconds in the default time zone. Calendar months run 0 to 11, so
        // one is added for the picker's month.
        time.setTimeInMillis(seconds * 1000);
        int[][] values = {{R.id.np_year, time.get(Calendar.YEAR)}, {R.id.np_month, time.get(Calendar.MONTH) + 1},
                {R.id.np_day, time.get(Calendar.DAY_OF_MONTH)}, {R.id.np_hour, time.get(Calendar.HOUR_OF_DAY)},
                {R.id.np_minute, time.get(Calendar.MINUTE)}};
        for (int[] value : values) {
            ((NumberPicker) picker.findViewById(value[0])).setValue(value[1]);
        }
        confirmDialog();
    }

    /** Opens the add screen's page for ordinary schedules. */
    protected static View addOrdinary() {
        // The ordinary page is a child fragment of the add screen, so it is found through page
        // rather than the container.
        Activity host = open(AddContainFrg.class, null).getActivity();
        return page(host, AddOrdinaryFrg.class).getView();
    }

    /** Takes the place as typed on the place screen. */
    protected static void typePlace(View form, String place) throws Exception {
        click(form, R.id.prl_select_position);
        View picker = screen(follow((Activity) form.getContext()));
        type(picker, R.id.cet_search, place);
        click(picker, R.id.tv_determine);
    }

    protected static void complete(View form) throws Exception {
        // The complete control lives in the activity's content, outside the form.
        click(((Activity) form.getContext()).findViewById(android.R.id.content), R.id.tv_complete);
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login_info", Context.MODE_PRIVATE);
    }

    protected static Login storedLogin() {
        // Throws when no login has been stored yet.
        return GlobalBeans.getSelf().getDaoSession().getLoginDao().loadAll().get(0);
    }

    protected static Backend.Schedule onServer(String brief) {
        // Returns the first schedule on the server with that brief, or null when there is none.
        for (Backend.Schedule schedule : backend.schedules.values()) {
            if (brief.equals(schedule.brief)) {
                return schedule;
            }
        }
        return null;
    }

    /** The activity that the host started for a result gives its result back to the host. */
    protected static void answer(Activity host, Activity started) {
        // Consumes the host's next start-for-result, then hands back the code and data that the
        // started activity set.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent,
                shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    /** Registers an account on the backend and logs in through the login screen. */
    protected static Backend.User loginAs(String mobile) throws Exception {
        // An existing account is reused, so a mobile already on the shared backend logs in again.
        // A new one gets the name "用户" plus the digits after index 7: "用户0001" for 13600000001.
        Backend.User user = backend.userByMobile(mobile);
        if (user == null) {
            user = backend.register(mobile, "secret", "用户" + mobile.substring(7));
        }
        final LoginFrg login = open(LoginFrg.class, null);
        type(login.getView(), R.id.et_mobile, mobile);
        type(login.getView(), R.id.et_pwd, "secret");
        click(login.getView(), R.id.tv_login);
        // Done once the login screen finishes.
        waitFor(() -> mobile.equals(backend.userByMobile(mobile).mobile) && login.getActivity().isFinishing());
        return user;
    }
}
