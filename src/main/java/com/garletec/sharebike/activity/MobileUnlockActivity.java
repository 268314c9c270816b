/*
 * Shows a bike's unlock password for an order and lets the rider end or cancel that order. If a
 * password arrives with the launch extras it is shown at once; otherwise a timer polls the order
 * status every six seconds until the status reports failure or a password. Meanwhile a location
 * client stores the latest coordinates in shared fields, which the end-order request reads. The
 * password text view doubles as state: while it is empty, leaving asks to cancel the order; once
 * filled, leaving just closes the screen.
 */
package com.garletec.sharebike.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.garletec.sharebike.R;
import com.garletec.sharebike.base.BaseActivity;
import com.garletec.sharebike.baserx.MySubscriber;
import com.garletec.sharebike.baserx.RxHelper;
import com.garletec.sharebike.bean.OrderEndBean;
import com.garletec.sharebike.bean.QueryOrderStatusBean;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;
import com.garletec.sharebike.utils.LogUtils;
import com.garletec.sharebike.utils.ToastUitl;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 手机解锁
 */
public class MobileUnlockActivity extends BaseActivity {


    /**
     * These fields are assigned by the ViewBinder, so they must stay non-private and keep ids
     * matching the layout.
     */
    @Bind(R.id.tv_username_content)
    TextView tvUsernameContent;
    @Bind(R.id.tv_pwd_content)
    TextView tvPwdContent;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.img_loading)
    ImageView imgLoading;
    @Bind(R.id.img_company)
    ImageView imgCompany;
    @Bind(R.id.activity_unlock_code)
    RelativeLayout rootView;
    @Bind(R.id.btn_finish)
    Button btnFinish;

    /**
     * Filled from the launch extras in initView; orderID feeds both polling and ending, companyID
     * only the end request.
     */
    private String mobile;
    private String pwd;
    private String orderID;
    private String companyID;
    private String companyUrl;
    private String companyName;
    /**
     * The polling timer; it stays null when a password came with the launch extras, because
     * polling never starts then.
     */
    private Subscription subscriptionRequest;
    /**
     * Last parsed status response. It is null until the first poll succeeds, and requestCancel
     * sends nothing while it is null.
     */
    private QueryOrderStatusBean datas;

    /**
     * Each dialog builder is recreated every time its dialog is shown, so these only hold the most
     * recent one.
     */
    private AlertDialog.Builder mCancelDialog;
    private AlertDialog.Builder mErrorBuilder;
    private AlertDialog mErrorDialog;
    private AlertDialog.Builder mRemindDialog;


    /**
     * Extra keys here must match those read in initView; note that the company name comes before
     * the URL in the parameters.
     */
    public static void startAction(Context context, String mobile, String pwd, String orderID, String compneyID,String companyName, String companyUrl) {
        Intent mIntent = new Intent(context, MobileUnlockActivity.class);
        mIntent.putExtra("MobileUnlockNum", mobile);
        mIntent.putExtra("MobileUnlockPWD", pwd);
        mIntent.putExtra("OrderID", orderID);
        mIntent.putExtra("CompanyID", compneyID);
        mIntent.putExtra("CompanyUrl", companyUrl);
        mIntent.putExtra("CompanyName", companyName);

        context.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_unlock;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        // The spinner starts before the extras are read, since whether a password exists is not
        // yet known.
        startLoading();
        initMap();
        mobile = getIntent().getStringExtra("MobileUnlockNum");
        pwd = getIntent().getStringExtra("MobileUnlockPWD");
        orderID = getIntent().getStringExtra("OrderID");
        companyID = getIntent().getStringExtra("CompanyID");
        companyUrl = getIntent().getStringExtra("CompanyUrl");
        companyName = getIntent().getStringExtra("CompanyName");

        tvUsernameContent.setText(mobile);
        tvCompany.setText(companyName);

        Glide.with(this).load(companyUrl).into(imgCompany);


        // A null or empty password takes the polling path.
        if (!TextUtils.isEmpty(pwd)) {
            //显示密码
            tvPwdContent.setText(pwd);
            shwoPwd();
        } else {
            //请求开锁码
            requestQueryOrderType();
        }
    }

    private void startLoading(){
        // Rotates from 360 to 0 degrees around the image centre, so it turns counter‑clockwise
        // once every 3000 ms, repeating without end.
        Animation anim = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setFillAfter(true);
        anim.setDuration(3000);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        imgLoading.startAnimation(anim);
    }
    private void setErrorDialog(){
        mErrorBuilder = new AlertDialog.Builder(this);
        // Non-cancelable, so only the OK button closes it, and that also finishes the activity.
        mErrorBuilder.setCancelable(false);
        mErrorDialog = mErrorBuilder.setTitle("开锁失败")
                .setMessage("请重新选择一辆车开锁！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).create();
        mErrorDialog.show();
    }

    private void stopLoading(){
        // clearAnimation runs only when an animation is attached.
        if(imgLoading.getAnimation() != null)
            imgLoading.clearAnimation();
    }
    private void shwoPwd(){
        // INVISIBLE rather than GONE keeps the spinner's space, so the layout does not shift when
        // the password appears.
        imgLoading.setVisibility(View.INVISIBLE);
        tvPwdContent.setVisibility(View.VISIBLE);
        btnFinish.setVisibility(View.VISIBLE);
    }

    LocationClient mLocClient;
    //定位相关
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * 0.0 doubles as "no fix yet": requestFinish refuses to send while the latitude is still 0.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private boolean isFirstLoc = true;


    /**
     * 百度地图
     */
    private void initMap() {
        // 初始化定位SDK
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(myListener); // 注册监听函数
        //设置参数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 高精度定位
        option.setCoorType("bd09ll");
        // A 1000 ms scan span asks for a location callback about once per second.
        int span = 1000;
        option.setScanSpan(span);//1s更新
        option.setIsNeedAddress(true);
        option.setOpenGps(false);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocClient.setLocOption(option);
        // From here on, fixes reach myListener and keep overwriting mCurrentLat and mCurrentLon.
        mLocClient.start();
        //定位相关结束
    }

    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null update is ignored, so the previous coordinates stay in use.
            if (location == null ) {
                return;
            } else {
                mCurrentLat = location.getLatitude();
                mCurrentLon = location.getLongitude();
                LogUtils.logd("mCurrentLat = " + mCurrentLat + "___mCurrentLon = "
                        + mCurrentLon);
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    }


    @OnClick({R.id.btn_finish, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                showRemindDialog();
                break;
            case R.id.img_back:
                // Empty password text means unlocking is still in progress, so the rider is asked
                // to confirm cancelling; once a password is shown the screen just closes.
                // onBackPressed applies the same rule.
                String content = tvPwdContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)){
                    setCancelDialog();
                }else{
                    finish();
                }


                break;
        }

    }

    /**
     * 请求订单状态
     */
    private void requestQueryOrderType() {
        // interval(0, 6s) fires at once and then every six seconds (0 s, 6 s, 12 s…), each tick
        // sending a separate status request until unsubscribed. Ticks are delivered on the main
        // thread.
        subscriptionRequest = Observable.interval(0, 6, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {

                        requestQueryOrderStatus();
                    }
                });

    }

    private void unsubscriptionRequest(){
        // The guard lets this run repeatedly, or before polling has started, with no effect.
        if (subscriptionRequest != null && !subscriptionRequest.isUnsubscribed()){
            subscriptionRequest.unsubscribe();
        }
    }

    /**
     * 查询订单状态
     */
    private void requestQueryOrderStatus() {
        HttpUtils.getDefault().queryOrderStatus(UserConfig.getInstance().userID, UserConfig.getInstance().token, orderID)
                .compose(RxHelper.<String>handleResult())
                .subscribe(new MySubscriber<String>(this) {
                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(String s) {
                        // Stored in the field so that a later cancel can use the order's ID from
                        // the response.
                        datas = JSON.parseObject(s, QueryOrderStatusBean.class);

                        String status = datas.getOrderStatus();
                        String platePwd = datas.getPassword();
                        LogUtils.logd(status);
                        // "-1" stops polling and shows the failure dialog; "1" with a non-empty
                        // password stops polling and reveals it; any other status leaves the timer
                        // running.
                        if(status.equals("-1")){
                            unsubscriptionRequest();
                            setErrorDialog();
                        }else if (status.equals("1") && !TextUtils.isEmpty(platePwd) ){
                            unsubscriptionRequest();
                            stopLoading();
                            shwoPwd();
                            tvPwdContent.setText(platePwd);

                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });


    }

    /**
     * 订单取消
     */
    private void requestCancel() {
        // Cancelling uses the ID from the last status response rather than orderID, so nothing is
        // sent if no poll has returned yet.
        if (datas != null)
            HttpUtils.getDefault().setOrderCancel(datas.getID(), UserConfig.getInstance().userID, UserConfig.getInstance().token)
                    .compose(RxHelper.<String>handleResult())
                    .subscribe(new MySubscriber<String>(this) {
                        @Override
                        protected void _onError(String message) {

                        }

                        @Override
                        protected void _onNext(String s) {

                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
    }

    /**
     * 结束订单
     */
    private void requestFinish() {
        // Before the first fix arrives, only a toast is shown and the order is not ended; the
        // rider must confirm again later.
        if(mCurrentLat == 0){
            ToastUitl.showLong("定位中，请稍后处理~");
            return;
        }
        // Longitude is passed before latitude, each turned into a string by concatenation, e.g.
        // 116.39 becomes "116.39".
        HttpUtils.getDefault().orderEnd(UserConfig.getInstance().userID, UserConfig.getInstance().token,orderID,companyID,mCurrentLon + "",mCurrentLat + "")
                .compose(RxHelper.<String>handleResult())
                .subscribe(new MySubscriber<String>(this) {
                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(String s) {

                        // The parsed result goes to the ride-summary screen, and this screen
                        // closes so that back does not return to it.
                        OrderEndBean orderEndBean = JSON.parseObject(s, OrderEndBean.class);
                        CyclingEndActivity.startAction(MobileUnlockActivity.this,orderEndBean);
                        finish();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }


    /**
     * 显示结算订单提示框
     */
    private void showRemindDialog() {
        mRemindDialog = new AlertDialog.Builder(this);
        mRemindDialog.setTitle("结算订单")
                .setMessage("您确定结算订单吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // requestFinish runs before dismissing; without a fix it only shows the
                        // "locating" toast.
                        requestFinish();
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();

    }


    /**
     * 取消订单提示框
     */
    private void setCancelDialog(){
        mCancelDialog =  new AlertDialog.Builder(this);
        mCancelDialog.setTitle("提示")
                .setMessage("正在开锁当中,您确定要退出么？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                       dialog.dismiss();
                        // The cancel request is sent and the activity finishes right away, without
                        // waiting for the response.
                        requestCancel();
                        finish();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }


    /**
     * 点击回退键
     */
    @Override
    public void onBackPressed() {
        // Same rule as the back image: an empty password asks for confirmation first.
        String content = tvPwdContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)){
            setCancelDialog();
        }else{
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Stopping the timer here keeps polling callbacks from touching views after the activity
        // is destroyed.
        unsubscriptionRequest();
        super.onDestroy();
    }
}
