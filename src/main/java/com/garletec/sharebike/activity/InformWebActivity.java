/*
 * Loads one URL into a WebView and closes when back is tapped. The caller supplies the URL through
 * startAction, which stores it as an intent extra that initView reads back.
 */
package com.garletec.sharebike.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.OnClick;

import com.garletec.sharebike.R;
import com.garletec.sharebike.base.BaseActivity;
import com.garletec.sharebike.config.AppConfig;

/**
 * 网页: 公告链接, 推送通知, 以及各协议/规则页面
 */
public class InformWebActivity extends BaseActivity {
    @Bind(R.id.web_view)
    WebView webView;

    /**
     * The url is stored as an extra under AppConfig.INFROM_URL, the same key initView reads.
     */
    public static void startAction(Context context, String url) {
        Intent mIntent = new Intent(context, InformWebActivity.class);
        mIntent.putExtra(AppConfig.INFROM_URL, url);
        context.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inform_web;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // With a WebViewClient set, links opened in the page load inside this WebView and are not
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        // Reads the URL the launcher stored under AppConfig.INFROM_URL.
        webView.loadUrl(getIntent().getStringExtra(AppConfig.INFROM_URL));
    }

    @OnClick({R.id.img_back})
    public void onClick(View view) {
        // Only the back image is bound, so the switch has a single case.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
