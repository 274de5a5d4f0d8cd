package net.peltevan.app.frgcontact;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongIM;

import java.util.List;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.R;
import net.peltevan.app.adapter.ChatContactsAdapter;
import net.peltevan.app.adapter.ChatGroupAdapter;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.base.basefrg.BaseMvpFragment;
import net.peltevan.app.bean.UserDetailBean;
import net.peltevan.app.db.Chat_group;
import net.peltevan.app.event.AsyncEvent;
import net.peltevan.app.frgcontact.frgaddcontects.AddContectsFrg;
import net.peltevan.app.frgcontact.frgnewgroup.NewGroupFrg;
import net.peltevan.app.frgcontact.frgsearchcontacts.SearchContectsFrg;
import net.peltevan.app.frgcontact.frguserdetail.UserDetailFrg;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.widget.SideBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Contact tab: my friends by letter beside a letter index, and my groups; entries to search,
 * add a friend by mobile or QR code, and create a group. The list shows the database first, then
 * what the server sends.
 */
public class ContactFrg extends BaseMvpFragment implements ContactView, View.OnClickListener,
        AdapterView.OnItemClickListener, SideBar.OnTouchingLetterChangedListener {

    /**
     * Matches this fragment's own request in onRequestPermissionsResult.
     */
    private static final int READ_CONTACTS_REQUEST_CODE = 1003;

    @Inject
    ContactFrgPresenter presenter;

    private ListView lv_contacts;
    private SideBar sb_contacts;
    private LinearLayout ll_groups;
    private View header;
    private ChatContactsAdapter contactsAdapter;
    private ChatGroupAdapter groupAdapter;

    @Override
    public void inject() {
        super.inject();
        // Order matters: the component must exist before inject, and presenter is only set after
        // inject, so attachView comes last.
        DaoApp.get(getActivity()).createActivityComponent(getActivity());
        DaoApp.get(getActivity()).getActivityComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, not only while visible, so a change made on
        // another screen still refreshes these lists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 1000: a friend was added, changed or removed, or a group was created.
     */
    @Subscribe
    public void onEventMainThread(AsyncEvent event) {
        if (event.getType() == 1000) {
            // Both lists are fetched again, since friend changes and group changes share type
            // 1000.
            presenter.getContectsFromNet("");
            presenter.getGroupsFromNet("");
        }
    }

    @Override
    public BaseFrgPresenter initPresenter() {
        return presenter;
    }

    @Override
    public int initRootView() {
        return R.layout.frg_contact;
    }

    @Override
    public void initView(View root) {
        lv_contacts = (ListView) root.findViewById(R.id.lv_users);
        sb_contacts = (SideBar) root.findViewById(R.id.sb_not_selected);
        sb_contacts.setTextView((TextView) root.findViewById(R.id.tv_sidebar_mid));
        // Two header rows, the entries and the groups, come before the friends.
        header = LayoutInflater.from(getActivity()).inflate(R.layout.contact_header, lv_contacts, false);
        // Not selectable, so onItemClick fires only for friend rows and the cast to UserDetailBean
        // there holds.
        lv_contacts.addHeaderView(header, null, false);
        // Groups are plain child views inside one header, not list rows, so they scroll with the
        // friends and never reach onItemClick.
        ll_groups = new LinearLayout(getActivity());
        ll_groups.setOrientation(LinearLayout.VERTICAL);
        lv_contacts.addHeaderView(ll_groups, null, false);
        contactsAdapter = new ChatContactsAdapter(getActivity(), null);
        lv_contacts.setAdapter(contactsAdapter);
        // Only builds the group rows in setGroupAdapter; it is never set on a list.
        groupAdapter = new ChatGroupAdapter(getActivity(), null);

        // The database gives an immediate list, then the network replies refresh it.
        presenter.showContacts();
        presenter.getContectsFromNet("");
        presenter.getGroupsFromNet("");
        // Uploads only with permission; otherwise asks, and onRequestPermissionsResult uploads
        // once the permission is granted.
        if (getReadContactsPermission()) {
            presenter.uploadLocalContacts();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, READ_CONTACTS_REQUEST_CODE);
        }
    }

    @Override
    protected void bindingEvent() {
        header.findViewById(R.id.tv_contact_search).setOnClickListener(this);
        header.findViewById(R.id.tv_contact_add).setOnClickListener(this);
        header.findViewById(R.id.tv_contact_scan).setOnClickListener(this);
        header.findViewById(R.id.tv_contact_new_group).setOnClickListener(this);
        lv_contacts.setOnItemClickListener(this);
        sb_contacts.setOnTouchingLetterChangedListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is cancelled, hence the length check.
        if (requestCode == READ_CONTACTS_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.uploadLocalContacts();
            presenter.showContacts();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_contact_search:
                ActivitySwitcher.startFragment(getActivity(), SearchContectsFrg.class);
                break;
            case R.id.tv_contact_add:
                ActivitySwitcher.startFragment(getActivity(), AddContectsFrg.class);
                break;
            case R.id.tv_contact_scan:
                startActivity(new Intent(getActivity(), QRScanActivity.class));
                break;
            case R.id.tv_contact_new_group:
                ActivitySwitcher.startFragment(getActivity(), NewGroupFrg.class);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // getItemAtPosition counts the two headers, so the position maps to the right friend.
        bundle.putString("userId", String.valueOf(((UserDetailBean) parent.getItemAtPosition(position)).getUserId()));
        ActivitySwitcher.startFragment(getActivity(), UserDetailFrg.class, bundle);
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // -1 means no friend under that letter; the list then stays where it is.
        int position = contactsAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            lv_contacts.setSelection(position);
        }
    }

    @Override
    public void setContactsAdapter(List<UserDetailBean> list) {
        contactsAdapter.notifyDataSetChanged(list);
    }

    /**
     * A group row opens the group's chat.
     */
    @Override
    public void setGroupAdapter(final List<Chat_group> list) {
        groupAdapter.notifyDataSetChanged(list);
        // Rows are built once and never recycled, so the old ones go first or a refresh would show
        // every group twice.
        ll_groups.removeAllViews();
        for (int i = 0; i < groupAdapter.getCount(); i++) {
            // A final copy for each row, so each click opens its own group.
            final Chat_group group = list.get(i);
            View row = groupAdapter.getView(i, null, ll_groups);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chat id, not the local row id, names the RongIM group.
                    RongIM.getInstance().startGroupChat(getActivity(), String.valueOf(group.getChatId()), group.getTitle());
                }
            });
            ll_groups.addView(row);
        }
    }

    @Override
    public Context getCtx() {
        return getActivity();
    }

    /**
     * Asked from a background thread, so it reads the application's permission state.
     */
    @Override
    public boolean getReadContactsPermission() {
        return ContextCompat.checkSelfPermission(DaoApp.getAppContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
