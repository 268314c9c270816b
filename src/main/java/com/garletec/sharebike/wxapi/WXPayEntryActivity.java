/*
 * Receives the WeChat pay response for this app, posts its errCode as a string on RxBus under
 * WXPAY_RESULT_CODE, and then closes itself.
 */
package com.garletec.sharebike.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.garletec.sharebike.baserx.RxBus;
import com.garletec.sharebike.config.AppConfig;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调: 把errCode发给充值页面 ("0"成功, "-1"失败, "-2"取消)
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent calls onResp on this activity when the launching intent carries a response.
        WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID").handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        RxBus.getInstance().post(AppConfig.WXPAY_RESULT_CODE, String.valueOf(resp.errCode));
        // Finishes right after posting; the activity sets no layout of its own.
        finish();
    }
}
