package net.peltevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Calendar;
import java.util.Locale;

import net.peltevan.app.actmain.MainAct;
import net.peltevan.app.event.AsyncEvent;
import net.peltevan.app.frgcontact.frguserdetail.UserDetailFrg;
import net.peltevan.app.im.actconversation.ConversationAct;
import net.peltevan.app.im.actmap.MapActivity;
import net.peltevan.backend.Backend;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** M1 to M4: conversations, locations in chat, the message tab and the schedule helper. */
public class ChatTest extends AppTest {

    /**
     * 23:00 today in the default zone, in epoch seconds. The current seconds and milliseconds are
     * kept.
     */
    private static long tonight() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    /** Opens the profile and starts a chat from it, as the send-message control does. */
    private static ConversationAct chatFromProfile(Backend.User with) throws Exception {
        Bundle user = new Bundle();
        user.putString("userId", String.valueOf(with.userId));
        UserDetailFrg profile = open(UserDetailFrg.class, user);
        waitFor(() -> profile.getView().findViewById(R.id.tv_add_attent).getVisibility() == View.GONE);
        click(profile.getView(), R.id.tv_send_messege);
        return (ConversationAct) follow(profile.getActivity());
    }

    private static View conversation(ConversationAct chat) {
        return chat.getSupportFragmentManager().findFragmentById(R.id.rong_conversation).getView();
    }

    private static void send(ConversationAct chat, String text) throws Exception {
        View view = conversation(chat);
        // The first EditText and the first Button in the conversation view are taken as the input
        // and the send control.
        find(view, EditText.class).setText(text);
        find(view, Button.class).performClick();
        // Settling lets the send come back before the list is read.
        settle();
    }

    private static ListView messages(ConversationAct chat) {
        return find(conversation(chat), ListView.class);
    }

    private static TextView messageText(ConversationAct chat, int index) {
        ListView list = messages(chat);
        // A new row is built from the adapter, and its text sits at child 1. Index 0 is the first
        // message.
        View row = list.getAdapter().getView(index, null, list);
        return (TextView) ((android.view.ViewGroup) row).getChildAt(1);
    }

    @Test
    public void privateChatWithAnUnregisteredContactInvitesThem() throws Exception {
        Backend.User me = loginAs("13600000001");
        Backend.User friend = backend.register("13600000010", "secret", "杨一");
        Backend.User contact = backend.register("13600000011", null, "韩二");
        // Marks the contact as unregistered; only such a chat is expected to reach
        // backend.invites.
        contact.isRegistered = 0;
        me.friends.put(friend.userId, "");
        me.friends.put(contact.userId, "");
        launch(MainAct.class, null);
        // The two friends and the user.
        waitFor(() -> GlobalBeans.getSelf().getDaoSession().getUserDao().count() == 3);

        ConversationAct chat = chatFromProfile(friend);
        waitFor(() -> "杨一".equals(text(chat.findViewById(android.R.id.content), R.id.tv_conversation_title)));
        assertEquals(View.GONE, chat.findViewById(R.id.rl_conversation_normal).getVisibility());
        send(chat, "你好");
        assertEquals("你好", messageText(chat, 0).getText().toString());
        // A chat with a registered friend sends no invite.
        assertTrue(backend.invites.isEmpty());

        ConversationAct invite = chatFromProfile(contact);
        // The chat must finish opening before the message is typed.
        settle();
        send(invite, "来用日程吧");
        waitFor(() -> backend.invites.contains(contact.userId + ": 来用日程吧"));
    }

