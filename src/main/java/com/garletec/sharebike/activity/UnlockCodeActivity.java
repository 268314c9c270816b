/*
 * Shows the bike's plate number and unlock password passed in by the caller, and counts down from
 * 90 seconds once per second on the main thread. At zero it opens CyclingActivity with the same
 * order bean, company ID and balance flag and closes itself. The countdown subscription is
 * cancelled on reaching zero and again in onDestroy, so leaving early through the back image stops
 * it without navigating.
 */
package com.garletec.sharebike.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garletec.sharebike.R;
import com.garletec.sharebike.base.BaseActivity;
import com.garletec.sharebike.bean.QueryOrderStatusBean;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UnlockCodeActivity extends BaseActivity {


    @Bind(R.id.tv_username_content)
    TextView tvUsernameContent;
    @Bind(R.id.tv_pwd_content)
    TextView tvPwdContent;
    @Bind(R.id.tv_count_down)
    TextView tvCountDown;
    @Bind(R.id.activity_unlock_code)
    RelativeLayout activityUnlockCode;

    /**
     * Starting value of the countdown in seconds; the display shows this minus the tick index.
     */
    private long countDownTime = 90;
    private Subscription subscriptionCountDown;
    private QueryOrderStatusBean queryOrderStatusBean;
    private String compneyID;
    private String isBalance;

    /**
     * The extras keys written here are the ones initView reads back, so both must change together.
     */
    public static void startAction(Context context, QueryOrderStatusBean queryOrderStatusBean, String compneyID, String isBalance) {
        Intent mIntent = new Intent(context, UnlockCodeActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("Plate", queryOrderStatusBean);
        mBundle.putString("CompanyIDStop",compneyID);
        mBundle.putString("IsBalance",isBalance);
        mIntent.putExtras(mBundle);
        context.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unlock_code;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        queryOrderStatusBean = (QueryOrderStatusBean) getIntent().getSerializableExtra("Plate");
        compneyID = getIntent().getStringExtra("CompanyIDStop");
        isBalance = getIntent().getStringExtra("IsBalance");
        tvUsernameContent.setText(queryOrderStatusBean.getPlateNumber());
        tvPwdContent.setText(queryOrderStatusBean.getPassword());
        countDown();
    }


    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }

    private void countDown() {

        // interval with zero initial delay emits 0 at once, then 1, 2 and so on each second; the
        // timer runs on the computation scheduler and the callback on the main thread so it may
        // touch tvCountDown.
        subscriptionCountDown = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Tick 0 shows 90 and tick 90 shows 0, so navigation happens about 90
                        // seconds after the screen starts.
                        long time = countDownTime - aLong;
                        tvCountDown.setText(String.valueOf(time));
                        if (time == 0) {
                            // Unsubscribing before navigating keeps further ticks from updating
                            // the view while the activity finishes.
                            unsubscribeCountDown();
                            CyclingActivity.startAction(UnlockCodeActivity.this, queryOrderStatusBean,compneyID,isBalance);
                            finish();
                        }
                    }
                });
    }

    private void unsubscribeCountDown() {
        if (subscriptionCountDown != null && !subscriptionCountDown.isUnsubscribed()) {
            subscriptionCountDown.unsubscribe();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unsubscribeCountDown();
    }

}
