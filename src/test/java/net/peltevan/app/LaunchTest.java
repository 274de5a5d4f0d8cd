package net.peltevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.RadioGroup;

import java.time.Duration;
import java.util.List;

import net.peltevan.app.actmain.MainAct;
import net.peltevan.app.actsplash.SplashAct;
import net.peltevan.app.frglogin.LoginFrg;
import net.peltevan.app.frguser.UserFrg;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** L1 launch routing and L3 the main screen's tabs. */
public class LaunchTest extends AppTest {

    private static SplashAct splashWithToken(String token) {
        // A null token leaves "chatId" unset; an empty string stores a token that the chat login
        // refuses.
        if (token != null) {
            RuntimeEnvironment.getApplication().getSharedPreferences("login_info", Context.MODE_PRIVATE)
                    .edit().putString("chatId", token).commit();
        }
        SplashAct splash = launch(SplashAct.class, null);
        // Two seconds covers the splash delay, so routing has already happened when this returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    @Test
    public void withoutChatTokenOpensLoginAfterTwoSeconds() {
        SplashAct splash = launch(SplashAct.class, null);
        // At 1900 ms the splash must still be showing, and at 2000 ms it must have routed, which
        // pins the delay to two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(LoginFrg.class.getName(), nextFragment(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingTheSplashWithinTheDelayOpensNothing() {
        ActivityController<SplashAct> splash = Robolectric.buildActivity(SplashAct.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The splash is destroyed halfway through the delay, and then more than the rest of the
        // delay passes; nothing may start, so the pending start must be cancelled on destroy.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void withChatTokenConnectsAndOpensMain() {
        SplashAct splash = splashWithToken("7:token");
        assertEquals(MainAct.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedChatTokenShowsSignInErrorDialog() {
        SplashAct splash = splashWithToken("");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming the sign-in error leads to the login screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginFrg.class.getName(), nextFragment(splash));
    }

    @Test
    public void aRefusedChatTokenOnTheMainScreenIsReported() throws Exception {
        // An empty chat token makes the main screen toast the splash error title instead of
        // showing the dialog.
        prefs().edit().putString("chatId", "").commit();
        MainAct main = launch(MainAct.class, null);
        settle();
        assertEquals(main.getString(R.string.splash_singin_error_dialog_title), toast());
    }

    @Test
    public void mainShowsOneOfFourTabsAtATime() {
        MainAct main = launch(MainAct.class, null);
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        assertEquals(4, tabs.size());
        // Only the first tab is shown at launch.
        assertFalse(tabs.get(0).isHidden());
        assertTrue(tabs.get(3).isHidden());
        RadioGroup bar = (RadioGroup) main.findViewById(R.id.rg_main);
        // The bar's children line up with the fragment list, so child 3 shows fragment 3 and hides
        // fragment 0.
        bar.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.get(0).isHidden());
        assertTrue(tabs.get(3) instanceof UserFrg);
        assertFalse(tabs.get(3).isHidden());
    }
}