    @Test
    public void aPrivateChatOpensInATurkishLocaleAndOnceAfterRecreation() throws Exception {
        Backend.User me = loginAs("13600000006");
        Backend.User friend = backend.register("13600000060", "secret", "许六");
        me.friends.put(friend.userId, "");
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://net.peltevan.app/conversation/private?targetId=" + friend.userId));
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            ActivityController<ConversationAct> chat = Robolectric.buildActivity(ConversationAct.class, open).setup();
            settle();
            chat.recreate();
            settle();
            // After recreation the restored fragment must be the only one; another add would make
            // two.
            assertEquals(1, chat.get().getSupportFragmentManager().getFragments().size());
        } finally {
            // Restored in finally so later tests run in the usual locale.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void groupChatOfAScheduleShowsItsBanner() throws Exception {
        Backend.User me = loginAs("13600000002");
        Backend.Schedule schedule = backend.addSchedule(me, "周末爬山", 1, tonight());
        MainAct main = launch(MainAct.class, null);
        waitFor(() -> GlobalBeans.getSelf().getDaoSession().getChat_groupDao().count() == 1
                && GlobalBeans.getSelf().getDaoSession().getScheduleDao().count() == 1);
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_schedule)).getRefreshableView();
        // One schedule gives three rows in the adapter; position 1 is the row whose click opens
        // the chat.
        waitFor(() -> list.getAdapter().getCount() == 3);
        list.performItemClick(null, 1, 1);
        ConversationAct chat = (ConversationAct) follow(main);
        View view = chat.findViewById(android.R.id.content);
        waitFor(() -> "周末爬山".equals(text(view, R.id.tv_conversation_title)));
        assertEquals("周末爬山", text(view, R.id.tv_normal_purpose_conversation));
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_conversation_normal).getVisibility());
        // A schedule's group chat uses the schedule's chatId as its target.
        assertEquals(String.valueOf(schedule.chatId), chat.getIntent().getData().getQueryParameter("targetId"));
        send(chat, "几点出发？");
        assertEquals("几点出发？", messageText(chat, 0).getText().toString());
    }

    @Test
    @Config(shadows = Places.class)
    public void aLocationIsSentThenOpenedFromTheMessage() throws Exception {
        Address here = new Address(Locale.CHINA);
        here.setAddressLine(0, "珠海市香洲区情侣路1号");
        // Every place lookup in this test returns this address and position.
        Places.at(here, 22.27, 113.58);
        Backend.User me = loginAs("13600000003");
        Backend.User friend = backend.register("13600000030", "secret", "朱三");
        me.friends.put(friend.userId, "");

        ConversationAct chat = chatFromProfile(friend);
        ((Button) ((android.view.ViewGroup) find(conversation(chat), Button.class).getParent()).getChildAt(2)).performClick();
        Activity picker = follow(chat);
        settle();
        // The picker sends the place and finishes without user input.
        assertTrue(picker.isFinishing());
        assertEquals("[位置] 珠海市香洲区情侣路1号", messageText(chat, 0).getText().toString());

        messageText(chat, 0).performClick();
        MapActivity map = (MapActivity) follow(chat);
        assertEquals("珠海市香洲区情侣路1号", text(map.findViewById(android.R.id.content), R.id.tv_map_poi));
        // The position is shown as latitude, then longitude.
        assertEquals("22.27, 113.58", text(map.findViewById(android.R.id.content), R.id.tv_map_position));
    }

    @Test
    public void messageTabShowsTheNewestRemindAndCountsUnread() throws Exception {
        Backend.User me = loginAs("13600000004");
        Backend.User other = backend.register("13600000040", "secret", "秦四");
        backend.addSchedule(other, "年会", 0, tonight(), me);
        MainAct main = launch(MainAct.class, null);
        View tab = main.getSupportFragmentManager().getFragments().get(1).getView();
        waitFor(() -> "秦四邀请您参加日程：年会".equals(text(tab, R.id.tv_helper_content)));
        // One unread from the invitation's remind. Each AsyncEvent 9 adds one.
        assertEquals("1", text(tab, R.id.tv_unread));
        EventBus.getDefault().post(new AsyncEvent(9, ""));
        assertEquals("2", text(tab, R.id.tv_unread));
        click(tab, R.id.rl_schedule_helper);
        follow(main);
        // Opening the helper clears the count and hides it.
        assertEquals(View.GONE, tab.findViewById(R.id.tv_unread).getVisibility());
        // The next push counts from none again.
        EventBus.getDefault().post(new AsyncEvent(9, ""));
        assertEquals("1", text(tab, R.id.tv_unread));
    }

    @Test
    public void helperConfirmsARemindThenDeletesAndClears() throws Exception {
        Backend.User me = loginAs("13600000005");
        Backend.User other = backend.register("13600000050", "secret", "尤五");
        Backend.Schedule party = backend.addSchedule(other, "生日会", 0, tonight(), me);
        backend.addSchedule(other, "球赛", 0, tonight(), me);
        MainAct main = launch(MainAct.class, null);
        waitFor(() -> GlobalBeans.getSelf().getDaoSession().getRemindDao().count() == 2);
        View tab = main.getSupportFragmentManager().getFragments().get(1).getView();

        click(tab, R.id.rl_schedule_helper);
        FragmentActivity helper = (FragmentActivity) follow(main);
        ListView reminds = (ListView) helper.findViewById(R.id.lv_schedule_helper);
        waitFor(() -> reminds.getAdapter() != null && reminds.getAdapter().getCount() == 2);
        // The order of the reminds is not fixed, so the party row is found by its purpose.
        int partyRow = text(reminds.getAdapter().getView(0, null, reminds), R.id.tv_schedule_helper_purpose).equals("生日会") ? 0 : 1;
        reminds.performItemClick(null, partyRow, partyRow);
        click(dialogView(), R.id.tv_dialog_ok);
        waitFor(helper::isFinishing);
        // Confirming sets this user's entry for the party on the server to 1.
        assertEquals(Integer.valueOf(1), party.users.get(me.userId));
        waitFor(() -> GlobalBeans.getSelf().getDaoSession().getScheduleDao().count() == 1);

        click(tab, R.id.rl_schedule_helper);
        FragmentActivity again = (FragmentActivity) follow(main);
        ListView list = (ListView) again.findViewById(R.id.lv_schedule_helper);
        waitFor(() -> list.getAdapter() != null);
        // A delete that fails on the way is told and closes the dialog; the screen stays.
        backend.down = true;
        // 1 - partyRow is the other remind's row.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1 - partyRow, 1 - partyRow);
        click(dialogView(), R.id.tv_dialog_ok_delete);
        waitFor(() -> "请检查网络".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(again.isFinishing());
        backend.down = false;
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1 - partyRow, 1 - partyRow);
        click(dialogView(), R.id.tv_dialog_ok_delete);
        waitFor(again::isFinishing);
        // Only the confirmed party's remind is left locally.
        assertEquals(1, GlobalBeans.getSelf().getDaoSession().getRemindDao().count());

        click(tab, R.id.rl_schedule_helper);
        FragmentActivity last = (FragmentActivity) follow(main);
        ListView left = (ListView) last.findViewById(R.id.lv_schedule_helper);
        waitFor(() -> left.getAdapter() != null);
        click(last.findViewById(android.R.id.content), R.id.tv_schedule_helper_clear);
        click(dialogView(), R.id.tv_dialog_ok);
        waitFor(() -> left.getAdapter().getCount() == 0);
        assertEquals(0, GlobalBeans.getSelf().getDaoSession().getRemindDao().count());
        // Clearing removes every remind of this user from the server.
        for (Backend.Remind remind : backend.reminds.values()) {
            assertTrue(remind.userId != me.userId);
        }
    }
}
