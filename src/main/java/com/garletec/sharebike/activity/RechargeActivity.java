/*
 * Lets the user pay a deposit-based recharge, choosing a quantity and either WeChat Pay or Alipay.
 * initView loads the per-unit deposit from the server, makes the two payment checkboxes exclusive
 * and subscribes to WeChat result codes. The confirm click then requests a server-side order for
 * the chosen channel. A WeChat order goes to the WeChat API, and a success code on the wxPayCode
 * event starts polling the order-query endpoint every six seconds until an answer arrives. An
 * Alipay order is paid on a background thread, and its result returns through mHandler to the main
 * thread.
 */
package com.garletec.sharebike.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.garletec.sharebike.bean.CrashPleageBean;
import com.garletec.sharebike.bean.GetAlipayOrderBean;
import com.garletec.sharebike.bean.GetWxOrderQueryBean;
import com.garletec.sharebike.bean.PayBean;
import com.garletec.sharebike.bean.PayResult;
import com.garletec.sharebike.config.AppConfig;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;
import com.garletec.sharebike.utils.LogUtils;
import com.garletec.sharebike.utils.StringUtil;
import com.garletec.sharebike.utils.ToastUitl;
import com.garletec.sharebike.widget.AmountView;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class RechargeActivity extends BaseActivity {

    /**
     * Starts the screen with no extras; everything it shows is loaded from the server using
     * UserConfig.
     */
    public static void startAction(Context context) {
        Intent mIntent = new Intent(context, RechargeActivity.class);
        context.startActivity(mIntent);
    }

    @Bind(R.id.tv_recharge_money)
    TextView tvRechargeMoney;

    @Bind(R.id.checkbox_wx)
    CheckBox checkboxWx;

    @Bind(R.id.checkbox_alipay)
    CheckBox checkboxAlipay;

    @Bind(R.id.amount_view)
    AmountView amountView;

    /**
     * Holds the wxPayCode subscription made in initView; onDestroy calls clear on it.
     */
    public RxManager mRxManager;

    /**
     * The WeChat API handle and the single reusable pay request are both created in initView,
     * before any order can be requested.
     */
    private IWXAPI api;
    private PayReq req;
    /**
     * Trade number of the last WeChat order. requestGetPlayMsg sets it, and every poll in
     * requestGetWxOrderQuery sends it.
     */
    private String wxOutTradeNo;
    private String aliOutTradeNo;

    /**
     * Server answer holding the per-unit deposit. It stays null until requestGetCrashPledge
     * succeeds, and the confirm click checks this before ordering.
     */
    private CrashPleageBean crashPleage;
    /**
     * The current poll of the WeChat order query; it is replaced on each new poll and unsubscribed
     * on success or destroy.
     */
    private Subscription subscriptionPoll;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        // The same app id is set again as req.appId when a payment is sent.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");

        req = new PayReq();

        initProgressDialog();

        // Fetched once per screen; a failed fetch leaves crashPleage null, so the confirm button
        // refuses to order.
        requestGetCrashPledge();

        // WeChat Pay is the default channel.
        checkboxWx.setChecked(true);

        // Checking one box unchecks the other, so at most one channel is selected. Unchecking does
        // nothing, so both can be left unchecked, a case the confirm click rejects.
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

        //注册微信支付结果监听
        mRxManager = new RxManager();
        // Codes arrive as strings, and the posted object must be a String or the cast fails. "0"
        // does not finish the screen; it starts polling the server for the order. "-1", "-2" and
        // any other code only show a toast.
        mRxManager.on("wxPayCode", new Action1<Object>() {

            @Override
            public void call(Object o) {
                String code = (String) o;
                if (code.equals("0")) {

                    pollRequestGetWXOrderQuery();

                } else if (code.equals("-1")) {
                    ToastUitl.showLong("\u652f\u4ed8\u5931\u8d25");
                } else if (code.equals("-2")) {
                    ToastUitl.showLong("\u652f\u4ed8\u53d6\u6d88");
                } else {
                    ToastUitl.showLong("\u672a\u77e5");
                }
            }
        });

        amountView.setGoods_storage(1000);
    }

    @OnClick({R.id.img_back, R.id.rl_wx_payment, R.id.btn_confirm})
    public void onClick(View view) {
        // Only three ids are bound to this handler. rl_wx_payment has no case, so a click on it
        // does nothing here.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.btn_confirm:
                // The checks run in order: first a channel must be chosen, then the deposit must
                // be loaded, and only then are amounts parsed and an order requested.
                if (!checkboxWx.isChecked() && !checkboxAlipay.isChecked()) {
                    ToastUitl.showShort("\u8bf7\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f");
                    return;
                }

                if (crashPleage == null || TextUtils.isEmpty(crashPleage.getDeposit())) {
                    ToastUitl.showShort("\u91d1\u989d\u4e0d\u80fd\u4e3a\u7a7a");
                    return;
                }

                // WeChat is tried first when choosing which order request to send.
                if (checkboxWx.isChecked()) {
                    requestGetPlayMsg();

                } else if (checkboxAlipay.isChecked()) {
                    requestGetAlipayOrder();

                } else {
                    ToastUitl.showShort("\u8bf7\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f");
                }

                break;
        }
    }


    /**
     * 获取充值押金
     */
    private void requestGetCrashPledge() {
        // The dialog is dismissed in both onCompleted and _onError, so it is closed however the
        // request ends.
        showProgressDialog();
        HttpUtils.getDefault().getCrashPlegge(UserConfig.getInstance().token)
                .compose(RxHelper.<String>handleResult())
                .subscribe(new MySubscriber<String>(this) {

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void _onError(String msg) {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void _onNext(String s) {
                        // The deposit string is kept raw for computing order totals and is shown
                        // formatted through minuteToeLement1.
                        crashPleage = JSON.parseObject(s, CrashPleageBean.class);
                        tvRechargeMoney.setText(StringUtil.minuteToeLement1(crashPleage.getDeposit()));
                    }
                });
    }

    /**
     * 请求微信支付订单
     */
    private void requestGetPlayMsg() {
        showProgressDialog();
        // The total is the per-unit deposit times the quantity, both parsed as int and sent as a
        // string. For example, a deposit of "500" and a quantity of 3 give 1500. Non-numeric text
        // makes parseInt throw.
        int amount = Integer.parseInt(amountView.getAmount());
        int money = Integer.parseInt(crashPleage.getDeposit()) * amount;
        HttpUtils.getDefault().getWxPayOrder(UserConfig.getInstance().userID, UserConfig.getInstance().token, "9Bike\u5145\u503c\u4f1a\u5458", String.valueOf(money), AppConfig.TYPE_ID_CASH_PLEDGE, amountView.getAmount())
                .compose(RxHelper.<String>handleResult())
                .subscribe(new MySubscriber<String>(this) {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void _onError(String msg) {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void _onNext(String s) {
                        PayBean payBean = JSON.parseObject(s, PayBean.class);
                        // The trade number is stored before paying so that the later order query
                        // can look it up.
                        wxOutTradeNo = payBean.getOut_trade_no();//订单号
                        req.appId = "YOUR_WX_APP_ID";
                        req.nonceStr = payBean.getNoncestr(); // 随机串
                        // A fixed string; the other fields are copied from the server's signed
                        // order.
                        req.packageValue = "Sign=WXPay";
                        req.partnerId = payBean.getPartnerid(); //商户号
                        req.prepayId = payBean.getPrepayid(); //预支付交易会话ID
                        req.timeStamp = payBean.getTimestamp() + ""; //时间戳
                        req.sign = payBean.getSign(); // 签名
                        // The outcome is not returned here; this screen learns it from the
                        // wxPayCode event registered in initView.
                        api.sendReq(req); //调用微信支付接口
                        LogUtils.logd("Sign =" + req.sign);
                    }
                });
    }

    /**
     * 轮询查询充值情况
     */
    private void pollRequestGetWXOrderQuery() {
        // Any earlier poll is stopped first, so repeated success codes never run two polls at
        // once.
        stopPollRequestGetWXOrderQuery();
        // interval(0, 6, SECONDS) fires at once and then every six seconds, at 0 s, 6 s, 12 s and
        // so on, until unsubscribed. Each tick sends a new query without waiting for the previous
        // one to answer.
        subscriptionPoll = Observable.interval(0, 6, TimeUnit.SECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        requestGetWxOrderQuery();
                    }
                });
    }

    private void stopPollRequestGetWXOrderQuery() {
        if (subscriptionPoll != null && !subscriptionPoll.isUnsubscribed()) {
            subscriptionPoll.unsubscribe();
        }
    }

    /**
     * 查询充值情况
     */
    private void requestGetWxOrderQuery() {

        // Errors are ignored, so a failed query simply waits for the next tick.
        HttpUtils.getDefault().getWxOrderQuery(UserConfig.getInstance().token, wxOutTradeNo)
                .compose(RxHelper.<String>handleResult())
                .subscribe(new MySubscriber<String>(this) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void _onError(String msg) {

                    }

                    @Override
                    protected void _onNext(String s) {
                        // An answer arriving after polling stopped is dropped.
                        if (subscriptionPoll.isUnsubscribed()) {
                            return;
                        }
                        // Reaching _onNext is what counts as success here; the bean's fields are
                        // not read.
                        GetWxOrderQueryBean bean = JSON.parseObject(s, GetWxOrderQueryBean.class);
                        ToastUitl.showLong("\u5145\u503c\u6210\u529f");
                        // Polling is stopped before finish so that no further ticks send queries
                        // after the screen closes.
                        stopPollRequestGetWXOrderQuery();
                        finish();
                    }
                });
    }

    /**
     * 服务端获取支付宝订单
     */
    private void requestGetAlipayOrder() {
        // The total is computed as in the WeChat path, but the money is passed through
        // minuteToeLement, and the quantity is rebuilt from the parsed int. This path shows no
        // progress dialog.
        int amount = Integer.parseInt(amountView.getAmount());
        int money = Integer.parseInt(crashPleage.getDeposit()) * amount;
        HttpUtils.getDefault().getAlipayOrder(UserConfig.getInstance().userID, UserConfig.getInstance().token,
                "9Bike\u5145\u503c\u4f1a\u5458", "\u5145\u503c\u4f1a\u5458", StringUtil.minuteToeLement(String.valueOf(money)), AppConfig.TYPE_ID_CASH_PLEDGE, String.valueOf(amount))
                .compose(RxHelper.<String>handleResult())
                .subscribe(new MySubscriber<String>(this) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void _onError(String msg) {

                    }

                    @Override
                    protected void _onNext(String s) {
                        GetAlipayOrderBean getAlipayOrderBean = JSON.parseObject(s, GetAlipayOrderBean.class);
                        // The server-built order string is handed to the Alipay SDK unchanged.
                        alipay(getAlipayOrderBean.getOrderStr());
                    }
                });
    }

    /**
     * 调用支付宝支付
     */
    private void alipay(final String orderInfo) {
        // payV2 blocks while the Alipay flow runs, so it is called on a new thread instead of the
        // main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogUtils.logd("alipay result :" + result.toString());
                // The result map is posted with what = 1, so handleMessage can read it and update
                // the UI on mHandler's thread.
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
     * 处理支付宝支付结果
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    Map<String, String> reuslt = (Map<String, String>) msg.obj;
                    PayResult payResult = new PayResult(reuslt);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUitl.showLong("\u652f\u4ed8\u6210\u529f");
                        finish();
                    } else {
                        // Any other status shows the SDK's memo text instead of finishing, which
                        // leaves the user on this screen to try again.
                        ToastUitl.showLong(payResult.getMemo());
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Without this, the interval would keep sending queries after the screen is gone.
        stopPollRequestGetWXOrderQuery();

        // Ends the wxPayCode subscription created in initView.
        mRxManager.clear();
    }
}
