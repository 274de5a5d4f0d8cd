/*
 * Lets the user pick a place and returns it as an Address through the default EventBus before
 * closing the hosting activity. It starts a one-shot location fix and runs a point-of-interest
 * search each time the search box changes. The fragment owns the widgets and the location client,
 * and forwards every click, fix, search result and list tap to SelectPositionPresenter. The
 * presenter decides what each event means and calls back through SelectPositionView. mAddress
 * holds the latest fix, and the city label both shows that fix and limits the scope of every
 * search.
 */
package net.peltevan.app.frgschedule.frgselectposition;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.List;

import net.peltevan.app.R;
import net.peltevan.app.adapter.PoiItemAdapter;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.base.basefrg.BaseMvpFragment;
import net.peltevan.app.db.Address;
import net.peltevan.app.frgschedule.frgselectcity.SelectCityFrg;
import net.peltevan.app.interfaces.FragmentBackHandler;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.widget.ClearableEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择地点
 */

public class SelectPositionFrg extends BaseMvpFragment implements SelectPositionView,FragmentBackHandler
        ,View.OnClickListener,TextWatcher,AMapLocationListener,PoiSearch.OnPoiSearchListener,AdapterView.OnItemClickListener {

    //声明定位参数
    public AMapLocationClientOption mLocationOption = null;
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;

    //进入该页面的startActivityForResult
    public static final int POSITION_REQUEST_CODE = 1;
    //返回上个页面的setResult的resultCode
    public static final int POSITION_RESULT_CODE = 100;


    //控件
    private TextView tv_back,//返回上个页面
            tv_top_title,//标题
            tv_determine,//选好了
            tv_location;//所在城市

    private ClearableEditText cet_search;//搜索输入框

    private ImageView iv_current_position,//定位
            iv_pull_down;//listview的头部，下拉框

    private ListView lv_search_result;//搜索结果列表

    /**
     * Last list handed in by setList; list taps are resolved against the presenter's own copy, so
     * this field is only stored here.
     */
    private List<Address> mAddresses;

    /**
     * Replaced on each successful fix; initLocation first sets it to a new empty Address so
     * setLocatPosition always has an object to read.
     */
    private Address mAddress;//当前地址实体类

    /**
     * A new adapter is built for every result list and replaces the previous one.
     */
    private PoiItemAdapter mPoiItemAdapter;

    /**
     * Same object initPresenter returns; every listener method in this class forwards to it.
     */
    private SelectPositionPresenter mPresenter;



    /**
     * The presenter is created here because initView calls mPresenter.onCreate and needs it in
     * place already.
     */
    @Override
    public BaseFrgPresenter initPresenter() {
        mPresenter= new SelectPositionPresenter(this);
        return mPresenter;
    }

    @Override
    public int initRootView() {
        return R.layout.frg_select_position;
    }

    @Override
    public void initView(View view) {
        //设置软键盘模式
        getActivity().getWindow().setSoftInputMode(WindowManager.
                LayoutParams.SOFT_INPUT_ADJUST_PAN);

        tv_back= (TextView) view.findViewById(R.id.tv_back);
        tv_top_title= (TextView) view.findViewById(R.id.tv_top_title);
        tv_determine= (TextView) view.findViewById(R.id.tv_determine);
        tv_location= (TextView) view.findViewById(R.id.tv_location);
        cet_search= (ClearableEditText) view.findViewById(R.id.cet_search);
        iv_current_position= (ImageView) view.findViewById(R.id.iv_current_position);
        iv_pull_down= (ImageView) view.findViewById(R.id.iv_pull_down);
        lv_search_result= (ListView) view.findViewById(R.id.lv_search_result);

        // Runs after every view has been looked up, because the presenter's onCreate goes straight
        // to locationPermission and may start locating.
        mPresenter.onCreate();

    }

    @Override
    protected void bindingEvent() {

        // All clicks share onClick, which hands the view to the presenter to switch on its id.
        tv_back.setOnClickListener(this);
        tv_determine.setOnClickListener(this);
        tv_location.setOnClickListener(this);
        // Every edit of the search box, including clearing it, starts a new search in
        // onTextChanged.
        cet_search.addTextChangedListener(this);
        iv_current_position.setOnClickListener(this);
        iv_pull_down.setOnClickListener(this);
        lv_search_result.setOnItemClickListener(this);

    }

    @Override
    public void onClick(View v) {
        mPresenter.onClick(v);
    }

    /**
     * 初始化定位以及监听器
     */
    @Override
    public void initLocation() {
        // Until the new fix arrives, a tap on the locate icon copies the fields of this empty
        // Address.
        mAddress = new Address();

        //初始化定位
        if (mLocationClient != null) mLocationClient.onDestroy();
        // The previous client, if there is one, was destroyed just above. A second call, for
        // example from the permission callback, therefore leaves only one client reporting to this
        // listener.
        mLocationClient = new AMapLocationClient(getActivity());
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(1000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 选择后的结果地址传出，并finish
     *
     * @param address
     */
    @Override
    public void finishForResult(Address address) {
        //使用eventBus
        EventBus.getDefault().post(address);

        // The address is posted before the activity is finished, and the whole activity is closed,
        // not only this fragment.
        fragmentFinish();
    }

    @Override
    public void fragmentFinish(){
        // tv_back, the system back key, a list tap and the "determine" button all end here.
        ActivitySwitcher.finish(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location client holds this screen as its listener until it is destroyed.
        if (mLocationClient != null) mLocationClient.onDestroy();
    }

    /**
     * 设置listview联动
     *
     * @param adresses
     */
    @Override
    public void setList(List<Address> adresses) {
        mAddresses=adresses;
        mPoiItemAdapter = new PoiItemAdapter(getActivity(), adresses);
        // Replacing the adapter shows the new rows in place of the old ones, with no merging.
        lv_search_result.setAdapter(mPoiItemAdapter);

    }

    /**
     * 保存文字所见地址
     */
    @Override
    public void saveEditPosition() {
        // Typed text becomes the address and the label becomes the city, with no coordinates. For
        // example, city "X" and text "Y Road" give an Address with only those two fields set here.
        Address address = new Address();
        address.setCity(tv_location.getText().toString());
        address.setAddress(cet_search.getText().toString());
        finishForResult(address);
    }

    /**
     * 点击定位图标，将所在地址填充到editText
     *
     */
    @Override
    public void setLocatPosition() {
        // On API 23 and later the stored fix is copied only if fine location is already granted.
        // Otherwise a permission request is made and nothing is filled, so the search box is
        // filled only on a later tap. Below 23 the copy happens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            int isPermission = this.getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            if (isPermission == PackageManager.PERMISSION_GRANTED) {
                // Setting the search text fires onTextChanged, so this also starts a search,
                // scoped by the city label as it stands at that moment.
                cet_search.setText(mAddress.getAddress());
                tv_location.setText(mAddress.getCity());
            } else {
                locationPermission();
            }
        } else {
            cet_search.setText(mAddress.getAddress());
            tv_location.setText(mAddress.getCity());
        }
    }

    /**
     * 获取定位地址并刷新数据
     * @param address
     */
    @Override
    public void setAddress(Address address) {
        // Called by the presenter for each successful fix. Only the city label changes here; the
        // address text waits until the locate icon is tapped.
        mAddress=address;
        tv_location.setText(mAddress.getCity());
    }

    /**
     * 跳转到“选择城市”界面
     *
     */
    @Override
    public void jumpSelectCity() {
        // Uses request code 1. onActivityResult ignores the request code and checks only the
        // result code.
        ActivitySwitcher.startFrgForResult(getActivity(), SelectCityFrg.class, 1);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //查询第一页，每页100条数据
        PoiSearch.Query query = new PoiSearch.Query(cet_search.getText().toString(), "", tv_location.getText().toString());
        query.setPageSize(100);

        // Each text change builds its own search. Every result that arrives replaces the list in
        // setList.
        PoiSearch poiSearch = new PoiSearch(getActivity(), query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        mPresenter.onLocationChanged(aMapLocation);
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        mPresenter.searchedResult(poiResult,code);
    }

    /**
     * Single-item lookups are not started in this class, so this callback does nothing.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mPresenter.onItemClick(parent,view,position,id);
    }

    /**
     * 系统返回键调用
     * @return
     */
    @Override
    public boolean onBackPressed() {
        // Returning true marks the back press as handled once the activity has been asked to
        // finish.
        fragmentFinish();
        return true;
    }

    /**
     * onActivityResult回调，获取所选城市
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The city is taken only with the city picker's result code; any other code leaves the
        // label unchanged.
        if (resultCode == SelectCityFrg.CITY_RESULT_CODE) {
            // data is read directly, so this branch needs the city picker to return an Intent
            // carrying a "city" string extra.
            tv_location.setText(data.getStringExtra("city"));
        }

    }
    /**
     * 判断是否具有定位权限，没有则申请，有则开始定位
     */
    @Override
    public void locationPermission() {
        // Fine location is requested under code 1002, which onRequestPermissionsResult matches.
        // When it is already granted, or the API level is below 23, locating starts at once.
        if (Build.VERSION.SDK_INT >= 23) {
            int isPermission = this.getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            if (isPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1002);
            } else {
                initLocation();
            }
        } else {
            initLocation();
        }
    }
    /**
     * 获取定位权限的回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry is checked because one permission is requested. A denial, or an
        // empty result from a cancelled dialog, leaves locating off and does not ask again.
        if (requestCode == 1002 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initLocation();

        }
    }


}
