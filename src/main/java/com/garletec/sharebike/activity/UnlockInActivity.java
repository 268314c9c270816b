/*
 * Drives the wait while a bike unlock is in progress for one order. initView starts two interval
 * streams on the main thread: a progress counter every half second, and a status poll that first
 * fires after 3 seconds and then every 6. Each poll reply decides the next screen: failure shows a
 * non-cancelable dialog, and a success with a password, or status 2, opens UnlockCodeActivity. A
 * success without a password fades to a success panel and then opens CyclingActivity. Back presses
 * and the back image ask whether to quit, quitting sends an order-cancel request, and onDestroy
 * cancels the streams and the last status request.
 */
package com.garletec.sharebike.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.garletec.sharebike.R;
import com.garletec.sharebike.base.BaseActivity;
import com.garletec.sharebike.baserx.MySubscriber;
import com.garletec.sharebike.baserx.RxHelper;
import com.garletec.sharebike.bean.QueryOrderStatusBean;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;
import com.garletec.sharebike.utils.LogUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UnlockInActivity extends BaseActivity {

    /**
     * Maximum of the progress bar; the counter stops one short of it, at 99, so the bar never
     * shows complete while waiting.
     */
    private static final int PRGRES_TOTAL = 100;

    @Bind(R.id.img_unlock_in)
    ImageView imgUnlockIn;
    @Bind(R.id.loading_progress)
    ProgressBar loadingProgress;
    @Bind(R.id.tv_unlock_in)
    TextView tvUnlockIn;
    @Bind(R.id.activity_unlock_in)
    RelativeLayout activityUnlockIn;
    @Bind(R.id.rl_prgres)
    RelativeLayout rlPrgres;
    @Bind(R.id.rl_success)
    RelativeLayout rlSuccess;
    /**
     * orderID is used for status polling; compneyID and isBalance are only passed on to the next
     * activity.
     */
    private String orderID;
    private String compneyID;
    private String isBalance;

    /**
     * Starts at 1 and is raised before display, so the first tick at time zero shows 2%.
     */
    private int prgres = 1;

    private Subscription subscriptionTime;
    private Subscription subscriptionRequest;
    private Subscription subscriptionStatus;
    /**
     * Last parsed status reply; stays null until a poll succeeds, which is why requestFinish
     * checks it.
     */
    private QueryOrderStatusBean datas;

    private AlertDialog.Builder mCancelDialog;
    private AlertDialog.Builder mErrorDialog;

    private boolean cancelTag;


    public static void startAction(Context context, String id, String compneyID, String isBalance) {
        Intent mIntent = new Intent(context, UnlockInActivity.class);
        mIntent.putExtra("OrderID", id);
        mIntent.putExtra("CompanyIDStop",compneyID);
        mIntent.putExtra("IsBalance",isBalance);
        context.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unlock_in;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        orderID = getIntent().getStringExtra("OrderID");
        compneyID = getIntent().getStringExtra("CompanyIDStop");
        isBalance = getIntent().getStringExtra("IsBalance");
        Glide.with(this).load(R.drawable.unlock_in).into(imgUnlockIn);
        setPrgresAdd();
        requestQueryOrderType();
    }

    //进度增加
    private void setPrgresAdd() {
        loadingProgress.setMax(PRGRES_TOTAL);
        loadingProgress.setProgress(0);
        // The counter rises by one per tick from 2 to 99, which takes 98 ticks, about 49 seconds;
        // later ticks keep arriving but change nothing until unsubscribed.
        subscriptionTime = Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (prgres < PRGRES_TOTAL - 1) {
                            prgres++;
                            // Ticks that find either view field null are skipped without stopping
                            // the stream.
                            if (loadingProgress != null && tvUnlockIn != null) {
                                loadingProgress.setProgress(prgres);
                                tvUnlockIn.setText("开锁中" + prgres + "%");
                            }
                        }
                    }
                });
    }

    private void unsubscriptionTime() {
        if (subscriptionTime != null && !subscriptionTime.isUnsubscribed()) {
            subscriptionTime.unsubscribe();
        }
    }

    //查询订单状态
    private void requestQueryOrderType() {
        // Initial delay 3 s and period 6 s give polls at 3, 9, 15 s and so on; each tick starts a
        // new request and overwrites subscriptionStatus, so only the latest request can be
        // cancelled in onDestroy.
        subscriptionRequest = Observable.interval(3, 6, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        requestQueryOrderStatus();
                    }
                });
    }

    //取消请求
    private void unsubscriptionRequest() {
        if (subscriptionRequest != null && !subscriptionRequest.isUnsubscribed()) {
            subscriptionRequest.unsubscribe();
        }
    }

    //主动请求查询订单
    private void requestQueryOrderStatus() {
        // The reply passes through RxHelper.handleResult and is parsed as one
        // QueryOrderStatusBean; errors are ignored, so a failed poll just waits for the next tick.
        subscriptionStatus = HttpUtils.getDefault().queryOrderStatus(UserConfig.getInstance().userID, UserConfig.getInstance().token, orderID)
                .compose(RxHelper.<String>handleResult())
                .subscribe(new MySubscriber<String>(this) {
                    @Override
                    protected void _onError(String msg) {

                    }

                    @Override
                    protected void _onNext(String s) {
                        datas = JSON.parseObject(s, QueryOrderStatusBean.class);
                        String status = datas.getOrderStatus();
                        String platePwd = datas.getPassword();
                        LogUtils.logd(status);
                        // "-1" stops polling and progress and shows the failure dialog. Any status
                        // other than -1, 1 or 2 leaves polling running.
                        if (status.equals("-1")) {
                            unsubscriptionTime();
                            unsubscriptionRequest();
                            setErrorDialog();
                        } else if (status.equals("1") && !TextUtils.isEmpty(platePwd)) {
                            unsubscriptionTime();
                            unsubscriptionRequest();
                            vibrate();
                            // Status 1 with a password, and status 2 below whatever its password,
                            // both open UnlockCodeActivity with the parsed bean; finish removes
                            // this screen so back does not return to it.
                            UnlockCodeActivity.startAction(UnlockInActivity.this, datas,compneyID,isBalance);
                            finish();
                        } else if (status.equals("1") && TextUtils.isEmpty(platePwd)) {
                            // Status 1 with an empty password takes the success path instead;
                            // setSuccess stops both streams itself.
                            vibrate();
                            setSuccess(datas);
                        } else if (status.equals("2")) {
                            unsubscriptionTime();
                            unsubscriptionRequest();
                            vibrate();
                            UnlockCodeActivity.startAction(UnlockInActivity.this, datas,compneyID,isBalance);
                            finish();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }


    /**
     * Sends the cancel request only once a status reply has supplied the order's ID; the response
     * is ignored, and the caller finishes the activity right after calling this.
     */
    private void requestFinish() {
        if (datas != null) {
            HttpUtils.getDefault().setOrderCancel(datas.getID(), UserConfig.getInstance().userID, UserConfig.getInstance().token)
                    .compose(RxHelper.<String>handleResult())
                    .subscribe(new MySubscriber<String>(this) {
                        @Override
                        protected void _onError(String msg) {

                        }

                        @Override
                        protected void _onNext(String s) {
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }
    }


    /**
     * Stops both streams, fades the progress panel from opaque to transparent over one second,
     * then swaps to the success panel and opens CyclingActivity one second later, about two
     * seconds in all.
     */
    private void setSuccess(final QueryOrderStatusBean queryOrderStatusBean) {
        unsubscriptionTime();
        unsubscriptionRequest();
        ObjectAnimator animator = ObjectAnimator.ofFloat(rlPrgres, "alpha", 1.0f, 0.0f);
        animator.setDuration(1000).start();
        // The listener is added after start(); onAnimationEnd still fires because the animation
        // runs on later frames.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rlPrgres.setVisibility(View.INVISIBLE);
                rlSuccess.setVisibility(View.VISIBLE);
                rlSuccess.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CyclingActivity.startAction(UnlockInActivity.this, queryOrderStatusBean,compneyID,isBalance);
                        finish();
                    }
                }, 1000);
            }
        });
    }

    private void setErrorDialog() {
        mErrorDialog = new AlertDialog.Builder(this);
        // Not cancelable, so the only way out is the button, which also closes this activity.
        mErrorDialog.setCancelable(false);
        mErrorDialog.setTitle("开锁失败").setMessage("请重新选择一辆车开锁！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        })
                .create().show();
    }

    private void setCancelDialog() {
        mCancelDialog = new AlertDialog.Builder(this);
        // Keeps the default cancelability: back or tapping outside dismisses the dialog and
        // unlocking goes on, while confirming cancels the order and finishes.
        mCancelDialog.setTitle("提示").setMessage("正在开锁当中,您确定要退出么？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                requestFinish();
                finish();
            }
        })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();

    }


    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds, which needs the vibrate permission.
        vibrator.vibrate(200);
    }


    /**
     * Stops both interval streams and the status request in flight so none can reach a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unsubscriptionTime();
        unsubscriptionRequest();
        if (subscriptionStatus != null && !subscriptionStatus.isUnsubscribed()) {
            subscriptionStatus.unsubscribe();
        }
    }

    @Override
    public void onBackPressed() {

        // Shows the confirmation dialog in place of the default finish; super is not called, so
        // back alone never leaves this screen.
        setCancelDialog();

    }

    @OnClick(R.id.img_back)
    public void onClick() {
        setCancelDialog();
    }
}
