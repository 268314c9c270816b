/*
 * Lets the user top up a wallet by WeChat Pay or Alipay. On start it loads four preset amounts
 * with bonuses from the server; tapping a preset copies its amount into the input field, and
 * confirm sends that amount down the checked payment route. For WeChat, the server creates the
 * order, a PayReq goes to the WeChat app, and a "wxPayCode" event with the outcome starts polling
 * the server's order query every 6 seconds until it confirms. For Alipay, the server returns an
 * order string, PayTask runs on a worker thread, and its result reaches mHandler on the main
 * thread.
 */
package com.garletec.sharebike.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.garletec.sharebike.R;
import com.garletec.sharebike.base.BaseActivity;
import com.garletec.sharebike.baserx.MySubscriber;
import com.garletec.sharebike.baserx.RxHelper;
import com.garletec.sharebike.baserx.RxManager;
import com.garletec.sharebike.bean.GetAlipayOrderBean;
import com.garletec.sharebike.bean.MoneyToReturnBean;
import com.garletec.sharebike.bean.PayBean;
import com.garletec.sharebike.bean.PayResult;
import com.garletec.sharebike.config.AppConfig;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.Api;
import com.garletec.sharebike.http.HttpUtils;
import com.garletec.sharebike.utils.LogUtils;
import com.garletec.sharebike.utils.StringUtil;
import com.garletec.sharebike.utils.ToastUitl;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * The annotated fields are filled by TopUpActivity$$ViewBinder when the layout is bound and
 * cleared on unbind.
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class TopUpActivity extends BaseActivity {
    @Bind(R.id.edit_top_up)
    EditText editTopUp;
    @Bind(R.id.btn_10_money)
    TextView btn10Money;
    @Bind(R.id.btn_20_money)
    TextView btn20Money;
    @Bind(R.id.btn_50_money)
    TextView btn50Money;
    @Bind(R.id.btn_100_money)
    TextView btn100Money;
    @Bind(R.id.tv10)
    TextView tv10;
    @Bind(R.id.tv20)
    TextView tv20;
    @Bind(R.id.tv50)
    TextView tv50;
    @Bind(R.id.tv100)
    TextView tv100;
    @Bind(R.id.rl_10)
    RelativeLayout rl10;
    @Bind(R.id.rl_20)
    RelativeLayout rl20;
    @Bind(R.id.rl_50)
    RelativeLayout rl50;
    @Bind(R.id.rl_100)
    RelativeLayout rl100;
    @Bind(R.id.checkbox_wx)
    CheckBox checkboxWx;
    @Bind(R.id.checkbox_alipay)
    CheckBox checkboxAlipay;
    @Bind(R.id.activity_top_up)
    RelativeLayout activityTopUp;


    /**
     * Decides the route taken after a confirmed WeChat payment: "Att" opens the attestation
     * screen, and any other value just finishes. It is read from the "TopupTag" extra.
     */
    private String tag;
    /**
     * initView registers the "wxPayCode" listener on this, and onDestroy clears it.
     */
    public RxManager mRxManager;
    private String moneyTag;
    /**
     * Holds the running WeChat order poll. It is null before the first poll and is unsubscribed
     * once payment is confirmed or the screen is destroyed.
     */
    private Subscription subscriptionPoll;
    private IWXAPI api;
    private PayReq req;
    /**
     * Order number of the latest WeChat order, set when the server creates it and sent with every
     * order query; a newer order replaces it, so polling asks about the last one.
     */
    private String wxOutTradeNo;
    private String aliOutTradeNo;
    /**
     * Preset list from the server; setRecharge reads entries 0 to 3, in that order, for the 10,
     * 20, 50 and 100 slots.
     */
    private List<MoneyToReturnBean> moneyToReturnList;


    /**
     * The tag travels in the "TopupTag" extra, which initView reads into tag.
     */
    public static void startAction(Context context, String tag) {
        Intent mIntent = new Intent(context, TopUpActivity.class);
        mIntent.putExtra("TopupTag", tag);
        context.startActivity(mIntent);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_top_up;
    }

    @Override
    public void initPresenter() {

    }


    /**
     * initProgressDialog has to run before getMoaneyToRetrue calls showProgressDialog, so the
     * preset load comes last.
     */
    @Override
    public void initView() {
        initProgressDialog();
        tag = getIntent().getStringExtra("TopupTag");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        req = new PayReq();
        // Checked before any listener is attached, so no callback fires and WeChat is the default
        // method.
        checkboxWx.setChecked(true);
        // Checking one box unchecks the other, but unchecking a box leaves the other alone, so
        // both can end up unchecked; the confirm branch handles that case.
        checkboxWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkboxAlipay.setChecked(false);
                }
            }
        });
        checkboxAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkboxWx.setChecked(false);
                }
            }
        });
        mRxManager = new RxManager();
        // The event value must be a String, or the cast throws. The codes follow WeChat's result
        // codes: "0" success, "-1" failure, "-2" user cancel. Success only starts server polling,
        // and the screen moves on once the server confirms.
        mRxManager.on("wxPayCode", new Action1<Object>() {
            @Override
            public void call(Object o) {
                String code = (String) o;
                if (code.equals("0")) {
                    pollRequestGetWXOrderQuery();
                } else if (code.equals("-1")) {
                    ToastUitl.showLong("支付失败");
                } else if (code.equals("-2")) {
                    ToastUitl.showLong("支付取消");
                } else {
                    ToastUitl.showLong("未知");
                }

            }
        });
        getMoaneyToRetrue();

    }

    /**
     * Shows the dialog, fetches the preset list as a JSON array string and fills the preset views.
     * The dialog is dismissed on error or on completion.
     */
    public void getMoaneyToRetrue() {
        showProgressDialog();
        HttpUtils.getDefault()
                .getMoneyToReturn()
                .compose(RxHelper.handleResult())
                .subscribe(new MySubscriber<String>(this) {
                    @Override
                    protected void _onError(String msg) {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void _onNext(String s) {

                        moneyToReturnList = JSON.parseArray(s, MoneyToReturnBean.class);

                        setRecharge();
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Needs at least four entries, or get throws IndexOutOfBoundsException. Each amount and bonus
     * passes through StringUtil.minuteToeLement1 before display.
     */
    private void setRecharge() {
        btn10Money.setText(StringUtil.minuteToeLement1(moneyToReturnList.get(0).getMoney()));
        btn20Money.setText(StringUtil.minuteToeLement1(moneyToReturnList.get(1).getMoney()));
        btn50Money.setText(StringUtil.minuteToeLement1(moneyToReturnList.get(2).getMoney()));
        btn100Money.setText(StringUtil.minuteToeLement1(moneyToReturnList.get(3).getMoney()));

        // A bonus whose converted text is "0" leaves the label empty; otherwise the label reads,
        // for example, "(送5元)" for a converted bonus of "5".
        tv10.setText(StringUtil.minuteToeLement1(moneyToReturnList.get(0).getGive()).equals("0") ? "" : "(送" + StringUtil.minuteToeLement1(moneyToReturnList.get(0).getGive()) + "元)");
        tv20.setText(StringUtil.minuteToeLement1(moneyToReturnList.get(1).getGive()).equals("0") ? "" : "(送" + StringUtil.minuteToeLement1(moneyToReturnList.get(1).getGive()) + "元)");
        tv50.setText(StringUtil.minuteToeLement1(moneyToReturnList.get(2).getGive()).equals("0") ? "" : "(送" + StringUtil.minuteToeLement1(moneyToReturnList.get(2).getGive()) + "元)");
        tv100.setText(StringUtil.minuteToeLement1(moneyToReturnList.get(3).getGive()).equals("0") ? "" : "(送" + StringUtil.minuteToeLement1(moneyToReturnList.get(3).getGive()) + "元)");

    }


    /**
     * A preset tap highlights its row and copies the amount shown on that preset into the input,
     * so the input field is the only source of the amount that confirm sends.
     */
    @OnClick({R.id.btn_confirm, R.id.rl_10, R.id.rl_20, R.id.rl_50, R.id.rl_100, R.id.img_back, R.id.tv_top_up_agreement})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_10:
                setPress10();
                editTopUp.setText(btn10Money.getText().toString().trim());
                break;
            case R.id.rl_20:
                setPress20();
                editTopUp.setText(btn20Money.getText().toString().trim());
                break;
            case R.id.rl_50:
                setPress50();
                editTopUp.setText(btn50Money.getText().toString().trim());
                break;
            case R.id.rl_100:
                setPress100();
                editTopUp.setText(btn100Money.getText().toString().trim());
                break;
            case R.id.tv_top_up_agreement:
                InformWebActivity.startAction(this, HttpUtils.getBaseUrl() + Api.TOP_UP_AGREEMNT);
                break;

            case R.id.btn_confirm:

                // Confirm needs a checked box and a non-empty trimmed amount. If both boxes were
                // checked, WeChat is used because it is tested first.
                if (checkboxWx.isChecked() || checkboxAlipay.isChecked()) {

                    if (TextUtils.isEmpty(editTopUp.getText().toString().trim())) {
                        ToastUitl.showShort("金额不能为空");
                    } else {
                        if (checkboxWx.isChecked()) {
                            requestGetPlayMsg();
                        } else if (checkboxAlipay.isChecked()) {
                            requestGetAlipayOrder();
                        } else {
                            ToastUitl.showShort("请选择支付方式");
                        }
                    }
                } else {
                    ToastUitl.showShort("请选择支付方式");
                }
        }
    }

    /**
     * Creates a WeChat order on the server and hands the returned fields to the WeChat app. The
     * amount passes through StringUtil.elementTominute, unlike the Alipay request, which sends the
     * text as typed. The payment outcome comes back later as a "wxPayCode" event, not here.
     */
    private void requestGetPlayMsg() {
        showProgressDialog();
        HttpUtils.getDefault()
                .getWxPayOrder(UserConfig.getInstance().userID, UserConfig.getInstance().token, "9Bike充值", StringUtil.elementTominute(editTopUp.getText().toString().trim()), AppConfig.TYPE_ID_CASH_CHARGE, "1")
                .compose(RxHelper.handleResult())
                .subscribe(new MySubscriber<String>(this) {
                    @Override
                    protected void _onError(String msg) {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void _onNext(String s) {
                        final PayBean payBean = JSON.parseObject(s, PayBean.class);
                        // Saved for the order query polling that starts when WeChat reports
                        // success.
                        wxOutTradeNo = payBean.getOut_trade_no();
                        req.appId = "YOUR_WX_APP_ID";
                        req.nonceStr = payBean.getNoncestr();
                        // PayReq carries these as strings, hence the fixed package text and the
                        // timestamp turned into text.
                        req.packageValue = "Sign=WXPay";
                        req.partnerId = payBean.getPartnerid();
                        req.prepayId = payBean.getPrepayid();
                        req.timeStamp = payBean.getTimestamp() + "";
                        req.sign = payBean.getSign();
                        api.sendReq(req);
                        LogUtils.logd("Sign =" + req.sign);
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }
                });


    }

    private void pollRequestGetWXOrderQuery() {

        // Queries at once, then every 6 seconds, until a query succeeds or the activity is
        // destroyed. Each query's errors are ignored, so a failing query just waits for the next
        // tick. A poll already running is stopped first.
        stopPollRequestGetWXOrderQuery();
        subscriptionPoll = Observable.interval(0, 6, TimeUnit.SECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        requestGetWxOrderQuery();
                    }
                });

    }

    /**
     * Does nothing when no poll has started or it is already stopped. It is called before a new
     * poll, on confirmed payment and in onDestroy.
     */
    private void stopPollRequestGetWXOrderQuery() {

        if (subscriptionPoll != null && (!subscriptionPoll.isUnsubscribed())) {
            subscriptionPoll.unsubscribe();
        }

    }


    /**
     * Runs once per poll tick with the saved WeChat order number. Each tick starts its own
     * request, so a slow reply can overlap the next one.
     */
    private void requestGetWxOrderQuery() {
        HttpUtils.getDefault()
                .getWxOrderQuery(UserConfig.getInstance().token, wxOutTradeNo)
                .compose(RxHelper.handleResult())
                .subscribe(new MySubscriber<String>(this) {
                    @Override
                    protected void _onError(String msg) {

                    }

                    @Override
                    protected void _onNext(String s) {
                        // Reaching _onNext means the server confirmed payment. Polling stops
                        // before navigating, and answers to queries still in flight then are
                        // dropped, so no further success toasts fire.
                        if (subscriptionPoll.isUnsubscribed()) {
                            return;
                        }
                        ToastUitl.showLong("充值成功");
                        stopPollRequestGetWXOrderQuery();
                        // The "Att" route opens AttestationActivity and leaves this screen open;
                        // any other tag closes it.
                        if (tag.equals("Att")) {
                            AttestationActivity.startAction(TopUpActivity.this, AppConfig.REGISTER_CHANNEL);
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }


    /**
     * Creates an Alipay order on the server with the amount as typed and passes the returned order
     * string to alipay. No progress dialog is shown, and _onError does nothing here.
     */
    private void requestGetAlipayOrder() {
        HttpUtils.getDefault()
                .getAlipayOrder(UserConfig.getInstance().userID, UserConfig.getInstance().token, "9Bike充值", "钱包充值", editTopUp.getText().toString().trim(), AppConfig.TYPE_ID_CASH_CHARGE, "1")
                .compose(RxHelper.handleResult())
                .subscribe(new MySubscriber<String>(this) {
                    @Override
                    protected void _onError(String msg) {

                    }

                    @Override
                    protected void _onNext(String s) {

                        GetAlipayOrderBean getAlipayOrderBean = JSON.parseObject(s, GetAlipayOrderBean.class);
                        alipay(getAlipayOrderBean.getOrderStr());

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread. Its result
     * map is posted to mHandler as message 1 and handled on the main thread.
     */
    private void alipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(TopUpActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogUtils.logd("alipay result :" + result.toString());
                // what = 1 is the only case mHandler acts on; other values are ignored.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }


    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * handleMessage runs there and can show toasts and finish.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    @SuppressWarnings("unchecked") Map<String, String> reuslt = (Map<String, String>) msg.obj;

                    PayResult payResult = new PayResult(reuslt);

                    // Only status "9000" counts as success and closes the screen; any other status
                    // shows the memo text and keeps the screen open. Unlike the WeChat route,
                    // success is taken from the client result without a server query.
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUitl.showLong("支付成功");
                        finish();
                    } else {
                        ToastUitl.showLong(payResult.getMemo());
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };


    /**
     * Stops the poll so no order queries run after the screen is gone, and drops the "wxPayCode"
     * listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopPollRequestGetWXOrderQuery();
        mRxManager.clear();
    }

    /**
     * Highlights one preset row in main_color and resets the other three to gray, so one row looks
     * selected at a time; the four setPress methods differ only in which row they highlight and
     * which moneyTag they set.
     */
    private void setPress10() {
        rl10.setBackgroundColor(getResColor(R.color.main_color));
        rl20.setBackgroundColor(getResColor(R.color.top_up_gray_bg));
        rl50.setBackgroundColor(getResColor(R.color.top_up_gray_bg));
        rl100.setBackgroundColor(getResColor(R.color.top_up_gray_bg));
        moneyTag = "10";
    }

    private void setPress20() {
        rl10.setBackgroundColor(getResColor(R.color.top_up_gray_bg));
        rl20.setBackgroundColor(getResColor(R.color.main_color));
        rl50.setBackgroundColor(getResColor(R.color.top_up_gray_bg));
        rl100.setBackgroundColor(getResColor(R.color.top_up_gray_bg));
        moneyTag = "100";
    }

    private void setPress50() {
        rl10.setBackgroundColor(getResColor(R.color.top_up_gray_bg));
        rl20.setBackgroundColor(getResColor(R.color.top_up_gray_bg));
        rl50.setBackgroundColor(getResColor(R.color.main_color));
        rl100.setBackgroundColor(getResColor(R.color.top_up_gray_bg));
        moneyTag = "365";
    }

    private void setPress100() {
        rl10.setBackgroundColor(getResColor(R.color.top_up_gray_bg));
        rl20.setBackgroundColor(getResColor(R.color.top_up_gray_bg));
        rl50.setBackgroundColor(getResColor(R.color.top_up_gray_bg));
        rl100.setBackgroundColor(getResColor(R.color.main_color));
        moneyTag = "369";
    }


}
