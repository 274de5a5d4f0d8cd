/*
 * Contract the add-schedule fragment implements for AddContainPresenter: setup steps, click
 * actions and a Context.
 */
package net.peltevan.app.frgschedule.frgaddcontaint;

import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.List;

import net.peltevan.app.base.basefrg.BaseFrgView;

public interface AddContainView extends BaseFrgView {

    void setTopBar();

    void fragmentFinish();

    void addTab();

    List<Fragment> getFragments();

    int getSelectedTabPosition();

    void setViewPager();

    void initData();

    void saveSchedule();

    void back();

    Context getContext();
}
