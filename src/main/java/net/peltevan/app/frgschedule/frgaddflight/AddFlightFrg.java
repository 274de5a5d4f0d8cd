/*
 * Shows a screen for adding a flight, with its presenter supplied by injection and its view fields
 * bound from the frg_add_flight layout. It stays registered on the default EventBus from onCreate
 * to onDestroy and handles two posted event types, but only while it is visible to the user. A
 * "back" action from the bus closes the hosting activity through back and fragmentFinish.
 */
package net.peltevan.app.frgschedule.frgaddflight;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import java.util.ArrayList;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.R;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.base.basefrg.BaseMvpFragment;
import net.peltevan.app.bean.schedule.AddContaintActionEventMsg;
import net.peltevan.app.bean.schedule.SelectListUser;
import net.peltevan.app.util.ActivitySwitcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddFlightFrg extends BaseMvpFragment implements AddFlightView{
    @Inject
    AddFlightPresenter mAddFlightPresenter;
    @Bind(R.id.prl_address_from)
    View prl_address_from;
    @Bind(R.id.tv_address_from)
    TextView tv_address_from;
    @Bind(R.id.tv_address_to)
    TextView tv_address_to;

    @Override
    public void inject() {
        super.inject();
        // The activity component has to exist before getActivityComponent is read. inject then
        // fills mAddFlightPresenter, so attachView can only run after it.
        DaoApp.get(getActivity()).createActivityComponent(getActivity());
        DaoApp.get(getActivity()).getActivityComponent().inject(this);
        mAddFlightPresenter.attachView(this);
    }

    @Override
    public BaseFrgPresenter initPresenter() {
        return mAddFlightPresenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with unregister in onDestroy so that the bus holds no reference to a destroyed
        // fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(AddContaintActionEventMsg msg){
        // Every registered subscriber receives the message, so only the fragment marked visible to
        // the user acts on it.
        if (getUserVisibleHint()){
            switch (msg.getAction()){
                case "save":
                    break;
                case "back":
                    back();
                    break;
            }
        }
    }

    @Subscribe
    public void onEventMainThread(ArrayList<SelectListUser> entities){
        if (getUserVisibleHint()){
            StringBuilder sb = new StringBuilder();
            // The separator goes only between names, so A, B, C gives "A、B、C", a single name gives
            // just that name, and an empty list leaves the builder empty.
            for (int i = 0; i < entities.size(); i++) {
                if (i < (entities.size() - 1))
                    sb.append(entities.get(i).getName()).append("、");// 建议使用StringBuilder类的append方法，不要使用“+”
                else
                    sb.append(entities.get(i).getName());
            }
        }
    }

    @Override
    public int initRootView() {
        return R.layout.frg_add_flight;
    }

    @Override
    public void initView(View v) {

    }

    @Override
    protected void bindingEvent() {

    }

    @OnClick(R.id.prl_address_from)
    public void editAddressFrom(){

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean ifViewNotNull() {
        // AddFlightPresenter.onBackPressed shows its dialog only when this returns true.
        return false;
    }

    @Override
    public Context getContext() {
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
