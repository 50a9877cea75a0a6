/*
 * Tests how WXEntryActivity relays WeChat responses as broadcasts, under Robolectric. fromWeChat
 * writes a response into a bundle and sends it through the SDK's MMessageActV2 to this app's
 * package. It captures the activity intent that call starts and adds the message token. Each test
 * hands that intent to the activity, either at launch or on an already set-up instance.
 * broadcast() then checks the single resulting broadcast and returns it for the extras checks.
 */
package com.zallatec.gupiaodashuju.wxapi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI.Token;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.*;
import com.google.common.collect.Iterables;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    Application app = RuntimeEnvironment.getApplication();

    Intent fromWeChat(BaseResp resp) {
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        resp.toBundle(args.bundle = new Bundle());
        MMessageActV2.send(app, args);
        return shadowOf(app).getNextStartedActivity().putExtra(Token.WX_TOKEN_KEY, Token.WX_TOKEN_VALUE_MSG);
    }

    Intent broadcast() {
        // getOnlyElement throws on zero or several broadcasts, so each test also proves exactly
        // one was sent.
        Intent sent = Iterables.getOnlyElement(shadowOf(app).getBroadcastIntents());
        assertEquals("com.zallatec.gupiaodashuju.weixinshare", sent.getAction());
        assertEquals(app.getPackageName(), sent.getPackage());
        return sent;
    }

    @Test
    public void loginResultIsBroadcastWithCode() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "c1";
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(resp)).setup().get().isFinishing());
        assertEquals("c1", broadcast().getStringExtra("code"));
    }

    @Test
    public void shareResultReachesOpenActivity() {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.errStr = "no";
        // Delivered through newIntent after setup, so this covers an activity that is already open
        // rather than one launched with the response.
        Robolectric.buildActivity(WXEntryActivity.class).setup().newIntent(fromWeChat(resp));
        Intent sent = broadcast();
        // -2 is the value of ERR_USER_CANCEL set above; the default 0 makes a missing extra fail.
        assertEquals(-2, sent.getIntExtra("errCode", 0));
        // 2 is the command type the SDK reports for a SendMessageToWX response.
        assertEquals(2, sent.getIntExtra("type", 0));
        assertEquals("no", sent.getStringExtra("msg"));
    }
}
