/*
 * Screen that shows the app's version name and closes when back is tapped; it makes no network
 * calls, so initPresenter has nothing to set up.
 */
package com.garletec.sharebike.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garletec.sharebike.R;
import com.garletec.sharebike.base.BaseActivity;
import com.garletec.sharebike.config.AppConfig;

/**
 * 关于: shows the app's version name.
 */
public class AboutActivity extends BaseActivity {
    @Bind(R.id.tv_version_name)
    TextView tvVersionName;

    /**
     * Starts this screen from any context; it needs no intent extras.
     */
    public static void startAction(Context context) {
        Intent mIntent = new Intent(context, AboutActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The version comes from AppConfig, so a version name of 1.0.2 would show as "版本号: 1.0.2".
        tvVersionName.setText("版本号: " + AppConfig.LOCAL_VERSION_NAME);
    }

    /**
     * Bound to the back image; finishing returns to whichever screen opened this one.
     */
    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }
}
