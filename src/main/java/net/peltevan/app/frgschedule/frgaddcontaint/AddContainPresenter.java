/*
 * Sets up the add-schedule screen through its view and maps the top bar's back and complete clicks
 * onto it.
 */
package net.peltevan.app.frgschedule.frgaddcontaint;

import android.support.v4.app.Fragment;
import android.view.View;

import java.util.List;

import net.peltevan.app.R;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;

/**
 * Desc: 日程添加页的初始化与点击事件处理
 */

public class AddContainPresenter extends BaseFrgPresenter {

    private AddContainView mAddContainView;
    private List<Fragment> mFragments;

    public AddContainPresenter(AddContainView addContainView) {
        mAddContainView = addContainView;
    }

    /**
     * The order matters: initData supplies the titles that addTab and setViewPager use, and
     * getFragments builds the page list before setViewPager reads it.
     */
    public void onCreate() {
        mAddContainView.initData();
        mAddContainView.setTopBar();
        mAddContainView.addTab();
        mFragments = mAddContainView.getFragments();
        mAddContainView.setViewPager();
    }


    public void onClick(View view) {
        // Ids other than back and complete are ignored.
        switch (view.getId()) {
            case R.id.tv_back:
                mAddContainView.back();
                break;
            case R.id.tv_complete:
                mAddContainView.saveSchedule();
                break;
        }
    }
}
