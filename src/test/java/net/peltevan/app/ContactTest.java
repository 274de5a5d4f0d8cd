package net.peltevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.comyou.qrscan.QRScanManager;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.peltevan.app.actmain.MainAct;
import net.peltevan.app.bean.UserDetailBean;
import net.peltevan.app.frgcontact.QRScanActivity;
import net.peltevan.app.frgcontact.frgadduserinfo.AddUserInfoFrg;
import net.peltevan.app.frgcontact.frgnewgroup.NewGroupFrg;
import net.peltevan.app.frgcontact.frgsearchcontacts.SearchContectsFrg;
import net.peltevan.app.frgcontact.frguserdetail.UserDetailFrg;
import net.peltevan.app.im.actconversation.ConversationAct;
import net.peltevan.app.widget.ClearableEditText;
import net.peltevan.backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** C1 to C8: the contact tab, adding friends, profiles and groups. */
public class ContactTest extends AppTest {

    /** The phone's contacts, as the phone book provider answers. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[]{"小陈", "+86 139-0000-2001"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The contact tab is the third of the main screen's fragments, so this depends on the order in
     * which MainAct adds its tabs.
     */
    private static View contactTab(MainAct main) {
        return main.getSupportFragmentManager().getFragments().get(2).getView();
    }

    /** The names that the contact tab lists: the groups, then the friends. */
    private static List<String> listed(MainAct main) {
        List<String> names = new ArrayList<>();
        ListView list = (ListView) contactTab(main).findViewById(R.id.lv_users);
        // Adapter row 1 is one LinearLayout that holds every group as a child, so groups are read
        // from its children rather than from adapter items.
        LinearLayout groups = (LinearLayout) ((ListView) list).getAdapter().getView(1, null, list);
        for (int i = 0; i < groups.getChildCount(); i++) {
            names.add(text(groups.getChildAt(i), R.id.tv_name));
        }
        // Friends start at adapter position 2; rows 0 and 1 are never friend beans.
        for (int i = 2; i < list.getAdapter().getCount(); i++) {
            UserDetailBean friend = (UserDetailBean) list.getAdapter().getItem(i);
            // An empty remark falls back to the user name, so a friend stored with "" is listed
            // under the name they registered with.
            names.add("".equals(friend.getNickName()) ? friend.getUserName() : friend.getNickName());
        }
        return names;
    }

