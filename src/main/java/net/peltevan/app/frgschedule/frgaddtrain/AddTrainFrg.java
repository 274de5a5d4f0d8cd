/*
 * Fragment for adding a train schedule. Dagger fills its presenter in inject, which then attaches
 * the fragment as the presenter's view, and the fragment listens on the default EventBus between
 * onCreate and onDestroy. Action messages are handled only while the fragment is visible, a "back"
 * action finishes the hosting activity through ActivitySwitcher, and back presses go to the
 * presenter.
 */
package net.peltevan.app.frgschedule.frgaddtrain;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.List;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.R;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.base.basefrg.BaseMvpFragment;
import net.peltevan.app.bean.schedule.AddContaintActionEventMsg;
import net.peltevan.app.bean.schedule.SelectListUser;
import net.peltevan.app.frgschedule.frgaddcontaint.AddContainView;
import net.peltevan.app.util.ActivitySwitcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Screen for adding a train schedule. Dependencies are injected in inject, and schedule actions
 * arrive as EventBus messages.
 */
public class AddTrainFrg extends BaseMvpFragment implements AddTrainView {
    public static final int POSITION_REQUEST_CODE = 3;
    @Inject
    AddTrainPresenter mAddTrainPresenter;


    @Override
    public void inject() {
        super.inject();
        // The activity component must exist before the next line fetches it. Injection fills
        // mAddTrainPresenter, so attachView has to come after it or it would dereference null.
        DaoApp.get(getActivity())
                .createActivityComponent(getActivity());
        DaoApp.get(getActivity()).getActivityComponent().inject(this);
        mAddTrainPresenter.attachView(this);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; registering the same object twice makes EventBus
        // throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(List<SelectListUser> msg) {
        if (getUserVisibleHint()) {

        }
    }

    @Subscribe
    public void onEventMainThread(AddContaintActionEventMsg msg) {
        // Several fragments can receive the same message, and the visibility hint limits handling
        // to the one on screen. Other actions fall through, and a null action throws from the
        // string switch.
        if (getUserVisibleHint()) {
            switch (msg.getAction()) {
                case "save":

                    break;
                case "back":
                    back();
                    break;
            }
        }
    }


    @Override
    public BaseFrgPresenter initPresenter() {
        return mAddTrainPresenter;
    }

    @Override
    public int initRootView() {
        return R.layout.frg_add_train;
    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    protected void bindingEvent() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void saveSchedule(AddContainView addContainView) {

    }

    @Override
    public void onBackPressed(AddContainView addContainView) {
        mAddTrainPresenter.onBackPressed(addContainView);
    }

    @Override
    public boolean ifViewNotNull() {
        // Always false, so the presenter's onBackPressed skips its confirmation dialog.
        return false;
    }

    @Override
    public Context getContext() {
        // The hosting activity, which is null once the fragment is detached.
        return getActivity();
    }

    @Override
    public void back() {
        fragmentFinish();
    }

    @Override
    public void fragmentFinish() {
        ActivitySwitcher.finish(getActivity());
    }
}
