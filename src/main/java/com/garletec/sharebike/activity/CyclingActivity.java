/*
 * Shows a ride in progress and ends it. initView reads the order, company id and balance flag from
 * the Intent built by startAction, then starts a per-minute fare counter and a 10-second order
 * status poll. A map location client refreshes the current latitude and longitude, and the
 * orientation sensor refreshes the heading; both feed the map's location marker. The ride ends
 * through requestFinish, called from the confirm dialog or when a poll reports a closing status,
 * and it needs a position fix, since a latitude of 0.0 stands for none. On success the end screen
 * opens and this one finishes.
 */
package com.garletec.sharebike.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.garletec.sharebike.R;
import com.garletec.sharebike.base.BaseActivity;
import com.garletec.sharebike.baserx.MySubscriber;
import com.garletec.sharebike.baserx.RxHelper;
import com.garletec.sharebike.bean.OrderEndBean;
import com.garletec.sharebike.bean.QueryOrderStatusBean;
import com.garletec.sharebike.config.AppConfig;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;
import com.garletec.sharebike.utils.LogUtils;
import com.garletec.sharebike.utils.ToastUitl;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements the sensor listener to turn the device heading into the marker's direction, and the
 * EasyPermissions callbacks so permission results reach that library.
 */
public class CyclingActivity extends BaseActivity implements SensorEventListener, EasyPermissions.PermissionCallbacks {

    /**
     * The accuracy circle colors, as packed ARGB ints. Neither is read anywhere in this class.
     */
    private static final int accuracyCircleFillColor = 0xAAFFFF88;
    private static final int accuracyCircleStrokeColor = 0xAA00FF00;

