/*
 * Credit screen that fetches the user's info once at start-up and shows the credit value and the
 * latest change. The reply is parsed into datas and then drawn by showData. The credit-rule and
 * credit-record rows open web pages built from the base URL, the history text opens
 * CreditRecordActivity, and back closes the screen.
 */
package com.garletec.sharebike.activity;

import android.content.Context;
import android.content.Intent;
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
import com.garletec.sharebike.bean.UserinfoBean;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.Api;
import com.garletec.sharebike.http.HttpUtils;

public class CreditActivity extends BaseActivity {
    @Bind(R.id.tv_credit_minute_change_txt)
    TextView tvCreditMinuteChangeTxt;
    @Bind(R.id.tv_credit_minute)
    TextView tvCreditMinute;
    @Bind(R.id.tv_credit_minute_change)
    TextView tvCreditMinuteChange;
    @Bind(R.id.rl_creadit_minute)
    RelativeLayout rlCreaditMinute;
    @Bind(R.id.tv_history)
    TextView tvHistory;
    @Bind(R.id.activity_credit)
    RelativeLayout activityCredit;

    public static void startAction(Context context) {
        Intent mIntent = new Intent(context, CreditActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The data is loaded once per screen creation, so the values do not refresh while the
        // screen stays open.
        requestGetUserinfo();
    }

    /**
     * Null until the user-info reply has been parsed, which is why showData checks it.
     */
    private UserinfoBean datas;

    //请求用户信息
    private void requestGetUserinfo() {
        showProgressDialog();
        // The dialog is dismissed in both _onError and onCompleted, so it closes whichever way the
        // request ends.
        HttpUtils.getDefault().getUserinfo(UserConfig.getInstance().userID,UserConfig.getInstance().token).compose(RxHelper.<String>handleResult()).subscribe(new MySubscriber<String>(this) {
            @Override
            protected void _onError(String msg) {
                dismissProgressDialog();
            }

            @Override
            protected void _onNext(String s) {
                datas = JSON.parseObject(s, UserinfoBean.class);
                showData();
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }
        });
    }

    private void showData() {
        // Skips drawing when parsing yields nothing, which leaves the views with their layout
        // defaults.
        if(datas != null){
            tvCreditMinute.setText(datas.getCreditValue());
            // The change value is appended after a fixed label; a change of 5 shows as "信用积分 + 5".
            tvCreditMinuteChange.setText("信用积分 + "+datas.getCreditChange());
        }
    }

    @OnClick({R.id.rl_credit_rule, R.id.rl_credit_record, R.id.tv_history,R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_credit_rule:
                // Each page address is the HTTP base URL followed by a path constant from Api,
                // shown in InformWebActivity.
                InformWebActivity.startAction(this, HttpUtils.getBaseUrl() + Api.CREDIT_RULE);
                break;
            case R.id.rl_credit_record:
                InformWebActivity.startAction(this, HttpUtils.getBaseUrl() + Api.CREDIT_NAGETIVE);
                break;
            case R.id.tv_history:
                CreditRecordActivity.startAction(this);
                break;
        }
    }
}
