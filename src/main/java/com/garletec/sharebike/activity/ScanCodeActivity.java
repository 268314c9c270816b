/*
 * Runs a camera QR scanner for one company and turns each decoded code into an unlock request.
 * initView reads the company extras and handles camera permission, starting location once the
 * permission is held (or at once before Android M). It also asks the server for an unfinished
 * order and, if one is found, redirects to the unlock or riding screen. A location listener writes
 * the latest coordinates into two fields, which requestSendQRCode reads after a successful scan; a
 * zero pair blocks the request. The camera and scanning follow onStart and onStop, and onDestroy
 * frees the scanner, the location client and the sound pool.
 */
package com.garletec.sharebike.activity;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garletec.sharebike.R;
import com.garletec.sharebike.base.BaseActivity;
import com.garletec.sharebike.baserx.MySubscriber;
import com.garletec.sharebike.baserx.RxHelper;
import com.garletec.sharebike.bean.GetOutstandingOrderBean;
import com.garletec.sharebike.bean.QueryOrderStatusBean;
import com.garletec.sharebike.bean.SendQRCodeBean;
import com.garletec.sharebike.config.AppConfig;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;
import com.garletec.sharebike.utils.LogUtils;
import com.garletec.sharebike.utils.ToastUitl;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the scanner's delegate, receiving decoded text in onScanQRCodeSuccess, and as the
 * EasyPermissions callback that onRequestPermissionsResult forwards to.
 */
