/*
 * Screen that lists the signed-in user's credit log. initView sets up a progress dialog and
 * requests the log with the user ID and token held by UserConfig. The JSON array in the response
 * is parsed into beans, which replace the datas list and go to a new adapter on the RecyclerView.
 * The dialog is dismissed on error or on completion.
 */
package com.garletec.sharebike.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garletec.sharebike.R;
import com.garletec.sharebike.adapter.CreditRepordListAdapter;
import com.garletec.sharebike.base.BaseActivity;
import com.garletec.sharebike.baserx.MySubscriber;
import com.garletec.sharebike.baserx.RxHelper;
import com.garletec.sharebike.bean.GetCrediLogBean;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 信用记录: the user's credit log, loaded once when the screen opens.
 */
public class CreditRecordActivity extends BaseActivity {
    @Bind(R.id.rcv)
    RecyclerView rcv;
    /**
     * Starts empty; each parsed response replaces it rather than adding to it.
     */
    private List<GetCrediLogBean> datas = new ArrayList<>();
    private CreditRepordListAdapter mAdapter;

    public static void startAction(Context context) {
        Intent mIntent = new Intent(context, CreditRecordActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_record;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The dialog is prepared before the request because requestGetCreditLog shows it right
        // away.
        initProgressDialog();
        requestGetCreditLog();
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }

    /**
     * 信用记录
     */
    private void requestGetCreditLog() {
        showProgressDialog();
        // The raw response passes through RxHelper.handleResult before the subscriber receives it
        // as a String.
        HttpUtils.getDefault().getCreditLog(UserConfig.getInstance().userID, UserConfig.getInstance().token)
                .compose(RxHelper.<String>handleResult())
                .subscribe(new MySubscriber<String>(this) {
                    @Override
                    protected void _onError(String msg) {
                        // On error only the dialog is closed; no adapter is set, so the list shows
                        // nothing.
                        dismissProgressDialog();
                    }

                    @Override
                    protected void _onNext(String s) {
                        // fastjson turns the JSON array into a list, so a response with two log
                        // entries gives two beans.
                        datas = JSON.parseArray(s, GetCrediLogBean.class);
                        showData();
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }
                });
    }

    private void showData() {
        mAdapter = new CreditRepordListAdapter(datas);
        // The layout manager and adapter are both set here, so the RecyclerView has neither until
        // data arrives.
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.setAdapter(mAdapter);
    }
}
