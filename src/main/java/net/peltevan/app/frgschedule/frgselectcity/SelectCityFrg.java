/*
 * Lets the user pick a city from an indexed list, narrow it by typing, or jump by letter from a
 * side bar. The presenter supplies the full list in setCitiesAdapter; mCities keeps it, and the
 * adapter shows either it or a filtered copy. Letter touches and item clicks go through the
 * presenter. A chosen city ends the host activity, with the name under "city" and CITY_RESULT_CODE
 * as the result.
 */
package net.peltevan.app.frgschedule.frgselectcity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import net.peltevan.app.R;
import net.peltevan.app.adapter.CityLIstAdapter;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.base.basefrg.BaseMvpFragment;
import net.peltevan.app.bean.schedule.City;
import net.peltevan.app.interfaces.FragmentBackHandler;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.widget.ClearableEditText;
import net.peltevan.app.widget.SideBar;

public class SelectCityFrg extends BaseMvpFragment
        implements
        SelectCityView,
        FragmentBackHandler,
        View.OnClickListener,
        SideBar.OnTouchingLetterChangedListener,
        AdapterView.OnItemClickListener,
        TextWatcher {
    public static final int CITY_RESULT_CODE = 1;
    private SelectCityPresenter mPresenter;

    private TextView tv_back;
    private ClearableEditText cet_search;
    private ListView lv_cities;
    private TextView tv_sidebar_mid;
    private SideBar sb_cities;
    /**
     * The unfiltered list; each search filters from it, so earlier searches never narrow later
     * ones.
     */
    private ArrayList<City> mCities;
    private CityLIstAdapter adapter;

    @Override
    public BaseFrgPresenter initPresenter() {
        mPresenter = new SelectCityPresenter(this);
        return mPresenter;
    }

    @Override
    public int initRootView() {
        return R.layout.frg_select_city;
    }

    @Override
    public void initView(View view) {
        tv_back = (TextView) view.findViewById(R.id.tv_back);
        cet_search = (ClearableEditText) view.findViewById(R.id.cet_search);
        lv_cities = (ListView) view.findViewById(R.id.lv_cities);
        tv_sidebar_mid = (TextView) view.findViewById(R.id.tv_sidebar_mid);
        sb_cities = (SideBar) view.findViewById(R.id.sb_cities);
        sb_cities.setTextView(tv_sidebar_mid);
        // Called after the side bar gets its text view, so the presenter's setup runs on fully
        // prepared views.
        mPresenter.onCreate();

    }

    @Override
    protected void bindingEvent() {
        tv_back.setOnClickListener(this);
        sb_cities.setOnTouchingLetterChangedListener(this);
        lv_cities.setOnItemClickListener(this);
        cet_search.addTextChangedListener(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean onBackPressed() {
        fragmentFinish();
        return true;
    }

    @Override
    public void finishForResult(String address) {
        Intent intent = new Intent();
        intent.putExtra("city", address);
        // The result goes to the activity, not the fragment; fragmentFinish sets none.
        getActivity().setResult(CITY_RESULT_CODE, intent);
        ActivitySwitcher.finish(getActivity());
    }

    @Override
    public void fragmentFinish() {
        ActivitySwitcher.finish(getActivity());
    }

    @Override
    public void setCitiesAdapter() {
        // Must run before any typing, since onTextChanged walks mCities.
        mCities = mPresenter.getCities();
        adapter = new CityLIstAdapter(getContext(), mCities);
        lv_cities.setAdapter(adapter);
    }

    @Override
    public void sideBarTouch(char s) {
        // -1 means no city under that letter, and the list is left where it is.
        int position = adapter.getPositionForSection(s);
        if (position != -1) {
            lv_cities.setSelection(position);
        }
    }

    @Override
    public void onClick(View v) {
        mPresenter.onClick(v);
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        mPresenter.onTouchingLetterChanged(s);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's item, so the city is the one shown even when a search filters the list.
        String city = adapter.getItem(position).getCityName();
        mPresenter.onItemClick(city);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ArrayList<City> searchList = new ArrayList<City>();
        // Reads the full field text rather than the change range, so each keystroke filters again
        // from scratch. An empty string is contained in every name, so clearing the field lists
        // every city again.
        String searchStr = cet_search.getText().toString();
        for (int i = 0; i < mCities.size(); i++) {
            // Substring match that is case-sensitive: "an" matches both "Xi'an" and "Anshan" only
            // where the letters match in case.
            if (mCities.get(i).getCityName().contains(searchStr)) {
                searchList.add(mCities.get(i));
            }
            adapter.update(searchList);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
