package net.peltevan.app.frgmessage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.R;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.base.basefrg.BaseMvpFragment;
import net.peltevan.app.event.AsyncEvent;
import net.peltevan.app.im.frgScheduleHelper.ScheduleHelperFrg;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.util.TypeSafer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Message tab: the schedule helper's row, with its newest remind and the unread count.
 */
public class MessageFrg extends BaseMvpFragment implements MessageView, View.OnClickListener {

    @Inject
    MessageFrgPresenter presenter;

    private View rl_schedule_helper;
    private TextView tv_helper_content, tv_helper_time, tv_unread;

    @Override
    public void inject() {
        super.inject();
        DaoApp.get(getActivity()).createActivityComponent(getActivity());
        DaoApp.get(getActivity()).getActivityComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bus registration lasts from onCreate to onDestroy; the two calls must stay paired so
        // the bus keeps no reference to a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 9: a push arrived; 7: the schedule helper was opened.
     */
    @Subscribe
    public void onEventMainThread(AsyncEvent event) {
        switch (event.getType()) {
            case 9:
                presenter.addUnread();
                break;
            case 7:
                // The count is reset together with hiding the badge, so the next push counts from
                // zero again.
                presenter.unRead = 0;
                hideUnread();
                break;
        }
    }

    @Override
    public BaseFrgPresenter initPresenter() {
        return presenter;
    }

    @Override
    public int initRootView() {
        return R.layout.frg_message;
    }

    @Override
    public void initView(View root) {
        rl_schedule_helper = root.findViewById(R.id.rl_schedule_helper);
        tv_helper_content = (TextView) root.findViewById(R.id.tv_helper_content);
        tv_helper_time = (TextView) root.findViewById(R.id.tv_helper_time);
        tv_unread = (TextView) root.findViewById(R.id.tv_unread);
        // The views are found before the presenter starts, so its callbacks to getData and
        // fillHelperData find the fields set.
        presenter.onCreate();
    }

    @Override
    protected void bindingEvent() {
        rl_schedule_helper.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        jumpScheduleHelper();
    }

    @Override
    public void getData(int unread) {
        tv_unread.setText(String.valueOf(unread));
        // The badge is shown only once a count arrives, and hideUnread hides it again.
        tv_unread.setVisibility(View.VISIBLE);
    }

    @Override
    public void jumpScheduleHelper() {
        // The helper opens in a NaviActivity with no arguments.
        ActivitySwitcher.startFragment(getActivity(), ScheduleHelperFrg.class);
    }

    @Override
    public void fillHelperData(String content, String time) {
        TypeSafer.text(tv_helper_content, content);
        TypeSafer.text(tv_helper_time, time);
    }

    @Override
    public void hideUnread() {
        tv_unread.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
