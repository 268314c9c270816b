/*
 * Shows the fare and ride time of a finished order, then the user's wallet balance. startAction
 * puts the order into the intent under "OrderEndBean", and initView reads it back and starts a
 * user-info request. Both the success and the error callback of that request call showData, so the
 * fare appears either way and only the wallet line depends on the request. Clicks go to onClick:
 * back closes the screen, and the detail text opens RouteActivity and closes this one.
 */
package com.garletec.sharebike.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garletec.sharebike.R;
import com.garletec.sharebike.base.BaseActivity;
import com.garletec.sharebike.baserx.MySubscriber;
import com.garletec.sharebike.baserx.RxHelper;
import com.garletec.sharebike.bean.OrderEndBean;
import com.garletec.sharebike.bean.UserinfoBean;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;
import com.garletec.sharebike.utils.StringUtil;

public class CyclingEndActivity extends BaseActivity {


    @Bind(R.id.tv_cycling_money_symbol)
    TextView tvCyclingMoneySymbol;
    @Bind(R.id.tv_cycling_money)
    TextView tvCyclingMoney;
    @Bind(R.id.tv_cycling_money_txt)
    TextView tvCyclingMoneyTxt;
    @Bind(R.id.tv_cycling_detail)
    TextView tvCyclingDetail;
    @Bind(R.id.tv_cycling_time_txt)
    TextView tvCyclingTimeTxt;
    @Bind(R.id.tv_cycling_time)
    TextView tvCyclingTime;
    @Bind(R.id.tv_wallet)
    TextView tvWallet;
    @Bind(R.id.rl_wallet)
    RelativeLayout rlWallet;
    /**
     * Set from the intent in initView; showData reads its price and times, so it must be non-null
     * by the time the request returns.
     */
    private OrderEndBean orderEndBean;
    /**
     * Stays null until the user-info request succeeds; showData checks it before writing the
     * wallet text.
     */
    private UserinfoBean mUserinfoBean;

    public static void startAction(Context mContext, OrderEndBean orderEndBean) {
        Intent mIntent = new Intent(mContext, CyclingEndActivity.class);
        Bundle mBundle = new Bundle();
        // The key "OrderEndBean" must match the one initView reads.
        mBundle.putSerializable("OrderEndBean", orderEndBean);
        mIntent.putExtras(mBundle);
        mContext.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cycling_end;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        orderEndBean = (OrderEndBean) getIntent().getSerializableExtra("OrderEndBean");
        // The response arrives later; the views are filled only in showData, from the request
        // callbacks.
        requestGetUserinfo();
    }



    @OnClick({R.id.img_back, R.id.tv_cycling_detail,R.id.rl_cycling_time,R.id.rl_wallet})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_cycling_detail:
                // finish() closes this screen after starting the route screen, so going back from
                // there does not return here.
                RouteActivity.startAction(CyclingEndActivity.this);
                finish();
                break;
            // Taps on the time row and the wallet row match a case but do nothing.
            case R.id.rl_cycling_time:

                break;
            case R.id.rl_wallet:

                break;
        }
    }

    /**
     * Asks for the current user's info with the userID and token from UserConfig; _onNext receives
     * the payload as a String.
     */
    private void requestGetUserinfo() {
        // On failure the fare and time are still shown, without the wallet.
        HttpUtils.getDefault().getUserinfo(UserConfig.getInstance().userID, UserConfig.getInstance().token)
                .compose(RxHelper.handleResult())
                .subscribe(new MySubscriber<String>(this) {
                    @Override
                    protected void _onError(String msg) {
                        showData();
                    }

                    @Override
                    protected void _onNext(String s) {
                        // fastjson maps the String onto UserinfoBean before showData reads its
                        // wallet.
                        mUserinfoBean = JSON.parseObject(s, UserinfoBean.class);
                        showData();
                    }

                    // Nothing to do here, because showData already ran in _onNext or _onError.
                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Runs once the user-info request ends; mUserinfoBean is null if it failed. A price that is
     * null or not numeric throws from parseDouble.
     */
    private void showData() {
        // A negative price marks an order that is not settled: a price of "-1" shows "尚未结算" in the
        // money field and leaves the other texts as the layout set them.
        if (Double.parseDouble(orderEndBean.getPrice()) < 0) {
            tvCyclingMoney.setText("尚未结算");
        } else {
            // The price string goes through StringUtil.minuteToeLement for both the big amount and
            // the "行程总费用 … 元" line.
            tvCyclingMoney.setText(StringUtil.minuteToeLement(orderEndBean.getPrice()));
            tvCyclingMoneyTxt.setText("行程总费用 " + StringUtil.minuteToeLement(orderEndBean.getPrice()) + " 元");
            // The ride duration comes from the order's start and end times via
            // StringUtil.getRouteTime, followed by "分钟".
            tvCyclingTime.setText(StringUtil.getRouteTime(orderEndBean.getStartTime(), orderEndBean.getEndTime()) + "分钟");
            // The wallet text is set only when the user-info request succeeded.
            if (mUserinfoBean != null) {
                tvWallet.setText(StringUtil.minuteToeLement(mUserinfoBean.getWallet()) + "元");
            }
        }
    }


}
