/*
 * Sets up process-wide services when the app process starts. It keeps a static reference to the
 * application so any class can reach a Context through getAppContext. It then turns logging off,
 * copies the installed version name into AppConfig, initializes the Baidu map SDK and starts the
 * JPush push client.
 */
package com.garletec.sharebike;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.garletec.sharebike.config.AppConfig;
import com.garletec.sharebike.utils.LogUtils;

/**
 * Description: <ApplicationContext>
 */
public class App extends Application {
    /**
     * Set only in onCreate, so getAppContext returns null for any caller that runs before the
     * Application has been created.
     */
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the other set-up steps, so code they trigger can already use
        // getAppContext.
        mContext = this;
        LogUtils.logInit(false);//是否打印LOG
        setVersionName();
        SDKInitializer.initialize(getApplicationContext());
        // 使用推送服务时的初始化操作
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    /**
     * 获取全局的上下文
     */
    public static Context getAppContext() {
        return mContext;
    }

    /**
     * 获取当前版本名称VersionName
     */
    private void setVersionName() {
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Flag 0 asks for basic package info only; looking up the app's own package name means
            // the exception path is not expected in practice.
            packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            AppConfig.LOCAL_VERSION_NAME = packageInfo.versionName;
            LogUtils.logd("VersionName =" + AppConfig.LOCAL_VERSION_NAME);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