public class ScanCodeActivity extends BaseActivity implements QRCodeView.Delegate, EasyPermissions.PermissionCallbacks {
    @Bind(R.id.tv_compney)
    TextView       tvCompney;
    @Bind(R.id.img_compney)
    ImageView      imgCompney;
    @Bind(R.id.tv_des)
    TextView       tvDes;
    private ZXingView mQRCodeView;
    private SoundPool soundPool;
    /**
     * Sound id returned by soundPool.load and passed to play in playVoice.
     */
    private int       sounPoolTag;
    private boolean isOpenFlashlight;
    LocationClient mLocClient;
    private String companyID;
    private String companyUrl;
    private String companyName;
    private AlertDialog.Builder mRemindDialog;
    /**
     * Created with the activity so initMap can register it; its callbacks write mCurrentLat and
     * mCurrentLon.
     */
    public MyLocationListenner myListener  = new MyLocationListenner();
    /**
     * These stay 0.0 until the first non-null fix; requestSendQRCode treats the pair 0.0/0.0 as
     * having no fix.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private boolean isFirstLoc = true;// 是否首次定位
    /**
     * The extra keys must match those read in initView; companyID is later sent with every unlock
     * request and passed on to manual entry.
     */
    public static void startAction(Context context,String companyID,String companyUrl,String companyName) {
        Intent mIntent = new Intent(context, ScanCodeActivity.class);
        mIntent.putExtra("CompanyID",companyID);
        mIntent.putExtra("CompanyUrl",companyUrl);
        mIntent.putExtra("CompanyName",companyName);
        context.startActivity(mIntent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_code;
    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void initView() {

        initProgressDialog();
        mRemindDialog = new AlertDialog.Builder(this);
        setSpanText();
        // Before Android M, permissions are granted at install, so location starts right away;
        // from M on, it waits for the camera permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            judgeLocationPer();
        } else {
            initMap();
        }

        mQRCodeView = (ZXingView) findViewById(R.id.zbarview);
        mQRCodeView.setDelegate(this);
        // Allows up to 10 simultaneous streams on the music stream; the id returned by load is
        // kept for playVoice.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        sounPoolTag = soundPool.load(this, R.raw.scan_code, 1);

        companyID = getIntent().getStringExtra("CompanyID");

        companyUrl = getIntent().getStringExtra("CompanyUrl");
        companyName = getIntent().getStringExtra("CompanyName");
        tvCompney.setText(companyName);
        Glide.with(this).load(companyUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgCompney);

        // If the server reports an open order, this activity finishes and starts another screen.
        requestOutstandingOrder();//获取当前订单
        showRemindDialog();
    }

    private void setSpanText() {
        SpannableString spannableString = new SpannableString("对准车锁二维码");
        // Indices 2 to 4, end excluded, cover the third and fourth characters, which are drawn at
        // twice the size and in yellow.
        spannableString.setSpan(new RelativeSizeSpan(2f), 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResColor(R.color.yellow)), 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDes.setText(spannableString);
    }

    private void judgeLocationPer() {
        // Checks the camera permission. When it is held, location starts at once; otherwise
        // EasyPermissions asks for it and initMap waits for onPermissionsGranted.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED){
            initMap();
        }else{
            requestLocationPermissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and any @AfterPermissionGranted method for this request code.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        for (String perm:perms) {
            LogUtils.logd(perm);
        }
        // The same code as requestLocationPermissions and its @AfterPermissionGranted annotation.
        if (requestCode==AppConfig.REQUEST_LOCAITON_PERMISSIONS) {
            // The camera is started by hand here because onStart skipped it while the permission
            // was missing.
            initMap();
            LogUtils.logd("定位授权成功");
            mQRCodeView.startCamera();
            mQRCodeView.showScanRect();
            mQRCodeView.startSpot();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
    @AfterPermissionGranted(AppConfig.REQUEST_LOCAITON_PERMISSIONS)
    private void requestLocationPermissions() {
        String[] perms = {Manifest.permission.CAMERA};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "扫描需要打开摄像头权限",AppConfig.REQUEST_LOCAITON_PERMISSIONS, perms);
        }
    }

    private void initMap() {
        // 开启定位
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度,默认值gcj02
        int span = 1000;
        option.setScanSpan(span);// 设置发起定位请求的间隔时间为1000ms
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        option.setOpenGps(false);// 不打开GPS
        option.setLocationNotify(true);//可选，设置是否当GPS有效时按照1S1次频率输出GPS结果，默认false
        option.setIsNeedLocationDescribe(true);//可选，是否需要位置描述信息，默认为不需要，即参数为false
        option.setIsNeedLocationPoiList(true);//可选，设置是否需要POI结果，可以在BDLocation.getPoiList()中获得
        option.setIgnoreKillProcess(false);
        //可选，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.SetIgnoreCacheException(false);//可选，设置是否收集Crash信息，默认收集，即参数为false
        option.setEnableSimulateGps(false);//可选，设置是否需要过滤PGS仿真结果，默认需要，即参数为false
        mLocClient.setLocOption(option);
        // Until the first fix arrives, the coordinates stay at 0.0, and a scan is refused.
        mLocClient.start();
    }

    private void showRemindDialog() {
        // Builds a new dialog from the stored builder and shows it; the button only dismisses it.
        mRemindDialog.setTitle("温馨提示").setMessage("骑行中请勿关闭App，关闭可能导致订单结算延时以及失败")
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    @OnClick({R.id.img_back, R.id.rl_flashlight, R.id.rl_input_unlock})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_flashlight:
                // isOpenFlashlight mirrors this toggle; onStop resets it as the camera stops.
                if (isOpenFlashlight) {
                    mQRCodeView.closeFlashlight();
                    isOpenFlashlight = false;
                } else {
                    mQRCodeView.openFlashlight();
                    isOpenFlashlight = true;
                }
                break;
            case R.id.img_back://返回键
                finish();
                break;
            case R.id.rl_input_unlock://手动输入开锁
                 // Passes the company id so manual entry targets the same company; this activity
                 // is not finished.
                 InputUnlockActivity.startAction(this,companyID);
                break;
        }
    }

