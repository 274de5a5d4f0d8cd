/*
 * Hosts the add-schedule screen: a tab strip above a pager with two child pages, ordinary and
 * task. AddContainPresenter calls back into this fragment in a fixed order to set up titles, tabs,
 * pages and the adapter. Back and complete clicks are forwarded to the presenter. Saving and going
 * back are not done here: each one posts an AddContaintActionEventMsg carrying "save" or "back" on
 * the default EventBus, for its subscribers to act on.
 */
package net.peltevan.app.frgschedule.frgaddcontaint;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.peltevan.app.R;
import net.peltevan.app.adapter.AddScheduleVPAdapter;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.base.basefrg.BaseMvpFragment;
import net.peltevan.app.bean.schedule.AddContaintActionEventMsg;
import net.peltevan.app.frgschedule.frgaddordinary.AddOrdinaryFrg;
import net.peltevan.app.frgschedule.frgaddtask.AddTaskFrg;
import net.peltevan.app.interfaces.FragmentBackHandler;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.util.DialogUtil;

import org.greenrobot.eventbus.EventBus;

public class AddContainFrg extends BaseMvpFragment implements AddContainView
        , View.OnClickListener, FragmentBackHandler {

    /**
     * Set in initPresenter; initView calls mPresenter.onCreate, so initPresenter has to run before
     * initView.
     */
    private AddContainPresenter mPresenter;
    private TextView tv_top_title, tv_back, tv_complete;
    private TabLayout tablayout;
    private ViewPager viewpager;
    /**
     * Filled by initData; addTab and setViewPager read it, so initData must run before them, which
     * is why the presenter calls it first.
     */
    private String[] tabTitleArray;

    /**
     * Both pages are created in initView before mPresenter.onCreate, so that getFragments adds
     * real instances.
     */
    private AddOrdinaryFrg addOrdinaryFrg;
    private AddTaskFrg addTaskFrg;

    /**
     * Built lazily on the first getFragments call; later calls return the same list.
     */
    private List<Fragment> mFragments;
    private AddScheduleVPAdapter mAddScheduleVPAdapter;

    @Override
    public BaseFrgPresenter initPresenter() {
        mPresenter = new AddContainPresenter(this);
        return mPresenter;
    }

    @Override
    public int initRootView() {
        return R.layout.frg_add_containt;
    }

    @Override
    public void initView(View view) {
        // Keeps the keyboard hidden on entry and pans the window, rather than resizing it, when
        // the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        tv_top_title = (TextView) view.findViewById(R.id.tv_top_title);
        tv_back = (TextView) view.findViewById(R.id.tv_back);
        tv_complete = (TextView) view.findViewById(R.id.tv_complete);
        tablayout = (TabLayout) view.findViewById(R.id.tablayout);
        viewpager = (ViewPager) view.findViewById(R.id.viewpager);
        addOrdinaryFrg = new AddOrdinaryFrg();
        addTaskFrg = new AddTaskFrg();
        mPresenter.onCreate();
    }

    @Override
    public void setTopBar() {

    }

    @Override
    public void fragmentFinish() {
        // Closes the host activity through ActivitySwitcher.
        ActivitySwitcher.finish(getActivity());
    }

    @Override
    public void addTab() {
        // One tab per title, in array order.
        for (int i = 0; i < tabTitleArray.length; i++) {
            tablayout.addTab(tablayout.newTab().setText(tabTitleArray[i]));
        }
    }

    @Override
    public List<Fragment> getFragments() {
        if (mFragments == null) {
            mFragments = new ArrayList<>();
            mFragments.add(addOrdinaryFrg);
            mFragments.add(addTaskFrg);
        }
        return mFragments;
    }

    @Override
    public int getSelectedTabPosition() {
        return tablayout.getSelectedTabPosition();
    }

    @Override
    public void setViewPager() {
        // Relies on getFragments having been called first; until then mFragments is null.
        // The pages are this fragment's children, as EditFrg's are.
        mAddScheduleVPAdapter = new AddScheduleVPAdapter(getChildFragmentManager(), mFragments, tabTitleArray);
        // Titles and pages match by index: title 0 with addOrdinaryFrg, title 1 with addTaskFrg.
        viewpager.setAdapter(mAddScheduleVPAdapter);
        // Links tab selection and page swipes in both directions, taking tab labels from the
        // adapter.
        tablayout.setupWithViewPager(viewpager);
    }

    @Override
    public void initData() {
        // The order must stay ordinary then task, to match the page order in getFragments.
        tabTitleArray = new String[]{getActivity().getString(R.string.ordinary), getActivity().getString(R.string.task)};
    }

    @Override
    public void saveSchedule() {
        // The progress dialog is not dismissed anywhere in this class.
        DialogUtil.showProgressDialog(getActivity(), getActivity().getString(R.string.schedule_saving));
        // The text "save" is what sets this event apart from the "back" one.
        AddContaintActionEventMsg eventMsg = new AddContaintActionEventMsg("save");
        EventBus.getDefault().post(eventMsg);

    }


    @Override
    protected void bindingEvent() {
        tv_back.setOnClickListener(this);
        tv_complete.setOnClickListener(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View view) {
        mPresenter.onClick(view);
    }

    /**
     * 返回键事件，通过EventBus发出
     *
     * @return
     */
    @Override
    public boolean onBackPressed() {
        // Returns true after posting the back event, reporting the press as handled to the
        // FragmentBackHandler caller.
        back();
        return true;
    }

    @Override
    public Context getContext() {
        // The host activity serves as the Context.
        return getActivity();
    }


    @Override
    public void back() {
        // fragmentFinish is not called here; closing is left to whoever receives the event.
        AddContaintActionEventMsg eventMsg = new AddContaintActionEventMsg("back");
        EventBus.getDefault().post(eventMsg);
    }


}