    /** Lays the grid out and taps its tile at the position, as the user does. */
    private static void tapTile(View screen, int grid, int position) throws Exception {
        RecyclerView tiles = (RecyclerView) screen.findViewById(grid);
        // RecyclerView makes no view holders until it is measured and laid out, and
        // findViewHolderForAdapterPosition would return null without these two steps.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 320, 480);
        tiles.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** Selects the user named in the user picker, then confirms. */
    private static void pick(Activity pickerHost, String name) throws Exception {
        View picker = screen(pickerHost);
        ListView users = (ListView) picker.findViewById(R.id.lv_users);
        // Every row whose name matches is tapped, with no break, and the picker is confirmed even
        // when no row matched.
        for (int i = 0; i < users.getAdapter().getCount(); i++) {
            View row = users.getAdapter().getView(i, null, users);
            if (name.equals(text(row, R.id.tv_name))) {
                click(row, R.id.item_containt);
            }
        }
        click(picker, R.id.btn_determin);
    }

    @Test
    public void tabListsGroupsAndFriendsAndRefreshesWhenAFriendChanges() throws Exception {
        Backend.User me = loginAs("13700000001");
        Backend.User friend = backend.register("13700000010", "secret", "周一");
        me.friends.put(friend.userId, "老周");
        backend.addGroup(me, "篮球群", friend);
        MainAct main = launch(MainAct.class, null);
        // The expected order is exact: groups come before friends.
        waitFor(() -> listed(main).equals(java.util.Arrays.asList("篮球群", "老周")));

        Backend.User another = backend.register("13700000011", "secret", "吴二");
        me.friends.put(another.userId, "");
        // Changing the friend on the backend alone is not enough; the tab reloads on an AsyncEvent
        // of type 1000.
        org.greenrobot.eventbus.EventBus.getDefault().post(new net.peltevan.app.event.AsyncEvent(1000, ""));
        waitFor(() -> listed(main).contains("吴二"));
    }

    @Test
    public void phoneBookIsUploadedOnceReadContactsIsGranted() throws Exception {
        Backend.User me = loginAs("13700000002");
        // The provider and the permission must both be in place before MainAct starts, because the
        // phone book is read at launch.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        launch(MainAct.class, null);
        // The wait covers both sides: the server knows the contact, and the local row is marked
        // uploaded (isUpload 1).
        waitFor(() -> backend.userByMobile("13900002001") != null
                && GlobalBeans.getSelf().getDaoSession().getLocalContactsDao().loadAll().get(0).getIsUpload() == 1);
        // The provider wrote the number with a country code and dashes, yet it is found here by
        // its bare digits, so the app must reduce it before upload.
        Backend.User contact = backend.userByMobile("13900002001");
        assertEquals("小陈", contact.userName);
        // An uploaded contact becomes a user who is not registered (isRegistered 0), but is still
        // made my friend.
        assertEquals(0, contact.isRegistered);
        assertTrue(me.friends.containsKey(contact.userId));
    }

    @Test
    public void addAFriendByMobileAndTheTabHearsOfIt() throws Exception {
        Backend.User me = loginAs("13700000003");
        Backend.User friend = backend.register("13700000030", "secret", "郑三");
        MainAct main = launch(MainAct.class, null);
        click(contactTab(main), R.id.tv_contact_add);
        View add = screen(follow(main));
        type(add, R.id.cet_search, "13700000030");
        click(add, R.id.tv_add_attent);
        Activity infoHost = follow((Activity) add.getContext());
        View info = screen(infoHost);
        waitFor(() -> "郑三".equals(text(info, R.id.tv_name)));
        click(info, R.id.tv_add_attent);
        waitFor(infoHost::isFinishing);
        assertTrue(me.friends.containsKey(friend.userId));
        // After a friend is added, the info screen hands over to the profile fragment.
        assertEquals(UserDetailFrg.class.getName(), nextFragment(infoHost));
        waitFor(() -> listed(main).contains("郑三"));
    }

    @Test
    public void anUnknownMobileShowsTheServersMessageAndAFailedLookupIsTold() throws Exception {
        loginAs("13700000004");
        Bundle mobile = new Bundle();
        mobile.putString("mobile", "13700000049");
        open(AddUserInfoFrg.class, mobile);
        // For an unknown mobile, the server's own message is shown as a toast.
        waitFor(() -> "该用户不存在".equals(toast()));

        // By mobile and by a scanned code, a lookup that fails on the way says so.
        backend.down = true;
        for (String looked : new String[]{"13700000049", "49"}) {
            // The toast from the previous pass is cleared so it cannot satisfy this wait.
            ShadowToast.reset();
            Bundle failed = new Bundle();
            failed.putString("mobile", looked);
            open(AddUserInfoFrg.class, failed);
            waitFor(() -> "请检查网络".equals(toast()));
        }
    }

    @Test
    public void leavingAProfileOrAFoundUserBeforeTheReplyDropsIt() throws Exception {
        loginAs("13700000101");
        Backend.User other = backend.register("13700000102", "secret", "沈二");
        Bundle user = new Bundle();
        user.putString("userId", String.valueOf(other.userId));
        UserDetailFrg profile = open(UserDetailFrg.class, user);
        waitFor(() -> "沈二".equals(text(profile.getView(), R.id.tv_name)));
        // Clicked without waiting, so the add request is still pending when the screen is left;
        // the test passes if the late reply is dropped without a crash.
        profile.getView().findViewById(R.id.tv_add_attent).performClick();
        leave(profile);
        settle();

        Bundle mobile = new Bundle();
        mobile.putString("mobile", "13700000102");
        AddUserInfoFrg info = open(AddUserInfoFrg.class, mobile);
        waitFor(() -> "沈二".equals(text(info.getView(), R.id.tv_name)));
        info.getView().findViewById(R.id.tv_add_attent).performClick();
        leave(info);
        settle();
    }

    @Test
    public void addAFriendByTheQrCodeThatTheServerMadeForThem() throws Exception {
        Backend.User me = loginAs("13700000005");
        Backend.User friend = backend.register("13700000050", "secret", "冯五");
        BufferedImage code = ImageIO.read(new URL(backend.baseUrl() + "api.php?do=userinfo&act=qrcode&ocKey=" + backend.login(friend)));
        // One byte per pixel, row by row: pixel (x, y) goes to y * width + x, so a 200 by 200 code
        // makes a 40000-byte frame.
        byte[] frame = new byte[code.getWidth() * code.getHeight()];
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // The code is black and white, so the low eight bits of the colour serve as the
                // brightness.
                frame[y * code.getWidth() + x] = (byte) (code.getRGB(x, y) & 0xff);
            }
        }
        QRScanActivity scan = launch(QRScanActivity.class, null);
        // The manager reports true only when it decoded the frame; the scan screen then finishes
        // and opens the found user's info.
        assertTrue(QRScanManager.onPreviewFrame(frame, code.getWidth(), code.getHeight()));
        settle();
        assertTrue(scan.isFinishing());
        Activity infoHost = follow(scan);
        View info = screen(infoHost);
        waitFor(() -> "冯五".equals(text(info, R.id.tv_name)));
        click(info, R.id.tv_add_attent);
        waitFor(infoHost::isFinishing);
        assertTrue(me.friends.containsKey(friend.userId));
    }

    @Test
    public void searchMyContactsOpensTheProfileFound() throws Exception {
        Backend.User me = loginAs("13700000006");
        Backend.User friend = backend.register("13700000060", "secret", "陈六");
        me.friends.put(friend.userId, "");
        launch(MainAct.class, null);
        // The search reads friends from the local user_user table, so it must not open before they
        // are stored.
        waitFor(() -> !GlobalBeans.getSelf().getDaoSession().getUser_userDao().loadAll().isEmpty());
        SearchContectsFrg search = open(SearchContectsFrg.class, null);
        settle();
        type(search.getView(), R.id.tv_search, "陈");
        ListView found = (ListView) search.getView().findViewById(R.id.lv_users);
        assertEquals(1, found.getAdapter().getCount());
        // Tapping the single hit starts the profile with the friend's id as the "userId" extra.
        found.performItemClick(null, 0, 0);
        Intent profile = shadowOf(search.getActivity()).getNextStartedActivity();
        assertEquals(String.valueOf(friend.userId), profile.getStringExtra("userId"));
    }

    @Test
    public void searchTypedWhileTheContactsAreReadFindsThemOnceRead() throws Exception {
        Backend.User me = loginAs("13700000103");
        Backend.User friend = backend.register("13700000104", "secret", "蒋四");
        me.friends.put(friend.userId, "");
        launch(MainAct.class, null);
        waitFor(() -> !GlobalBeans.getSelf().getDaoSession().getUser_userDao().loadAll().isEmpty());
        // Every io-scheduler read is held on this scheduler until triggerActions, so the search
        // text is typed while the contacts are still unread.
        TestScheduler reading = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> reading);
        try {
            SearchContectsFrg search = open(SearchContectsFrg.class, null);
            type(search.getView(), R.id.tv_search, "蒋");
            reading.triggerActions();
            settle();
            assertEquals(1, ((ListView) search.getView().findViewById(R.id.lv_users)).getAdapter().getCount());
        } finally {
            // Reset in finally so that later tests get the real io scheduler even if this one
            // fails.
            RxJavaHooks.reset();
        }
    }

    @Test
    public void profileFollowRemarkMessageAndDeleteLeavesTheList() throws Exception {
        Backend.User me = loginAs("13700000007");
        Backend.User other = backend.register("13700000070", "secret", "褚七");
        MainAct main = launch(MainAct.class, null);
        Bundle user = new Bundle();
        user.putString("userId", String.valueOf(other.userId));
        UserDetailFrg stranger = open(UserDetailFrg.class, user);
        waitFor(() -> "褚七".equals(text(stranger.getView(), R.id.tv_name)));
        click(stranger.getView(), R.id.tv_add_attent);
        waitFor(() -> stranger.getActivity().isFinishing());
        assertTrue(me.friends.containsKey(other.userId));
        waitFor(() -> listed(main).contains("褚七"));

        View friend = screen(follow(stranger.getActivity()));
        // Once the user is a friend, the add button is hidden on their profile.
        waitFor(() -> friend.findViewById(R.id.tv_add_attent).getVisibility() == View.GONE);
        assertEquals("13700000070", text(friend, R.id.tv_mobile));
        click(friend, R.id.rl_setting_remark);
        find(dialogView(), ClearableEditText.class).setText("小七");
        confirmDialog();
        waitFor(() -> "小七".equals(me.friends.get(other.userId)));

        click(friend, R.id.tv_send_messege);
        Intent chat = shadowOf((Activity) friend.getContext()).getNextStartedActivity();
        // The target is the friend's id and the title is percent-encoded.
        assertEquals("rong://net.peltevan.app/conversation/private?targetId=" + other.userId + "&title=%E8%A4%9A%E4%B8%83",
                chat.getData().toString());

        click(friend, R.id.tv_delete_contects);
        waitFor(() -> ((Activity) friend.getContext()).isFinishing());
        assertFalse(me.friends.containsKey(other.userId));
        // After deletion, neither the remark nor the name may be listed.
        waitFor(() -> !listed(main).contains("小七") && !listed(main).contains("褚七"));
    }

    @Test
    public void createAGroupWithAFriend() throws Exception {
        Backend.User me = loginAs("13700000008");
        Backend.User friend = backend.register("13700000080", "secret", "卫八");
        me.friends.put(friend.userId, "");
        MainAct main = launch(MainAct.class, null);
        // The new-group picker shows locally stored users, so wait until two are stored.
        waitFor(() -> GlobalBeans.getSelf().getDaoSession().getUserDao().count() == 2);
        click(contactTab(main), R.id.tv_contact_new_group);
        NewGroupFrg group = (NewGroupFrg) ((FragmentActivity) follow(main)).getSupportFragmentManager().findFragmentById(R.id.navi_container);
        settle();
        View view = group.getView();
        click(view, R.id.rl_setting_remark);
        find(dialogView(), ClearableEditText.class).setText("羽毛球");
        confirmDialog();
        // Tile 0 of an empty new group opens the user picker.
        tapTile(view, R.id.rv_group_users, 0);
        pick(follow(group.getActivity()), "卫八");
        click(view, R.id.tv_save);
        waitFor(() -> group.getActivity().isFinishing());
        Backend.Group made = null;
        for (Backend.Group each : backend.groups.values()) {
            if ("羽毛球".equals(each.title)) {
                made = each;
            }
        }
        assertTrue(made.members.contains(friend.userId));
        // The creator becomes a member without being picked.
        assertTrue(made.members.contains(me.userId));
        waitFor(() -> listed(main).contains("羽毛球"));
    }

    @Test
    public void groupDetailRenamesRemovesAddsAndQuits() throws Exception {
        Backend.User me = loginAs("13700000009");
        Backend.User first = backend.register("13700000090", "secret", "蒋九");
        Backend.User second = backend.register("13700000091", "secret", "沈十");
        me.friends.put(second.userId, "");
        Backend.Group group = backend.addGroup(me, "书友会", first);
        MainAct main = launch(MainAct.class, null);
        waitFor(() -> listed(main).contains("书友会"));
        ListView list = (ListView) contactTab(main).findViewById(R.id.lv_users);
        ((LinearLayout) list.getAdapter().getView(1, null, list)).getChildAt(0).performClick();
        ConversationAct chat = (ConversationAct) follow(main);
        click(chat.findViewById(android.R.id.content), R.id.iv_conversation_right);
        Activity detailHost = follow(chat);
        View detail = screen(detailHost);
        // The member grid gets its adapter only once the group's members have loaded; tapping
        // tiles before then would fail.
        waitFor(() -> ((RecyclerView) detail.findViewById(R.id.rv_group_users)).getAdapter() != null);

        click(detail, R.id.rl_group_name);
        find(dialogView(), ClearableEditText.class).setText("读书会");
        confirmDialog();
        // The rename must reach both the local group row and the server.
        waitFor(() -> "读书会".equals(GlobalBeans.getSelf().getDaoSession().getChat_groupDao().loadAll().get(0).getTitle()));
        assertEquals("读书会", group.title);

        // The members are the creator and 蒋九; then come the add and the remove tiles.
        tapTile(detail, R.id.rv_group_users, 3);
        pick(follow(detailHost), "蒋九");
        waitFor(() -> !group.members.contains(first.userId));
        // The grid shows the creator alone again, then the add and the remove tiles.
        waitFor(() -> ((RecyclerView) detail.findViewById(R.id.rv_group_users)).getAdapter().getItemCount() == 3);

        // With 蒋九 gone, the add tile moves from position 2 to position 1.
        tapTile(detail, R.id.rv_group_users, 1);
        pick(follow(detailHost), "沈十");
        waitFor(() -> group.members.contains(second.userId));
        // Adding 沈十 must not bring back the removed member.
        assertFalse(group.members.contains(first.userId));

        click(detail, R.id.tv_quit_group);
        waitFor(detailHost::isFinishing);
        assertFalse(group.members.contains(me.userId));
        // Quitting also deletes the group from the local table.
        assertTrue(GlobalBeans.getSelf().getDaoSession().getChat_groupDao().loadAll().isEmpty());
    }
}
