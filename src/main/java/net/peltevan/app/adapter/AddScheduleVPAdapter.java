package net.peltevan.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the add-schedule screen, titled for their tabs; only the page shown has its user
 * visible hint set.
 */
public class AddScheduleVPAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final String[] titles;

    public AddScheduleVPAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // fragments and titles share an index, so titles needs at least getCount() entries.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The list is kept, not copied; changes to it need notifyDataSetChanged.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
