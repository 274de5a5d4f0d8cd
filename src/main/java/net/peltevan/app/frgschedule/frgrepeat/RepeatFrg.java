/*
 * Shows the repeat options for a schedule entry and lets the user pick one frequency and an
 * optional end time. Creation goes initView, then RepeatPresenter.onCreate, then setRepeat, which
 * loads both values from the fragment arguments. Clicks go to the presenter, which calls back into
 * setFrequency, setEndTime or one of the finish methods. The two fields below hold the current
 * choice. A confirm posts them as a RepeatEventMsg on the EventBus, while back or cancel finish
 * without posting anything.
 */
package net.peltevan.app.frgschedule.frgrepeat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.android.percent.support.PercentRelativeLayout;

import net.peltevan.app.R;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.base.basefrg.BaseMvpFragment;
import net.peltevan.app.bean.schedule.RepeatEventMsg;
import net.peltevan.app.interfaces.FragmentBackHandler;
import net.peltevan.app.util.ActivitySwitcher;

import org.greenrobot.eventbus.EventBus;

public class RepeatFrg extends BaseMvpFragment implements RepeatView, FragmentBackHandler, View.OnClickListener {
    public static final int REPEAT_RESULT_CODE = 300;
    private RepeatPresenter mPresenter;
    private ImageView iv_back;
    private TextView tv_back_text;
    private TextView tv_determine;

    private TextView tv_item_never;
    private TextView tv_item_everyday;
    private TextView tv_item_everyweek;
    private TextView tv_item_everymonth;
    private TextView tv_item_everyyear;
    private TextView tv_end_time;
    private PercentRelativeLayout prl_item_end_time;


    //9 = 不重复, 0~3 = 每天/每周/每月/每年
    private int frequency = 9;
    /**
     * Empty means no end time, so setRepeat leaves the end-time label untouched.
     */
    private String endTime = "";

    @Override
    public BaseFrgPresenter initPresenter() {
        // Kept in a field because initView and onClick call it directly; initView needs it already
        // set.
        mPresenter = new RepeatPresenter(this);
        return mPresenter;
    }

    @Override
    public int initRootView() {
        return R.layout.frg_shedule_repeat;
    }

    @Override
    public void initView(View view) {
        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        tv_back_text = (TextView) view.findViewById(R.id.tv_back_text);
        tv_determine = (TextView) view.findViewById(R.id.tv_determine);
        tv_item_never = (TextView) view.findViewById(R.id.tv_item_never);
        tv_item_everyday = (TextView) view.findViewById(R.id.tv_item_everyday);
        tv_item_everyweek = (TextView) view.findViewById(R.id.tv_item_everyweek);
        tv_item_everymonth = (TextView) view.findViewById(R.id.tv_item_everymonth);
        tv_item_everyyear = (TextView) view.findViewById(R.id.tv_item_everyyear);
        tv_end_time = (TextView) view.findViewById(R.id.tv_end_time);
        prl_item_end_time = (PercentRelativeLayout) view.findViewById(R.id.prl_item_end_time);
        // Loads the arguments only after every view above is found, because setRepeat writes to
        // tv_end_time and the item rows.
        mPresenter.onCreate();

    }

    @Override
    protected void bindingEvent() {
        iv_back.setOnClickListener(this);
        tv_back_text.setOnClickListener(this);
        tv_determine.setOnClickListener(this);
        tv_item_never.setOnClickListener(this);
        tv_item_everyday.setOnClickListener(this);
        tv_item_everyweek.setOnClickListener(this);
        tv_item_everymonth.setOnClickListener(this);
        tv_item_everyyear.setOnClickListener(this);
        prl_item_end_time.setOnClickListener(this);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean onBackPressed() {
        // Returning true marks the back press as handled; leaving this way posts no event.
        fragmentFinish();
        return true;
    }

    @Override
    public void finishForResult() {
        // Sends the choice held now, not the original arguments: a frequency of 1 and an end time
        // picked in the dialog go out together.
        RepeatEventMsg repeatEventMsg = new RepeatEventMsg(frequency, endTime);
        EventBus.getDefault().post(repeatEventMsg);
        fragmentFinish();
    }

    @Override
    public void fragmentFinish() {
        ActivitySwitcher.finish(getActivity());
    }

    @Override
    public void setRepeat() {
        // Requires arguments holding "frequency" and "endTime"; getInt returns 0 (every day) when
        // the key is absent.
        Bundle bundle = getArguments();
        frequency = bundle.getInt("frequency");
        endTime = bundle.getString("endTime");
        // The field is already set to the new value, so inside setFrequency the clearing switch
        // hits the same row the marking switch then checks.
        setFrequency(frequency);
        //空字符串表示未设置
        if (!"".equals(endTime)) {
            tv_end_time.setText(endTime);
        }
    }

    @Override
    public void setFrequency(int frequency) {
        // The same check-mark drawable marks whichever row is selected.
        Drawable drawable_right = getActivity().getResources().getDrawable(R.mipmap.contact_choose);
        // setCompoundDrawables draws with the drawable's own bounds, so without this the mark
        // would have zero size.
        drawable_right.setBounds(0, 0, drawable_right.getMinimumWidth(), drawable_right.getMinimumHeight());
        //清除旧数据
        switch (this.frequency) {
            case 0:
                tv_item_everyday.setCompoundDrawables(null, null, null, null);
                break;
            case 1:
                tv_item_everyweek.setCompoundDrawables(null, null, null, null);
                break;
            case 2:
                tv_item_everymonth.setCompoundDrawables(null, null, null, null);
                break;
            case 3:
                tv_item_everyyear.setCompoundDrawables(null, null, null, null);
                break;
            case 9:
                tv_item_never.setCompoundDrawables(null, null, null, null);
                break;
        }
        //设置新数据
        switch (frequency) {
            case 0:
                tv_item_everyday.setCompoundDrawables(null, null, drawable_right, null);
                break;
            case 1:
                tv_item_everyweek.setCompoundDrawables(null, null, drawable_right, null);
                break;
            case 2:
                tv_item_everymonth.setCompoundDrawables(null, null, drawable_right, null);
                break;
            case 3:
                tv_item_everyyear.setCompoundDrawables(null, null, drawable_right, null);
                break;
            case 9:
                tv_item_never.setCompoundDrawables(null, null, drawable_right, null);
                break;
        }
        // Updated last so the next call knows which row to clear.
        this.frequency = frequency;
    }

    @Override
    public void onClick(View v) {
        mPresenter.onClick(v);
    }

    @Override
    public Context getContext() {
        // Satisfies RepeatView.getContext, which the presenter uses to build the date dialog.
        return getActivity();
    }

    @Override
    public void setEndTime(String endTime) {
        // Stored so finishForResult posts it and the next picker opens on it.
        this.endTime = endTime;
        tv_end_time.setText(endTime);
    }

    @Override
    public String getEndTime() {
        return endTime;
    }
}