    @Bind(R.id.tv_billing)
    TextView tvBilling;
    @Bind(R.id.tv_billing_exception)
    TextView tvBillingException;
    @Bind(R.id.ll_billing)
    RelativeLayout llBilling;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_start_time_unit)
    TextView tvStartTimeUnit;
    @Bind(R.id.rl_start_time)
    RelativeLayout rlStartTime;
    @Bind(R.id.tv_start_time_txt)
    TextView tvStartTimeTxt;
    @Bind(R.id.tv_cycling_time)
    TextView tvCyclingTime;
    @Bind(R.id.tv_cycling_time_unit)
    TextView tvCyclingTimeUnit;
    @Bind(R.id.rl_cycling_time)
    RelativeLayout rlCyclingTime;
    @Bind(R.id.tv_cycling_time_txt)
    TextView tvCyclingTimeTxt;
    @Bind(R.id.tv_in_use_num)
    TextView tvInUseNum;
    @Bind(R.id.tv_in_use_pwd)
    TextView tvInUsePwd;
    @Bind(R.id.btn_finish)
    Button btnFinish;
    @Bind(R.id.tv_in_use_money)
    TextView tvInUseMoney;
    @Bind(R.id.rl_in_use)
    RelativeLayout rlInUse;
    @Bind(R.id.rl_dscp)
    LinearLayout rlDscp;
    @Bind(R.id.activity_cycling)
    RelativeLayout activityCycling;

    BitmapDescriptor mCurrentMarker;
    BaiduMap mBaiduMap;
    private MapView mMapView;
    LocationClient mLocClient;

    /**
     * Accuracy radius from the latest fix, reused when a sensor update rebuilds the location data.
     */
    private float mCurrentAccracy;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private LatLng mLatLng;
    private MyLocationData locData;
    private AlertDialog.Builder mRemindDialog;

    private QueryOrderStatusBean queryOrderStatusBean;
    /**
     * Registered with the location client in initMap; as an inner class it writes this activity's
     * position fields.
     */
    public MyLocationListenner myListener = new MyLocationListenner();

    /**
     * Heading from the previous sensor event, compared with the next one to skip changes of 1
     * degree or less.
     */
    private Double lastX = 0.0;
    private SensorManager mSensorManager;
    private int mCurrentDirection = 0;
    /**
     * mCurrentLat and mCurrentLon stay 0.0 until the first location arrives; the status poll and
     * requestFinish both treat a latitude of 0.0 as having no fix yet.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    /**
     * Cleared by the first location callback, so the camera centers on the rider once and later
     * fixes only move the marker.
     */
    private boolean isFirstLoc = true;// 是否首次定位

    /**
     * Minutes counted by the fare timer; its first tick fires at once, so this reads 1 right after
     * the screen opens.
     */
    private int mMinuts = 0;

    /**
     * Both subscriptions are kept so the timer and the poll can be stopped in onDestroy and when a
     * poll ends the ride.
     */
    private Subscription subscriptionTimer;
    private Subscription subscriptionRequest;

    /**
     * The value comes from the "CompanyIDStop" extra and is sent unchanged to orderEnd.
     */
    private String compneyID;

    /**
     * Parsed from the order in initView; unit times 60 gives the minutes per billing unit, and
     * price is divided by 100 when the fee is shown.
     */
    private double unit;
    private double price;

    /**
     * The exact string "1" shows the finish button; any other value hides it.
     */
    private String isBalance;


    /**
     * 开始活动
     *
     * @param context
     * @param queryOrderStatusBean
     * @param compneyID
     */
    public static void startAction(Context context, QueryOrderStatusBean queryOrderStatusBean, String compneyID, String isBalance) {
        // These extra keys must match the ones initView reads back; the order travels as a
        // Serializable under "Plate".
        Intent mIntent = new Intent(context, CyclingActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("Plate", queryOrderStatusBean);
        mIntent.putExtra("CompanyIDStop", compneyID);
        mIntent.putExtra("IsBalance", isBalance);
        mIntent.putExtras(mBundle);
        context.startActivity(mIntent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_cycling;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {

        // Each extra is read with the key startAction wrote; getSerializableExtra and
        // getStringExtra return null when an extra is absent.
        queryOrderStatusBean = (QueryOrderStatusBean) getIntent().getSerializableExtra("Plate");
        compneyID = getIntent().getStringExtra("CompanyIDStop");
        isBalance = getIntent().getStringExtra("IsBalance");

        // getUnit and getPrice must hold numeric strings, because Double.parseDouble throws on
        // null or on non-numeric text, which stops initView at this point.
        unit = Double.parseDouble(queryOrderStatusBean.getUnit());
        price = Double.parseDouble(queryOrderStatusBean.getPrice());

        mMapView = (MapView) findViewById(R.id.map_view);

        mRemindDialog = new AlertDialog.Builder(this);

        requestPerimission();

        // The start time shown is the moment this screen opens, not a time taken from the order.
        setStartDate();

        time();

        tvInUseNum.setText("正在使用 " + queryOrderStatusBean.getPlateNumber());

        // The password line is hidden when the order's password is null or empty.
        if (TextUtils.isEmpty(queryOrderStatusBean.getPassword())) {
            tvInUsePwd.setVisibility(View.GONE);
        } else {
            tvInUsePwd.setVisibility(View.VISIBLE);
            tvInUsePwd.setText("密码: " + queryOrderStatusBean.getPassword());
        }

        initMap();

        requestQueryOrderType();

        setBtnFinish();

    }

    /**
     * 设置是否可以提前结算订单
     */
    private void setBtnFinish() {
        // isBalance must be non-null here because equals is called on it.
        if (isBalance.equals("1")) {
            btnFinish.setVisibility(View.VISIBLE);
        } else {
            btnFinish.setVisibility(View.GONE);
        }

    }


    /**
     * 百度地图初始化
     */
    private void initMap() {

        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");// 设置坐标类型
        // Requests a location update every 10000 ms, and each update is delivered to
        // MyLocationListenner.
        option.setScanSpan(10000);
        // The map starts at zoom 20; the first location fix later recenters it at zoom 18.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(20));
        mLocClient.setLocOption(option);
        mLocClient.start();
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        mMapView.removeViewAt(1);
        mBaiduMap.getUiSettings().setCompassEnabled(false); //关闭指南针
        // The sensor manager is obtained only here, so the registration in onResume and the
        // unregistration in onStop depend on initMap having run.
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));

        MapStatus.Builder builder1 = new MapStatus.Builder();
        // An overlook of 0 gives the map a flat, untilted view.
        builder1.overlook(0);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder1.build()));

    }

    @Override
    protected void onDestroy() {

        // mMapView is set to null after it is destroyed, and the location listener checks for
        // null, so a late location callback does nothing.
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();

        unsubscriptionTime();
        unsubscriptionRequest();

    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
        // The orientation sensor is registered at UI rate on each resume and removed in onStop, so
        // the heading updates only between those two calls.
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);

    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();

    }

    @Override
    protected void onStop() {
        // 取消注册传感器监听

        mSensorManager.unregisterListener(this);
        super.onStop();
    }

    private void setMyLocation(LatLng hmPos) {
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(hmPos).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        double x = event.values[SensorManager.DATA_X];
        // values[DATA_X] of the orientation sensor is the azimuth in degrees. The marker is
        // rebuilt only when it differs by more than 1 degree from the previous event: 90.0 to 90.8
        // is skipped, but 90.0 to 91.5 sets direction 91. lastX is updated on every event, so a
        // drift of under 1 degree per event never redraws the marker.
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            // Uses the position and accuracy from the latest location callback, which are 0.0
            // before any fix.
            locData = new MyLocationData.Builder().accuracy(mCurrentAccracy).direction(mCurrentDirection)
                    .latitude(mCurrentLat).longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);
        }
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 百度地图定位回调函数
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Skips null locations, and calls that arrive after onDestroy has cleared mMapView.
            if (location == null || mMapView == null)
                return;

            // Stores the fix in the fields that onSensorChanged and requestFinish read, then draws
            // the marker with the current heading.
            mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();
            locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(mCurrentDirection)
                    .latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());

                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }


        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    }

    /**
     * 设置开始骑行时间
     */
    private void setStartDate() {

        long time = System.currentTimeMillis();

        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(time);
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = mCalendar.get(Calendar.MINUTE);
        // Hours are unpadded and minutes are padded to two digits, in the device's default time
        // zone, for example 9:05 or 14:30.
        tvStartTime.setText(String.format("%d:%02d", hour, minute));
    }

    @OnClick({R.id.img_back, R.id.tv_billing_exception, R.id.btn_finish})
    public void onClick(View view) {
        // Back only closes the screen and does not end the order; the billing-exception text and
        // the finish button both ask for confirmation first.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_billing_exception:
                showRemindDialog();
                break;
            case R.id.btn_finish:
                showRemindDialog();
                break;

        }
    }


    /**
     * 启动计时
     * <p>
     * 自动结算费用
     */
    private void time() {

        // interval(0, 1, MINUTES) fires immediately and then once a minute; ticks are timed on the
        // computation scheduler and delivered on the main thread, so the TextViews can be updated.
        subscriptionTimer = Observable.interval(0, 1, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {

                        mMinuts = mMinuts + 1;
                        tvCyclingTime.setText(mMinuts + "");


                        // The fee is the number of billing units started times price / 100. For
                        // example, unit 0.5 gives 30 minutes per unit; at minute 31, 31 / 30 =
                        // 1.03, plus 0.99 truncates to 2, so price 100 shows 2.00. At exactly 30
                        // minutes, 1 + 0.99 = 1.99 truncates to 1 unit.
                        double unitMinutes = 60 * unit;
                        int priceCount = (int) ((mMinuts / unitMinutes) + 0.99);

                        double money = priceCount * price / 100;
                        // The pattern always keeps two decimals, so 2 is shown as 2.00.
                        DecimalFormat df = new DecimalFormat("######0.00");
                        tvInUseMoney.setText("预计费用" + df.format(money) + "元");

                    }
                });
    }

    /**
     * 停止计时
     */
    private void unsubscriptionTime() {
        // Once the subscription is unsubscribed, further calls do nothing, so both the poll and
        // onDestroy can call this.
        if (subscriptionTimer != null && !subscriptionTimer.isUnsubscribed()) {
            subscriptionTimer.unsubscribe();
        }

    }

    /**
     * 循环请求订单类型
     */
    private void requestQueryOrderType() {

        // The first poll runs after 10 seconds and then every 10 seconds until
        // unsubscriptionRequest; each tick starts its own request, regardless of whether an
        // earlier one has answered.
        subscriptionRequest = Observable.interval(10, 10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        requestQueryOrderStatus();
                    }
                });
    }

    /**
     * 取消订单类型请求
     */
    private void unsubscriptionRequest() {
        if (subscriptionRequest != null && !subscriptionRequest.isUnsubscribed()) {
            subscriptionRequest.unsubscribe();
        }
    }

    /**
     * 查询订单状态
     */
    private void requestQueryOrderStatus() {

        // Asks for the status of this order with the stored user id and token; the composed stream
        // passes a String result to _onNext.
        HttpUtils.getDefault().queryOrderStatus(UserConfig.getInstance().userID,
                UserConfig.getInstance().token, queryOrderStatusBean.getID())
                .compose(RxHelper.<String>handleResult())
                .subscribe(new MySubscriber<String>(this) {
                    // Errors are ignored, so a failed poll just waits for the next tick.
                    @Override
                    protected void _onError(String msg) {

                    }

                    @Override
                    protected void _onNext(String result) {

                        // Parsed into a local variable that hides the field of the same name; the
                        // field keeps the order data taken from the Intent.
                        QueryOrderStatusBean queryOrderStatusBean = JSON.parseObject(result, QueryOrderStatusBean.class);

                        String status = queryOrderStatusBean.getOrderStatus();

                        LogUtils.logd(status);

                        // Statuses "2" and "-1" end the ride once a position is known; until
                        // then polling goes on. Both timers are stopped before requestFinish, so
                        // polling does not call it again.
                        if ((status.equals("2") || status.equals("-1")) && mCurrentLat != 0.0) {
                            unsubscriptionTime();
                            unsubscriptionRequest();
                            requestFinish();
                        }

                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }

    /**
     * 请求结算订单
     */
    private void requestFinish() {

        // Without a fix the order is not ended, and only a toast is shown.
        if (mCurrentLat == 0.0) {
            ToastUitl.showLong("定位中，请稍后处理~");
        } else {
            // Sends the order id and company id with longitude before latitude, each turned into a
            // decimal string by concatenation, so 116.4 is sent as "116.4".
            HttpUtils.getDefault().orderEnd(UserConfig.getInstance().userID, UserConfig.getInstance().token,
                    queryOrderStatusBean.getID(), compneyID, mCurrentLon + "", mCurrentLat + "")
                    .compose(RxHelper.<String>handleResult())
                    .subscribe(new MySubscriber<String>(this) {
                        @Override
                        protected void _onError(String msg) {

                        }

                        @Override
                        protected void _onNext(String result) {

                            // On success the parsed result goes to the end screen and this
                            // activity finishes; onDestroy then stops any timer still running.
                            OrderEndBean orderEndBean = JSON.parseObject(result, OrderEndBean.class);

                            CyclingEndActivity.startAction(CyclingActivity.this, orderEndBean);

                            finish();

                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }

    }

    /**
     * 显示提醒框
     */
    private void showRemindDialog() {
        // Reuses one Builder, setting the same title, message and buttons on each call and
        // creating a new dialog. Confirming calls requestFinish, which only shows a toast when
        // there is no fix yet.
        mRemindDialog.setTitle("结算订单").setMessage("您确定结算订单吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        requestFinish();
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();

    }


    /**
     * 请求权限
     */
    private void requestPerimission() {
        // requestCodeQrcodePermissions runs only if all six ckPerimission calls return true;
        // evaluation stops at the first false.
        if (ckPerimission(Manifest.permission.CAMERA)
                && ckPerimission(Manifest.permission.READ_PHONE_STATE)
                && ckPerimission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && ckPerimission(Manifest.permission.READ_EXTERNAL_STORAGE)
                && ckPerimission(Manifest.permission.ACCESS_COARSE_LOCATION)
                && ckPerimission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestCodeQrcodePermissions();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and, once every permission is granted, reruns the method annotated
        // with the same request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Requests whichever of the six permissions are not yet held, with a rationale message; the
     * annotation makes EasyPermissions call this method again after all of them are granted for
     * REQUEST_READER_WRITER_PERMISSIONS.
     */
    @AfterPermissionGranted(AppConfig.REQUEST_READER_WRITER_PERMISSIONS)
    private void requestCodeQrcodePermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "扫描二维码和下载文件需要打开相机、文件读写权限,定位需要网络定位权限", AppConfig.REQUEST_READER_WRITER_PERMISSIONS, perms);
        }
    }

}
