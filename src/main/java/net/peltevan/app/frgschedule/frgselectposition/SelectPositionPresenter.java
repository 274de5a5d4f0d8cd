/*
 * Turns location fixes, point-of-interest search results and clicks from the select-position
 * screen into Address objects and view calls. The fragment forwards each event here, and this
 * class answers only through SelectPositionView. mAddresses holds the latest search results in
 * adapter order, so a list tap at a position returns the matching Address. Each searchedResult
 * call replaces that list completely.
 */
package net.peltevan.app.frgschedule.frgselectposition;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;

import java.util.ArrayList;
import java.util.List;

import net.peltevan.app.R;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.db.Address;

/**
 * 获取地址中介类
 */

public class SelectPositionPresenter extends BaseFrgPresenter {

    private SelectPositionView mSelectPositionView;

    /**
     * Set only in searchedResult and read in onItemClick; it is the same list the view receives in
     * setList.
     */
    private List<Address> mAddresses;

    public SelectPositionPresenter(SelectPositionView selectPositionView){
        mSelectPositionView=selectPositionView;
    }

    public void onCreate(){
        // Starting the screen means checking location permission, and the view starts locating
        // once permission is granted.
        mSelectPositionView.locationPermission();
    }

    void onClick(View v) {
        // tv_location and iv_pull_down share a case, so the city label and the arrow both open the
        // city picker.
        switch (v.getId()) {
            case R.id.tv_back:
                mSelectPositionView.fragmentFinish();
                break;
            case R.id.tv_determine:
                mSelectPositionView.saveEditPosition();
                break;
            case R.id.tv_location:
            case R.id.iv_pull_down:
                mSelectPositionView.jumpSelectCity();
                break;
            case R.id.iv_current_position:
                mSelectPositionView.setLocatPosition();
                break;
            default:
                break;
        }
    }

    public void onLocationChanged(AMapLocation aMapLocation){
        // A null fix is ignored, and a non-zero error code is only logged, so the view keeps its
        // previous address.
        if (null != aMapLocation) {
            //判断定位是否成功,errorCode==0代表成功
            if (aMapLocation.getErrorCode() == 0) {
                //省份
                String province = aMapLocation.getProvince();
                //城市
                String city = aMapLocation.getCity();
                //地区
                String area = aMapLocation.getDistrict();
                //街道
                String street = aMapLocation.getStreet();
                //地址
                String fullAddress = aMapLocation.getAddress();
                // The full address is split on the district name and the part after it is kept;
                // for example "ProvCityDistX Road 5" with district "Dist" gives "X Road 5". Without
                // a district in the text the whole address is kept.
                String[] fullAddressArray = TextUtils.isEmpty(area) ? new String[]{fullAddress} : fullAddress.split(area);
                // If the district ends the text, split drops the empty trailing piece and the
                // length is 1. For "ProvCityDist" the whole string is then kept. If the district
                // appears twice, only the piece between the first and second match is kept.
                String address = fullAddressArray.length > 1 ? fullAddressArray[1] : fullAddress;
                //经度
                double longitude = aMapLocation.getLongitude();
                //纬度
                double latitude = aMapLocation.getLatitude();
                //城市编码
                String citycode = aMapLocation.getCityCode();
                //时间
                long currentTimeMillis = System.currentTimeMillis();

                // Coordinates are stored as strings, and the timestamp is the time this fix was
                // handled.
                Address currentAddress=new Address(address,province,city,area,street,String.valueOf(longitude),String.valueOf(latitude),citycode,currentTimeMillis);
                mSelectPositionView.setAddress(currentAddress);
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * POI信息查询回调方法
     *
     * @param poiResult poi检索结果
     */
    public void searchedResult(PoiResult poiResult,int code){
        //获取poi返回的结果
        ArrayList<PoiItem> pois = poiResult.getPois();
        // A fresh list for each result; earlier results are dropped, not merged.
        mAddresses =new ArrayList<Address>();
        for (int j = 0; j < pois.size(); j++) {
            //名称
            String address= pois.get(j).getTitle();
            //省份
            String province = pois.get(j).getProvinceName();
            //城市
            String city = pois.get(j).getCityName();
            //地区
            String area = pois.get(j).getAdName();
            //街道
            String street = pois.get(j).getSnippet();
            //经度
            double longitude = pois.get(j).getLatLonPoint().getLongitude();
            //纬度
            double latitude = pois.get(j).getLatLonPoint().getLatitude();
            //城市编码
            String citycode = pois.get(j).getCityCode();
            //时间
            long currentTimeMillis = System.currentTimeMillis();

            // The POI title fills the address field and its snippet fills street, matching the
            // field order of the fix-based Address in onLocationChanged.
            Address poiAddress=new Address(address,province,city,area,street,String.valueOf(longitude),String.valueOf(latitude),citycode,currentTimeMillis);
            mAddresses.add(poiAddress);
        }


        mSelectPositionView.setList(mAddresses);

    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        // position indexes mAddresses directly. This matches the tapped row because setList
        // received this same list.
        mSelectPositionView.finishForResult(mAddresses.get(position));
    }
}
