package net.peltevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.igexin.sdk.PushManager;

import net.peltevan.app.actmain.MainAct;
import net.peltevan.app.actsplash.SplashAct;
import net.peltevan.app.db.Schedule;
import net.peltevan.app.db.Schedule_rule;
import net.peltevan.app.db.Schedule_user;
import net.peltevan.app.frguser.aboutdao.AboutDaoFrg;
import net.peltevan.app.im.frgScheduleHelper.ScheduleHelperFrg;
import net.peltevan.backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** U1 to U9 with L2 and L4: the user tab, its edit screens, syncing schedules, and push. */
public class UserTest extends AppTest {

    private static View userTab(MainAct main) {
        // Index 3 of the fragment manager's list is the user tab; the test depends on the order in
        // which the tabs are added.
        return main.getSupportFragmentManager().getFragments().get(3).getView();
    }

    /** Opens the user tab's edit screen from its row. */
    private static View edit(MainAct main, int row) throws Exception {
        click(userTab(main), row);
        // Each row opens its screen in a new host activity.
        return screen(follow(main));
    }

    @Test
    public void loggedOutPanelThenTheProfileFromTheServerAfterLogin() throws Exception {
        Backend.User me = backend.register("13500000001", "secret", "孔一");
        me.avatarImg = backend.baseUrl() + "avatar/a.png";
        MainAct main = launch(MainAct.class, null);
        View tab = userTab(main);
        // Logged out, only the login panel is visible.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_frg_user_unLoggined).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_frg_user_loggined).getVisibility());

        click(tab, R.id.btn_frg_user_loggin);
        View login = screen(follow(main));
        type(login, R.id.et_mobile, "13500000001");
        type(login, R.id.et_pwd, "secret");
        click(login, R.id.tv_login);
        waitFor(() -> "孔一".equals(text(tab, R.id.tv_user_userName)));
        assertEquals("13500000001", text(tab, R.id.tv_user_mobile));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_frg_user_loggined).getVisibility());
        // The avatar link from the server is kept in the stored login.
        assertEquals(me.avatarImg, storedLogin().getAvatarImg());
    }

    @Test
    public void theProfileIsRefreshedFromTheServerAtStart() throws Exception {
        Backend.User me = loginAs("13500000011");
        // The name is changed on the server after login, so only a refresh at launch can show it.
        me.userName = "改过的名字";
        MainAct main = launch(MainAct.class, null);
        waitFor(() -> "改过的名字".equals(text(userTab(main), R.id.tv_user_userName)));
    }

    @Test
    public void schedulesAddedLoggedOutReachTheServerAfterLogin() throws Exception {
        backend.register("13500000002", "secret", "曹二");
        MainAct main = launch(MainAct.class, null);
        View form = addOrdinary();
        answer(form, R.id.prl_edit_name, "离线日程");
        // One hour ahead, so the schedule is still to come.
        pickTime(form, R.id.prl_setting_schedule_time, System.currentTimeMillis() / 1000 + 3600);
        typePlace(form, "家");
        click(form, R.id.prl_select_repeat);
        View repeat = screen(follow((Activity) form.getContext()));
        // Every day is sent as frequency 0, as asserted below.
        click(repeat, R.id.tv_item_everyday);
        click(repeat, R.id.tv_determine);
        complete(form);

        click(userTab(main), R.id.btn_frg_user_loggin);
        View login = screen(follow(main));
        type(login, R.id.et_mobile, "13500000002");
        type(login, R.id.et_pwd, "secret");
        click(login, R.id.tv_login);
        // Waits until the server has the schedule and the local row has its scheduleId.
        waitFor(() -> onServer("离线日程") != null && GlobalBeans.getSelf().getDaoSession().getScheduleDao().loadAll().get(0).getScheduleId() != 0);
        Backend.Schedule sent = onServer("离线日程");
        assertEquals(0, sent.rule.get("frequency").getAsInt());
        assertEquals(sent.scheduleId, (int) GlobalBeans.getSelf().getDaoSession().getScheduleDao().loadAll().get(0).getScheduleId());
    }

    @Test
    public void launchUploadsWhatChangedSinceTheLastSync() throws Exception {
        Backend.User me = loginAs("13500000003");
        Backend.Schedule known = backend.addSchedule(me, "旧名字", 0, System.currentTimeMillis() / 1000 + 3600);
        long now = System.currentTimeMillis() / 1000;
        // Shares the server schedule's scheduleId and chatId, so the upload renames it instead of
        // adding one; both its times are set to now.
        Schedule renamed = new Schedule(null, known.scheduleId, 0, 0, me.userId, 0, 0, 0L, known.endTime, now, now, "", "", 0, known.chatId, 0, "新名字", 0);
        // scheduleId 0 means the server has never seen this task.
        Schedule offline = new Schedule(null, 0, 0, 0, me.userId, 0, 0, 0L, known.endTime, now, now, "", "", 0, 0, 1, "离线任务", 0);
        GlobalBeans.getSelf().getDaoSession().getScheduleDao().insert(renamed);
        GlobalBeans.getSelf().getDaoSession().getScheduleDao().insert(offline);
        // Its rule and participant are linked by the local id, so the upload has to carry them
        // too.
        GlobalBeans.getSelf().getDaoSession().getSchedule_ruleDao().insert(new Schedule_rule(null, offline.getId().intValue(), 0, 1, "", "", "", "", "", "", 0L, 0, 0L, now));
        Backend.User helper = backend.register("13500000030", "secret", "严三");
        GlobalBeans.getSelf().getDaoSession().getSchedule_userDao().insert(new Schedule_user(null, offline.getId().intValue(), helper.userId, 0, 0L, now, 0));

        launch(SplashAct.class, null);
        // syncTime is set once a sync has finished.
        waitFor(() -> onServer("离线任务") != null && prefs().getLong("syncTime", 0) > 0);
        assertEquals("新名字", known.brief);
        Backend.Schedule sent = onServer("离线任务");
        assertEquals(0, sent.rule.get("frequency").getAsInt());
        assertTrue(sent.users.containsKey(helper.userId));
        // Clearing the cache makes load read the scheduleId that the sync stored.
        GlobalBeans.getSelf().getDaoSession().clear();
        assertEquals(sent.scheduleId, (int) GlobalBeans.getSelf().getDaoSession().getScheduleDao().load(offline.getId()).getScheduleId());
    }

    @Test
    public void logOutClearsTheLoginAndTheScheduleTabReloads() throws Exception {
        loginAs("13500000004");
        MainAct main = launch(MainAct.class, null);
        View tab = userTab(main);
        waitFor(() -> tab.findViewById(R.id.iv_user_exit).getVisibility() == View.VISIBLE);
        click(tab, R.id.iv_user_exit);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.tv_user_exit);
        // Logging out empties the preferences completely.
        assertTrue(prefs().getAll().isEmpty());
        assertEquals("", GlobalBeans.getSelf().getOcKey());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_frg_user_unLoggined).getVisibility());
    }

    @Test
    public void aPickedImageIsCroppedUploadedAndShown() throws Exception {
        Backend.User me = loginAs("13500000005");
        // Storage access is granted before picking, so the pick is not refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainAct main = launch(MainAct.class, null);
        View tab = userTab(main);
        waitFor(() -> tab.findViewById(R.id.iv_user_exit).getVisibility() == View.VISIBLE);
        click(tab, R.id.iv_user_icon);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The gallery, then the crop app, answer as the phone's apps do.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery answers with the URI of the picked image.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        // The crop request is for the picked image.
        assertEquals("content://media/external/images/media/7", crop.getData().toString());
        // The crop answers with a 30 by 30 bitmap in the "data" extra.
        Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888));
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, cropped);
        // The new avatar link must be set on the server and match the one in the stored login.
        waitFor(() -> !"".equals(me.avatarImg) && me.avatarImg.equals(storedLogin().getAvatarImg()));
    }

    @Test
    public void editTheUserName() throws Exception {
        Backend.User me = loginAs("13500000006");
        MainAct main = launch(MainAct.class, null);
        View edit = edit(main, R.id.rl_user_name);
        type(edit, R.id.et_user_edit_content, "金六");
        click(edit, R.id.tv_user_edit_commit);
        waitFor(() -> "金六".equals(text(userTab(main), R.id.tv_user_userName)));
        assertEquals("金六", me.userName);
        assertEquals("金六", storedLogin().getUserName());
    }

    @Test
    public void myQrCodeIsTheServersImage() throws Exception {
        loginAs("13500000007");
        MainAct main = launch(MainAct.class, null);
        View edit = edit(main, R.id.rl_user_qrCode);
        // The QR screen hides the name editor.
        assertEquals(View.GONE, edit.findViewById(R.id.ll_user_editName).getVisibility());
        ImageView code = (ImageView) edit.findViewById(R.id.iv_qrcode);
        waitFor(() -> code.getDrawable() != null);
    }

    @Test
    public void changeTheMobileWithAnSmsCode() throws Exception {
        Backend.User me = loginAs("13500000008");
        MainAct main = launch(MainAct.class, null);
        View edit = edit(main, R.id.rl_user_mobile);
        type(edit, R.id.et_user_edit_mobile, "13500000088");
        click(edit, R.id.tv_user_edit_verification);
        waitFor(() -> backend.lastCode("13500000088") != null);
        // A code that cannot be the one sent: 000000, or 111111 when the sent code is 000000.
        type(edit, R.id.et_user_edit_verifi, "000000".equals(backend.lastCode("13500000088")) ? "111111" : "000000");
        click(edit, R.id.tv_user_edit_commit_mobile);
        waitFor(() -> "验证码错误".equals(toast()));
        // A wrong code leaves the mobile unchanged on the server.
        assertEquals("13500000008", me.mobile);

        // Asks for a fresh code before the correct attempt.
        click(edit, R.id.tv_user_edit_verification);
        waitFor(() -> backend.lastCode("13500000088") != null);
        type(edit, R.id.et_user_edit_verifi, backend.lastCode("13500000088"));
        click(edit, R.id.tv_user_edit_commit_mobile);
        waitFor(() -> "13500000088".equals(text(userTab(main), R.id.tv_user_mobile)));
        assertEquals("13500000088", me.mobile);
        assertEquals("13500000088", storedLogin().getMobile());
    }

    @Test
    public void feedbackReachesTheServerAndAboutShowsTheVersion() throws Exception {
        loginAs("13500000009");
        MainAct main = launch(MainAct.class, null);
        View contact = edit(main, R.id.rl_user_contact);
        type(contact, R.id.et_contactus_proposal, "希望支持深色模式");
        type(contact, R.id.et_contactus_info, "qq 12345");
        click(contact, R.id.btn_contactus_commit);
        waitFor(() -> ((Activity) contact.getContext()).isFinishing());
        // Feedback reaches the server as the contact info, a colon and the proposal.
        assertTrue(backend.feedback.contains("qq 12345: 希望支持深色模式"));

        AboutDaoFrg about = open(AboutDaoFrg.class, null);
        // The version line is the version label, a space, and 1.0.
        assertEquals(about.getString(R.string.version) + " 1.0", text(about.getView(), R.id.tv_about_version));
    }

    @Test
    public void aPushShowsANotificationThatOpensTheHelper() throws Exception {
        ActivityController<MainAct> main = Robolectric.buildActivity(MainAct.class).setup();
        // A push broadcast carrying action 10001 and a UTF-8 JSON payload with a title and
        // content.
        Intent push = new Intent("com.igexin.sdk.action.net.peltevan.app").setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("action", 10001).putExtra("payload", "{\"title\":\"日程助手\",\"content\":\"有新的日程\"}".getBytes("UTF-8"));
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        settle();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The push is shown under notification id 100001.
        android.app.Notification shown = shadowOf(notifications).getNotification(100001);
        assertNotNull(shown);
        // The intent saved in the notification's pending intent is the one a tap would send.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        // Only a new intent of the push's type opens the helper.
        main.newIntent(new Intent(main.get(), MainAct.class).putExtra("message", 0));
        assertNull(nextFragment(main.get()));
        main.newIntent(tap);
        assertEquals(ScheduleHelperFrg.class.getName(), nextFragment(main.get()));
    }

    @Test
    public void theClientIdIsBoundWhenLoggedIn() throws Exception {
        Backend.User me = loginAs("13500000010");
        launch(MainAct.class, null);
        waitFor(() -> me.clientId != null);
        // The client id bound on the server is the one PushManager reports.
        assertEquals(PushManager.getInstance().getClientid(null), me.clientId);
    }
}
