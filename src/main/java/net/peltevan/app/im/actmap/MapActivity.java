package net.peltevan.app.im.actmap;

import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

import io.rong.imkit.RongIM;
import io.rong.message.LocationMessage;

import net.peltevan.app.DaoApp;
import net.peltevan.app.R;
import net.peltevan.app.base.baseact.BaseActPresenter;
import net.peltevan.app.base.baseact.BaseMvpActivity;

/**
 * A place in a chat. Opened with the extra "location", it shows that place; opened without it, it
 * takes the current place and sends it back through the chat's location callback.
 */
public class MapActivity extends BaseMvpActivity implements MapActView, AMapLocationListener {

    private TextView tv_map_poi, tv_map_position;

    @Override
    public int initRootView() {
        return R.layout.act_map;
    }

    @Override
    public BaseActPresenter initPresenter() {
        return new MapActPresenter();
    }

    @Override
    public void initView() {
        tv_map_poi = (TextView) findViewById(R.id.tv_map_poi);
        tv_map_position = (TextView) findViewById(R.id.tv_map_position);
        // A "location" extra means a place is only shown; without it the current place is taken
        // and sent to the chat.
        LocationMessage location = getIntent().getParcelableExtra("location");
        if (location != null) {
            showPlace(location);
        } else {
            AMapLocationClient client = new AMapLocationClient(this);
            client.setLocationListener(this);
            // The fix comes back in onLocationChanged.
            client.startLocation();
        }
    }

    @Override
    public void bindingEvent() {

    }

    private void showPlace(LocationMessage location) {
        tv_map_poi.setText(location.getPoi());
        // The coordinates are shown as "lat, lng", for example "31.23, 121.47".
        tv_map_position.setText(location.getLat() + ", " + location.getLng());
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // This is the callback stored for the chat's pending location request, and it is answered
        // on both outcomes.
        RongIM.LocationProvider.LocationCallback callback = DaoApp.self.getLastLocationCallback();
        // The location SDK reports a good fix with error code 0.
        if (aMapLocation.getErrorCode() == 0) {
            // The address becomes the message's poi, which showPlace shows.
            LocationMessage message = LocationMessage.obtain(aMapLocation.getLatitude(), aMapLocation.getLongitude(), aMapLocation.getAddress(), null);
            showPlace(message);
            callback.onSuccess(message);
        } else {
            callback.onFailure(aMapLocation.getErrorInfo());
        }
        // The screen closes after either answer.
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
