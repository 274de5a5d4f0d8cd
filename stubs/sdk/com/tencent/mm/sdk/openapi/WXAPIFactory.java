/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi), a sign-in service that no registry
 * serves. There is no WeChat app: a sign-in request is granted at once. sendReq starts the app's
 * .wxapi.WXEntryActivity with a new authorization code, as WeChat does after the user agrees, and
 * handleIntent hands that reply to the handler. A code is "<account>.<serial>", where the account
 * stands for the WeChat user signed in on this device.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.UUID;

public class WXAPIFactory {
    private static final String ACCOUNT = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    private static int serial;

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Only SendAuth.Req is answered here; other requests give false, where the SDK
                // would pass them on to WeChat.
                if (!(req instanceof SendAuth.Req)) {
                    return false;
                }
                Intent intent = new Intent().setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity")
                        .putExtra("_wxapi_sendauth_resp_token", ACCOUNT + "." + (++serial))
                        .putExtra("_wxapi_sendauth_resp_state", ((SendAuth.Req) req).state)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra("_wxapi_sendauth_resp_token")) {
                    return false;
                }
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = BaseResp.ErrCode.ERR_OK;
                resp.code = intent.getStringExtra("_wxapi_sendauth_resp_token");
                resp.state = intent.getStringExtra("_wxapi_sendauth_resp_state");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
