package net.peltevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.tencent.mm.sdk.modelmsg.SendAuth;

import net.peltevan.app.actmain.MainAct;
import net.peltevan.app.event.AsyncEvent;
import net.peltevan.app.frglogin.LoginFrg;
import net.peltevan.app.frglogin.frgbindmobile.BindMobileFrg;
import net.peltevan.app.frglogin.frgforgotpwd1.ForgotPwd1Frg;
import net.peltevan.app.frglogin.frgforgotpwd2.ForgotPwd2Frg;
import net.peltevan.app.frglogin.frgforgotpwd3.ForgotPwd3Frg;
import net.peltevan.app.frglogin.frgregister.RegisterFrg;
import net.peltevan.app.wxapi.WXEntryActivity;
import net.peltevan.backend.Backend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

/** L5 to L8: logging in with a password, registering, resetting the password, and WeChat. */
public class LoginTest extends AppTest {
    private AsyncEvent loginEvent;

    /**
     * Keeps the last AsyncEvent seen, for tests that register this instance on the bus.
     */
    @Subscribe
    public void onEvent(AsyncEvent event) {
        loginEvent = event;
    }

    /** Opens the screen that the fragment's host started, as the user sees it next. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T next(Fragment from) {
        // Follows the activity the fragment's host started and returns the fragment in its
        // navi_container. The cast is unchecked, so a wrong T fails only where the result is
        // assigned.
        Activity host = follow(from.getActivity());
        return (T) ((android.support.v4.app.FragmentActivity) host).getSupportFragmentManager().findFragmentById(R.id.navi_container);
    }

    /** The kind of text that the keyboard is told the field takes. */
    private static int keyboardType(View root, int field) {
        EditorInfo info = new EditorInfo();
        // The field writes its input type into the EditorInfo when asked for an input connection.
        root.findViewById(field).onCreateInputConnection(info);
        return info.inputType;
    }

