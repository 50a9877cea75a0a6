/*
 * Receives results that the WeChat SDK hands back to this app and passes them on as an in-app
 * broadcast. onCreate and onNewIntent both give the current intent to the SDK, which calls onResp
 * with the outcome. onResp copies the error code, type and message into the broadcast intent,
 * sends it and then closes the activity.
 */
package com.zallatec.gupiaodashuju.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uzmap.pkg.uzmodules.uzWx.utils.Util;

/**
 * 微信分享回调接收类
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id comes from Util, and the api must exist here before either handleIntent call
        // uses it.
        api = WXAPIFactory.createWXAPI(this, Util.getAppId(getApplicationContext()), false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery when this activity instance
        // is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Intent intent = new Intent();
        intent.putExtra("errCode", resp.errCode);
        intent.putExtra("type", resp.getType());
        intent.putExtra("msg", resp.errStr);
        // Only the login response is a SendAuth.Resp and carries a code.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) { //微信登录
            intent.putExtra("code", ((SendAuth.Resp) resp).code);
        }
        // The action is the package name plus ".weixinshare", and setPackage limits delivery to
        // receivers in this same app.
        intent.setAction(this.getPackageName() + ".weixinshare");
        intent.setPackage(this.getPackageName());
        sendBroadcast(intent);
        // This is for logging only, since the broadcast has already gone out whatever the code is.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Log.v(TAG, "发送成功");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.v(TAG, "发送取消");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.v(TAG, "发送被拒绝");
                break;
            default:
                Log.v(TAG, "发送返回");
                break;
        }
        // The activity finishes after every response, so it stays open only while the SDK result
        // is handled.
        finish();
    }
}
