/*
 * Runs a one-way startup chain. initView sets the version label and starts a one-second RxJava
 * timer. The timer calls requestGetInform, and its reply either opens MainActivity at once or
 * passes the first image URL to Glide. Glide's success and failure callbacks both open
 * MainActivity and finish this screen. The two Subscription fields let onDestroy stop a timer or
 * request that is still pending when the screen closes.
 */
package com.garletec.sharebike.activity;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.garletec.sharebike.R;
import com.garletec.sharebike.base.BaseActivity;
import com.garletec.sharebike.base.InformImg;
import com.garletec.sharebike.baserx.MySubscriber;
import com.garletec.sharebike.baserx.RxHelper;
import com.garletec.sharebike.config.AppConfig;
import com.garletec.sharebike.http.HttpUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Shows the version label, waits one second, then fetches the notice image. MainActivity opens
 * once that image has loaded, or at once when there is none or it fails.
 */
public class SplashActivity extends BaseActivity {


    @Bind(R.id.img_bg)
    ImageView imgBg;
    @Bind(R.id.img)
    ImageView imgBuffer;
    @Bind(R.id.tv_version_name)
    TextView tvVersionName;

    /**
     * Built with cancelling turned off in initView and read only by showDialog.
     */
    private AlertDialog.Builder mDialog;

    /**
     * Kept so stopTime can cancel the pending timer or the request if the activity is destroyed
     * first.
     */
    private Subscription subscribeTime;
    private Subscription subscribeRequest;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        mDialog = new AlertDialog.Builder(this);
        mDialog.setCancelable(false);

        tvVersionName.setText("版本号: " + AppConfig.LOCAL_VERSION_NAME);

        jump();
    }


    private void requestGetInform() {
        // The app moves on to MainActivity even when this request fails, so a failed notice
        // request does not stop startup.
        subscribeRequest = HttpUtils.getDefault()
                .getInformImg()
                .compose(RxHelper.handleResult())
                .subscribe(new MySubscriber<String>(this) {
                    @Override
                    protected void _onError(String msg) {
                        MainActivity.startAction(SplashActivity.this);
                        SplashActivity.this.finish();
                    }

                    @Override
                    protected void _onNext(String result) {
                        // Only the first image is used; with none the home screen opens at once.
                        final List<InformImg> img = JSON.parseArray(result, InformImg.class);
                        if (img == null || img.isEmpty()) {
                            MainActivity.startAction(SplashActivity.this);
                            SplashActivity.this.finish();
                            return;
                        }
                        // DiskCacheStrategy.ALL caches both the source and the resized image, so a
                        // later launch can show the same notice without downloading it again.
                        Glide.with(SplashActivity.this)
                                .load(img.get(0).getImg())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(new GlideDrawableImageViewTarget(imgBuffer) {
                                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                                    @Override
                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                        // The super call puts the loaded drawable into imgBuffer
                                        // before MainActivity is started.
                                        super.onResourceReady(resource, animation);

                                        MainActivity.startAction(SplashActivity.this);
                                        SplashActivity.this.finish();

                                    }

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        // A failed image load ends the splash the same way as a
                                        // successful one, so a bad image URL does not leave the
                                        // user waiting.
                                        super.onLoadFailed(e, errorDrawable);

                                        MainActivity.startAction(SplashActivity.this);
                                        SplashActivity.this.finish();
                                    }
                                });
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    private void jump() {

        // Observable.timer emits once after one second, on RxJava's computation scheduler by
        // default, and requestGetInform is called from that single emission.
        subscribeTime = Observable.timer(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Long>() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void call(Long aLong) {
                        SplashActivity.this.requestGetInform();
                    }
                });
    }


    private void showDialog() {
        // Both buttons finish the splash screen. The title asks the user to allow location
        // permission.
        mDialog.setTitle("没有定位权限将不能使用,请允许app使用定位权限")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SplashActivity.this.finish();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SplashActivity.this.finish();
                        dialog.dismiss();
                    }
                })
                .create().show();
    }


    private void stopTime() {
        // Skips unsubscribing when the timer or the request never started or has already finished.
        if (subscribeTime != null && !subscribeTime.isUnsubscribed()) {
            subscribeTime.unsubscribe();
        }
        if (subscribeRequest != null && !subscribeRequest.isUnsubscribed()) {
            subscribeRequest.unsubscribe();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, and then any pending timer or request subscription is
        // cancelled so it does not carry the chain forward.
        stopTime();
    }
}