    @Test
    public void wrongPasswordStaysThenRightOneLogsIn() throws Exception {
        Backend.User user = backend.register("13800000001", "right-pwd", "张三");
        LoginFrg login = open(LoginFrg.class, null);
        EventBus.getDefault().register(this);
        View view = login.getView();
        type(view, R.id.et_mobile, "13800000001");
        type(view, R.id.et_pwd, "wrong");
        click(view, R.id.tv_login);
        waitFor(() -> "手机号或密码错误".equals(toast()));
        assertFalse(login.getActivity().isFinishing());

        type(view, R.id.et_pwd, "right-pwd");
        click(view, R.id.tv_login);
        waitFor(() -> login.getActivity().isFinishing());
        assertEquals("张三", storedLogin().getUserName());
        assertEquals(String.valueOf(user.userId), GlobalBeans.getSelf().getUserId());
        assertEquals(storedLogin().getOcKey(), GlobalBeans.getSelf().getOcKey());
        assertEquals(String.valueOf(user.userId), prefs().getString("userId", null));
        assertEquals(storedLogin().getChatUserId(), prefs().getString("chatId", null));
        assertEquals(storedLogin().getOcKey(), prefs().getString("ocKey", null));
        // A successful password login posts an AsyncEvent of type 2.
        assertEquals(2, loginEvent.getType());
        assertEquals(MainAct.class.getName(), shadowOf(login.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerWithSmsCodeThenLogsIn() throws Exception {
        RegisterFrg register = open(RegisterFrg.class, null);
        View view = register.getView();
        type(view, R.id.et_mobile, "13800000002");
        click(view, R.id.prl_get_code_containt);
        // The code was sent and the button shows a countdown in seconds; it stays unclickable
        // while counting.
        waitFor(() -> backend.lastCode("13800000002") != null && text(view, R.id.tv_get_messege_code).endsWith("秒"));
        assertFalse(view.findViewById(R.id.prl_get_code_containt).isClickable());

        type(view, R.id.et_code, backend.lastCode("13800000002"));
        // Shown, the password is still typed as text.
        click(view, R.id.iv_pwd_visibility);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, keyboardType(view, R.id.et_pwd));
        type(view, R.id.et_pwd, "new-pwd");
        click(view, R.id.tv_register);
        waitFor(() -> register.getActivity().isFinishing());
        assertEquals("new-pwd", backend.userByMobile("13800000002").pwd);
        assertEquals("13800000002", storedLogin().getMobile());
        assertEquals(storedLogin().getOcKey(), prefs().getString("ocKey", null));
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        RegisterFrg register = open(RegisterFrg.class, null);
        View view = register.getView();
        type(view, R.id.et_mobile, "13800000003");
        click(view, R.id.prl_get_code_containt);
        waitFor(() -> backend.lastCode("13800000003") != null);
        type(view, R.id.et_code, "wrong");
        type(view, R.id.et_pwd, "new-pwd");
        click(view, R.id.tv_register);
        waitFor(() -> "验证码错误".equals(toast()));
        // A wrong code must not create the user.
        assertEquals(null, backend.userByMobile("13800000003"));
        assertFalse(register.getActivity().isFinishing());
    }

    @Test
    public void forgotPasswordInThreeStepsLogsInWithTheNewOne() throws Exception {
        Backend.User user = backend.register("13800000004", "old-pwd", "李四");
        LoginFrg login = open(LoginFrg.class, null);
        click(login.getView(), R.id.tv_forget_pwd);
        ForgotPwd1Frg step1 = next(login);
        View view = step1.getView();
        type(view, R.id.et_mobile, "13800000004");
        click(view, R.id.tv_get_code);
        waitFor(() -> backend.lastCode("13800000004") != null);
        type(view, R.id.et_code, backend.lastCode("13800000004"));
        click(view, R.id.tv_next);
        waitFor(() -> nextFragment(step1.getActivity()) != null);

        ForgotPwd2Frg step2 = next(step1);
        // Hidden, shown, hidden again: text throughout, and a password field once more at the end.
        click(step2.getView(), R.id.iv_pwd_visibility);
        click(step2.getView(), R.id.iv_pwd_visibility);
        // Only the class is checked here; after two toggles the variation is not asserted.
        assertEquals(InputType.TYPE_CLASS_TEXT, keyboardType(step2.getView(), R.id.et_pwd) & InputType.TYPE_MASK_CLASS);
        click(step2.getView(), R.id.iv_pwd_visibility);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, keyboardType(step2.getView(), R.id.et_pwd));
        type(step2.getView(), R.id.et_pwd, "new-pwd");
        click(step2.getView(), R.id.tv_next);
        waitFor(() -> nextFragment(step2.getActivity()) != null);
        assertEquals("new-pwd", user.pwd);

        ForgotPwd3Frg step3 = next(step2);
        // A login that fails on the way is told, and the screen stays.
        backend.down = true;
        click(step3.getView(), R.id.tv_login);
        waitFor(() -> "请检查网络".equals(toast()));
        assertFalse(step3.getActivity().isFinishing());
        backend.down = false;
        click(step3.getView(), R.id.tv_login);
        waitFor(() -> step3.getActivity().isFinishing());
        assertEquals(String.valueOf(user.userId), GlobalBeans.getSelf().getUserId());
        assertEquals("李四", storedLogin().getUserName());
        // The stored chat id starts with the user id and a colon.
        assertTrue(prefs().getString("chatId", "").startsWith(user.userId + ":"));
        assertEquals(storedLogin().getOcKey(), prefs().getString("ocKey", null));
        // Logging in from step 3 also finishes the step 1 screen under it.
        assertTrue(step1.getActivity().isFinishing());
    }

    @Test
    public void weixinLoginBindsAMobileThenLogsIn() throws Exception {
        LoginFrg login = open(LoginFrg.class, null);
        click(login.getView(), R.id.iv_login_weixin);
        // WeChat answers through the app's WXEntryActivity.
        Activity wxEntry = follow(login.getActivity());
        assertTrue(wxEntry.isFinishing());
        waitFor(() -> nextFragment(login.getActivity()) != null);

        BindMobileFrg bind = next(login);
        View view = bind.getView();
        type(view, R.id.et_mobile, "13800000005");
        click(view, R.id.tv_get_code);
        waitFor(() -> backend.lastCode("13800000005") != null);
        type(view, R.id.et_code, backend.lastCode("13800000005"));
        backend.down = true;
        click(view, R.id.tv_commit);
        waitFor(() -> "请检查网络".equals(toast()));
        assertFalse(bind.getActivity().isFinishing());
        backend.down = false;
        click(view, R.id.tv_commit);
        waitFor(() -> bind.getActivity().isFinishing());
        Backend.User user = backend.userByMobile("13800000005");
        assertTrue(user.wxUid.startsWith("wx"));
        assertEquals(String.valueOf(user.userId), GlobalBeans.getSelf().getUserId());
        assertEquals("13800000005", storedLogin().getMobile());
        assertTrue(login.getActivity().isFinishing());
    }

    @Test
    public void weixinSignInThatTheUserCancelsClosesItsScreen() {
        WXEntryActivity wxEntry = launch(WXEntryActivity.class, null);
        SendAuth.Resp cancelled = new SendAuth.Resp();
        // In the WeChat SDK, error code -2 means that the user cancelled.
        cancelled.errCode = -2;
        wxEntry.onResp(cancelled);
        assertTrue(wxEntry.isFinishing());
    }

    @Test
    public void leavingBeforeTheReplyDropsIt() throws Exception {
        backend.register("13800000006", "secret", "王六");
        LoginFrg login = open(LoginFrg.class, null);
        type(login.getView(), R.id.et_mobile, "13800000006");
        type(login.getView(), R.id.et_pwd, "secret");
        // Clicked without waiting, so the reply can only arrive after the screen is left.
        login.getView().findViewById(R.id.tv_login).performClick();
        leave(login);
        settle();
        // A login reply that arrives after the screen is gone must store nothing.
        assertFalse(prefs().contains("userId"));

        RegisterFrg register = open(RegisterFrg.class, null);
        type(register.getView(), R.id.et_mobile, "13800000007");
        register.getView().findViewById(R.id.prl_get_code_containt).performClick();
        leave(register);
        settle();
    }
}
