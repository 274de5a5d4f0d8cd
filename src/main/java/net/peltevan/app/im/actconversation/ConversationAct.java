/*
 * Hosts a chat conversation. onCreate reads the target id, target ids and conversation type from
 * the data URI of the launching Intent, and places a ConversationFragment for them. It then
 * registers a group members provider, itself as location provider and as conversation behaviour
 * listener with RongIM, and hands the parsed values to the presenter. The presenter drives the
 * header through the ConversationActView methods here (title, right icon, schedule or mission
 * panel) and calls back into jumpUserDetail or jumpGroupDetail for navigation. presenter stays
 * null until inject has run, and inject also attaches this activity as the presenter's view.
 */
package net.peltevan.app.im.actconversation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

import java.util.Locale;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.GlobalBeans;
import net.peltevan.app.R;
import net.peltevan.app.base.baseact.BaseActPresenter;
import net.peltevan.app.base.baseact.BaseMvpActivity;
import net.peltevan.app.frgcontact.frggroupdetail.GroupDetailFrg;
import net.peltevan.app.frgcontact.frguserdetail.UserDetailFrg;
import net.peltevan.app.im.actmap.MapActivity;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.util.ToastUtil;
import net.peltevan.app.util.TypeSafer;

/**
 * 会话界面，实现用户交互界面
 */
public class ConversationAct extends BaseMvpActivity implements ConversationActView, RongIM.LocationProvider, RongIM.ConversationBehaviorListener {


    @Bind(R.id.iv_normal_conversation)
    ImageView ivIcon;


    @Bind(R.id.tv_conversation_title)
    TextView tvTitle;

    @Bind(R.id.tv_normal_purpose_conversation)
    TextView tvPurpose;
    @Bind(R.id.tv_normal_time_conversation)
    TextView tvTime;
    @Bind(R.id.tv_normal_place_conversation)
    TextView tvPlace;
    @Bind(R.id.iv_conversation_right)
    ImageView ivRight;
    @Bind(R.id.rl_conversation_normal)
    RelativeLayout rlSchedule;
    @Bind(R.id.iv_normal_place_conversation)
    ImageView ivPlace;

    /**
     * Value of the targetId query parameter. It is read as a user id in private chats and as a
     * group id otherwise, and it is passed to the presenter and the detail screens.
     */
    private String mTargetId;
    /**
     * Value of the targetIds query parameter, null when the URI has none; it is only forwarded to
     * presenter.onCreate.
     */
    private String mTargetIds;
    /**
     * Parsed from the last path segment of the URI. PRIVATE selects the user path everywhere in
     * this screen; any other type takes the group path.
     */
    private Conversation.ConversationType mConversationType;

    /**
     * Filled during inject by the activity component, through ConversationAct_MembersInjector.
     */
    @Inject
    ConversationActPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        getIntentData(intent);

        // RongIM asks this provider for a group's members. The answer arrives later through
        // iGroupMemberCallback, once the presenter's network request for the group detail returns,
        // and the request uses the current user's ocKey.
        RongIM.IGroupMembersProvider provider = new RongIM.IGroupMembersProvider() {
            @Override
            public void getGroupMembers(String s, RongIM.IGroupMemberCallback iGroupMemberCallback) {
                presenter.getGroupUserData(s,GlobalBeans.getSelf().getOcKey(),iGroupMemberCallback);
            }
        };

        RongIM.getInstance().setGroupMembersProvider(provider);
        // Both are static setters on RongIM, so this activity handles location requests and
        // message or portrait clicks coming from RongIM's conversation UI.
        RongIM.setLocationProvider(this);
        RongIM.setConversationBehaviorListener(this);

