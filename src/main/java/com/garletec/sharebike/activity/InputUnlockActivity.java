/*
 * Screen where the user types a bike's plate number to unlock it. The plate is sent to the server
 * with the company ID the screen was started with and the latest location fix. Location comes from
 * a Baidu LocationClient started in initView. Its listener overwrites the current latitude and
 * longitude fields about once a second, and until the first fix both stay 0.0. On success the
 * parsed SendQRCodeBean's ID and balance flag go to UnlockInActivity and this screen finishes.
 * onDestroy stops the location client.
 */
package com.garletec.sharebike.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.garletec.sharebike.R;
import com.garletec.sharebike.base.BaseActivity;
import com.garletec.sharebike.baserx.MySubscriber;
import com.garletec.sharebike.baserx.RxHelper;
import com.garletec.sharebike.bean.SendQRCodeBean;
import com.garletec.sharebike.config.AppConfig;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;
import com.garletec.sharebike.utils.BtnToEditListenerUtils;
import com.garletec.sharebike.utils.LogUtils;

/**
 * 手动输入车牌号开锁
 */
public class InputUnlockActivity extends BaseActivity {
    @Bind(R.id.edit_plate_number)
    EditText editPlateNumber;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Created in initMap and stopped in onDestroy.
     */
    LocationClient mLocClient;
    /**
     * Listener registered with mLocClient; as an inner class it writes directly into this
     * activity's coordinate fields.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Read once from the launching intent; sent with each unlock request and passed on to
     * UnlockInActivity.
     */
    private String companyID;
    /**
     * Stays 0.0 until the first fix, so a very early confirm sends "0.0" for both coordinates.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;

    public static void startAction(Context context, String companyID) {
        Intent mIntent = new Intent(context, InputUnlockActivity.class);
        mIntent.putExtra(AppConfig.COMPANY_ID, companyID);
        context.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_unlock;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        initProgressDialog();
        companyID = getIntent().getStringExtra(AppConfig.COMPANY_ID);

        // Registers the confirm button and the plate field with BtnToEditListenerUtils through its
        // chained calls, which end in build().
        BtnToEditListenerUtils.getInstance()
                .setBtn(btnConfirm)
                .addEditView(editPlateNumber)
                .build();

        initMap();
    }

    /**
     * Starts location tracking as soon as the screen opens, so coordinates are usually available
     * by the time the user confirms.
     */
    private void initMap() {
        // 开启定位
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        // "bd09ll" asks for Baidu's BD-09 latitude/longitude, and those values are sent to the
        // server unchanged.
        option.setCoorType("bd09ll");
        // The scan span is in milliseconds: 1000 asks for a fix about every second, ten times as
        // often as the 10000 used on the home screen.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @OnClick({R.id.img_back, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_confirm:
                // The plate text is trimmed, so " A123 " is sent as "A123".
                requestInputCode(editPlateNumber.getText().toString().trim());
                break;
        }
    }

    private void requestInputCode(String plate) {//输入车牌号开锁
        LogUtils.logd("plate:" + plate);
        showProgressDialog();
        // Longitude is passed before latitude; the last argument is the fixed unlock-type constant
        // from AppConfig.
        HttpUtils.getDefault().inputCode(UserConfig.getInstance().userID, UserConfig.getInstance().token, plate,
                companyID, String.valueOf(mCurrentLon), String.valueOf(mCurrentLat), AppConfig.UNLOCK_TYPE_OHTER)
                .compose(RxHelper.<String>handleResult()).subscribe(new MySubscriber<String>(this) {
            @Override
            protected void _onError(String msg) {
                dismissProgressDialog();
            }

            @Override
            protected void _onNext(String result) {
                SendQRCodeBean sendQRCodeBean = JSON.parseObject(result, SendQRCodeBean.class);
                // The server's reply supplies the ID and balance flag, and the company ID is
                // passed along with them.
                UnlockInActivity.startAction(InputUnlockActivity.this, sendQRCodeBean.getID(), companyID, sendQRCodeBean.getIsBalance());
                // Finishing after starting the unlock screen takes plate entry off the back stack,
                // so pressing back there does not return here.
                finish();
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops location updates before teardown, so the listener no longer writes into this
        // instance.
        mLocClient.stop();
        super.onDestroy();
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored and the previous coordinates are kept.
            if (location != null) {
                mCurrentLat = location.getLatitude();
                mCurrentLon = location.getLongitude();
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }
}