    private void requestOutstandingOrder() {
        // Queries the user's unfinished order with the stored user id and token; the stream is
        // composed with handleResult and delivers a JSON string to _onNext.
        HttpUtils.getDefault().getOutstandingOrder(UserConfig.getInstance().userID, UserConfig.getInstance().token)
                .compose(RxHelper.<String>handleResult()).subscribe(new MySubscriber<String>(this) {
            @Override
            protected void _onError(String msg) {

            }

            @Override
            protected void _onNext(String s) {
                GetOutstandingOrderBean outstandingOrderBean = JSON.parseObject(s, GetOutstandingOrderBean.class);
                // An untreated order resumes the unlock screen and a cycling order resumes the
                // riding screen; any other status leaves the scanner open.
                if (outstandingOrderBean.getOrderStatus().equals(AppConfig.ORDER_LIST_STATUS_UNTREATED)) {
                    UnlockInActivity.startAction(ScanCodeActivity.this, outstandingOrderBean.getID(), outstandingOrderBean.getCompanyID(),outstandingOrderBean.getIsBalance());
                    finish();
                } else if (outstandingOrderBean.getOrderStatus().equals(AppConfig.ORDER_LIST_STATUS_CICLING)) {
                    // The riding screen takes a QueryOrderStatusBean, so the five fields it needs
                    // are copied over from the outstanding order.
                    QueryOrderStatusBean queryOrderStatusBean = new QueryOrderStatusBean();
                    queryOrderStatusBean.setID(outstandingOrderBean.getID());
                    queryOrderStatusBean.setOrderStatus(outstandingOrderBean.getOrderStatus());
                    queryOrderStatusBean.setPlateNumber(outstandingOrderBean.getPlateNumber());
                    queryOrderStatusBean.setPrice(outstandingOrderBean.getPrice());
                    queryOrderStatusBean.setUnit(outstandingOrderBean.getUnit());
                    CyclingActivity.startAction(ScanCodeActivity.this, queryOrderStatusBean,outstandingOrderBean.getCompanyID(),outstandingOrderBean.getIsBalance());
                    finish();
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera and scanning start here and stop in onStop, so they run only while the
        // activity is visible. startSpot runs again on each return from background. Until the
        // camera is allowed, onPermissionsGranted starts them.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            mQRCodeView.startCamera();
            mQRCodeView.showScanRect();
            mQRCodeView.startSpot();
        }
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        isOpenFlashlight = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        // Clears every pending message on the view's handler, including a delayed startSpot posted
        // after a failed unlock, so it cannot run after destroy.
        mQRCodeView.getHandler().removeCallbacksAndMessages(null);
        // 未获得权限时定位未启动
        if (mLocClient != null) {
            mLocClient.stop();
        }
        // playVoice must not run after this release.
        soundPool.release();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // Vibrates for 200 ms as scan feedback.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtils.logd("result:" + result);
        // Feedback comes before the location check, so a scan is felt and heard even when the
        // request is refused.
        vibrate();
        playVoice();
        requestSendQRCode(result);
    }

    private void requestSendQRCode(String result) {//扫二维码开锁
        // Coordinates still at 0.0 mean no fix has arrived yet.
        String lo = String.valueOf(mCurrentLon);
        String la = String.valueOf(mCurrentLat);
        // Example: before any fix both fields are 0.0, so the toast shows and nothing is sent; a
        // fix with latitude 0.0 and a nonzero longitude still passes.
        if (mCurrentLat == 0.0 && mCurrentLon == 0.0) {
            ToastUitl.showShort("定位失败，不允许开锁");
            return;
        }

        // Sends the decoded text, company id, longitude, latitude and the scan unlock type, with
        // longitude before latitude.
        HttpUtils.getDefault().sendQRCode(UserConfig.getInstance().userID,
                UserConfig.getInstance().token, result, companyID, lo, la, AppConfig.UNLOCK_TYPE_SCNE_CODE)
                .compose(RxHelper.<String>handleResult()).subscribe(new MySubscriber<String>(this) {
            @Override
            protected void _onError(String msg) {
                // Restarts decoding after 3000 ms so the failed code is not resent at once.
                mQRCodeView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mQRCodeView!=null) {
                            mQRCodeView.startSpot();
                        }

                    }
                }, 3000);
            }

            @Override
            protected void _onNext(String s) {
                SendQRCodeBean sendQRCodeBean = JSON.parseObject(s, SendQRCodeBean.class);
                // On success, passes the returned order id and balance flag to the unlock screen
                // and closes the scanner.
                UnlockInActivity.startAction(ScanCodeActivity.this,sendQRCodeBean.getID(),companyID,sendQRCodeBean.getIsBalance());
                finish();
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
       // The screen cannot work without a camera, so it closes after the toast.
       ToastUitl.showShort("打开相机出错");
       finish();
    }

    private void playVoice() {
        // Plays the loaded sound once at full left and right volume, priority 0, no loop, normal
        // rate.
        soundPool.play(sounPoolTag, 1, 1, 0, 0, 1);
    }
    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is skipped and the last coordinates remain; with the 1000 ms span, each
            // callback overwrites both fields.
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