        // Runs after getIntentData so the presenter sees the parsed id and type rather than nulls.
        presenter.onCreate(mTargetId,mTargetIds,mConversationType);
    }

    @Override
    public void inject() {
        super.inject();
        // The component must exist before the next line reads it to inject this activity.
        DaoApp.get(this).createActivityComponent(this);
        DaoApp.get(this).getActivityComponent().inject(this);
        // Attaching here is what lets the presenter's asynchronous callbacks reach this activity's
        // view methods.
        presenter.attachView(this);
    }

    @Override
    public BaseActPresenter initPresenter() {
        return presenter;
    }

    @Override
    public int initRootView() {
        return R.layout.conversation;
    }

    @Override
    public void initView() {

    }

    @Override
    public void bindingEvent() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 加载会话页面
     *
     * @param intent
     */
    private void getIntentData(Intent intent) {

        // getData() must not be null, so the Intent has to carry a conversation URI of the shape
        // enterFragment builds. getQueryParameter returns null for a parameter that is absent.
        mTargetId = intent.getData().getQueryParameter("targetId");
        mTargetIds = intent.getData().getQueryParameter("targetIds");
        // valueOf throws IllegalArgumentException if the upper-cased segment is not a
        // ConversationType constant, for example "private" becomes PRIVATE in any locale.
        mConversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.ENGLISH));

        // The fragment is set on every onCreate; after recreation it replaces the restored one.
        enterFragment(mConversationType, mTargetId);
    }

    /**
     * 加载会话界面 Fragment
     *
     * @param conversationType
     * @param targetId
     */
    public void enterFragment(Conversation.ConversationType conversationType, String targetId) {

        ConversationFragment fragment = new ConversationFragment();

        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(conversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId).build();

        fragment.setUri(uri);


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();


        // replace removes any fragment already in the rong_conversation container before adding
        // this one.
        transaction.replace(R.id.rong_conversation, fragment);
        // commit is asynchronous: the fragment is attached on a later pass of the main thread, not
        // before this method returns.
        transaction.commit();
    }

    @Override
    public void changeTitle(String title) {
        TypeSafer.text(tvTitle, title);
    }

    @Override
    @OnClick(R.id.tv_conversation_finish)
    public void end() {
        finish();
    }

    @Override
    @OnClick(R.id.tv_normal_go_conversation)
    public void goThere() {
        // Only shows a toast. No navigation or map is opened here.
        ToastUtil.show("去这里", this);
    }

    @Override
    public void fillScheduleData(String title, String time, String place) {
        TypeSafer.text(tvPurpose, title);
        TypeSafer.text(tvTime, time);
        TypeSafer.text(tvPlace, place);
        ivPlace.setVisibility(View.VISIBLE);
        ivIcon.setImageResource(R.mipmap.list_schedule);
    }


    @Override
    public void changeRightIcon(int id) {
        ivRight.setImageResource(id);
    }

    @Override
    @OnClick(R.id.iv_conversation_right)
    public void jumpDetails() {
        // Routing by conversation type happens in the presenter, which calls back jumpUserDetail
        // or jumpGroupDetail.
        presenter.jumpDetail(mConversationType, mTargetId);
    }

    @Override
    public void showSchedule() {
        rlSchedule.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSchedule() {
        rlSchedule.setVisibility(View.GONE);
    }

    @Override
    public void fillMissionData(String purpose, String time) {
        TypeSafer.text(tvPurpose, purpose);
        TypeSafer.text(tvTime, time);
        // Mission variant: the place icon is hidden and tvPlace is not touched.
        ivPlace.setVisibility(View.GONE);
        ivIcon.setImageResource(R.mipmap.list_mission);

    }

    @Override
    public void jumpUserDetail() {
        Bundle bundle = new Bundle();
        // mTargetId goes out as a user id because the presenter only routes here for PRIVATE
        // conversations; jumpGroupDetail sends the same id as groupId.
        bundle.putString("userId", mTargetId);
        ActivitySwitcher.startFragment(this, UserDetailFrg.class, bundle);
    }

    @Override
    public void jumpGroupDetail() {
        Bundle bundle = new Bundle();
        bundle.putString("groupId",mTargetId);
        ActivitySwitcher.startFragment(this, GroupDetailFrg.class,bundle);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(msg,this);
    }

    @Override
    public void onStartLocation(Context context, RongIM.LocationProvider.LocationCallback locationCallback) {
        // The callback is stored on the application object, outside this activity, before
        // MapActivity starts; a later location request replaces it.
        DaoApp.self.setLastLocationCallback(locationCallback);
        Intent intent = new Intent(context, MapActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the supplied context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userInfo.getUserId());
        ActivitySwitcher.startFragment(this, UserDetailFrg.class, bundle);
        // Returning true tells RongIM the portrait click has been handled. The long-click handler
        // below returns false and so keeps RongIM's default.
        return true;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        // Location messages open MapActivity with the message content as the "location" extra.
        // false is still returned, so RongIM carries on with its own handling too.
        if (message.getContent() instanceof LocationMessage){
            Intent intent = new Intent(this, MapActivity.class);
            intent.putExtra("location",message.getContent());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }
}
