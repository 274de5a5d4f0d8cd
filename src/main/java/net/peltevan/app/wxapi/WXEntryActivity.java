/*
 * Receives WeChat SDK callbacks in an Activity. onCreate creates the API handle and passes the
 * launching intent to handleIntent, which calls back onReq or onResp. A successful login response
 * has its code posted on the default EventBus as an EventMsg with type 1, and the screen then
 * closes.
 */
package net.peltevan.app.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import net.peltevan.app.bean.EventMsg;
import net.peltevan.app.bean.login.WXUserInfo;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    IWXAPI iwxapi;

    WXUserInfo wxUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        iwxapi.handleIntent(this.getIntent(), this);
    }

    /**
     * Incoming requests are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a successful response posts the code; any other errCode, such as a cancel or a
        // denial, only closes this screen.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The cast requires that a successful response be an auth response; any other
                // response type would throw ClassCastException.
                String code = ((SendAuth.Resp) baseResp).code;

                EventMsg eventMsg = new EventMsg(1, code);
                EventBus.getDefault().post(eventMsg);

                this.finish();
                break;
            default:
                this.finish();
                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
