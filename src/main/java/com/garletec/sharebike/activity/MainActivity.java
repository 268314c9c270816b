/*
 * Home screen that starts three independent flows in initView. The first is a Baidu location
 * client that keeps the latest latitude and longitude as strings. The second is a bike-company
 * request whose parsed list goes into a BikeTypeFragment. The third is a notice request, made only
 * when enough time has passed since the last notice, whose first item is shown in an
 * InformDialogFragment. The five entry buttons share onClick, and only the ride button passes
 * data, namely the last known coordinates. onDestroy stops the location client.
 */
package com.garletec.sharebike.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.garletec.sharebike.R;
import com.garletec.sharebike.base.BaseActivity;
import com.garletec.sharebike.base.InformImg;
import com.garletec.sharebike.baserx.MySubscriber;
import com.garletec.sharebike.baserx.RxHelper;
import com.garletec.sharebike.bean.BikeTypeBean;
import com.garletec.sharebike.config.AppConfig;
import com.garletec.sharebike.fragment.BikeTypeFragment;
import com.garletec.sharebike.fragment.InformDialogFragment;
import com.garletec.sharebike.http.HttpUtils;
import com.garletec.sharebike.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: 当前位置, 骑行公司, 公告, 以及各入口
 */
public class MainActivity extends BaseActivity {
    /**
     * Created in initMap and stopped in onDestroy.
     */
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Empty until the first fix, so an early tap on ride passes empty coordinates to
     * SearcherBikeTypeActivity.
     */
    private String latitude = "";
    private String longitude = "";

    public static void startAction(Context context) {
        Intent mIntent = new Intent(context, MainActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        initMap();
        requestBikeCompanyList();
        // 公告两个小时内只弹一次
        if (System.currentTimeMillis() - SPUtils.getSharedlongData(this, AppConfig.INFORM_TIME_TAG) > AppConfig.INFORM_TIME) {
            requestGetInform();
        }
    }

    private void initMap() {
        // 开启定位
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        // "bd09ll" gives Baidu's BD-09 latitude/longitude.
        option.setCoorType("bd09ll");
        // Asks for a fix every 10000 ms, that is every 10 seconds.
        option.setScanSpan(10000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @OnClick({R.id.btn_ride, R.id.btn_me, R.id.btn_fault, R.id.btn_report, R.id.btn_feedback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ride://我要骑车
                // Passes the current coordinate strings, which may still be empty.
                SearcherBikeTypeActivity.startAction(this, latitude, longitude);
                break;
            case R.id.btn_me://个人中心
                MeActivity.startAction(this);
                break;
            case R.id.btn_fault://故障上报
                CustomerServiceActivity.startAction(this);
                break;
            case R.id.btn_report://违停举报
                ReportActivity.startAction(this);
                break;
            case R.id.btn_feedback://意见反馈
                CustomerGuideActivity.startAction(this);
                break;
        }
    }

    /**
     * Errors and completion are ignored, so a failed request simply leaves the fl_bike_type
     * container empty.
     */
    private void requestBikeCompanyList() {
        HttpUtils.getDefault().getBikeCompanyList()
                .compose(RxHelper.<String>handleResult()).subscribe(new MySubscriber<String>(this) {
            @Override
            protected void _onError(String msg) {

            }

            @Override
            protected void _onNext(String result) {
                List<BikeTypeBean> bikeTypeList = JSON.parseArray(result, BikeTypeBean.class);
                // The parsed list is copied into a new ArrayList before it is handed to
                // BikeTypeFragment.getInstance.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fl_bike_type, BikeTypeFragment.getInstance(new ArrayList<>(bikeTypeList)))
                        .commit();
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    private void requestGetInform() {
        HttpUtils.getDefault().getInformImg()
                .compose(RxHelper.<String>handleResult()).subscribe(new MySubscriber<String>(this) {
            @Override
            protected void _onError(String msg) {

            }

            @Override
            protected void _onNext(String result) {
                List<InformImg> img = JSON.parseArray(result, InformImg.class);
                // The time is saved only on success, so after an error the time check still passes
                // and the next start asks again.
                SPUtils.setSharedlongData(MainActivity.this, AppConfig.INFORM_TIME_TAG, System.currentTimeMillis());
                // Only the first notice in the returned list is shown.
                InformDialogFragment.newInstance(img.get(0)).show(getSupportFragmentManager(), "InformDialogFragment");
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops location updates so the listener stops writing into this instance after it is
        // destroyed.
        mLocClient.stop();
        super.onDestroy();
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored and the previous strings are kept.
            if (location != null) {
                // Stored as decimal strings, so a latitude of 39.9 becomes "39.9".
                latitude = String.valueOf(location.getLatitude());
                longitude = String.valueOf(location.getLongitude());
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }
}
