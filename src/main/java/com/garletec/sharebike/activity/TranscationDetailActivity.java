/*
 * Shows the signed-in user's transaction history. initView opens a progress dialog and requests
 * transaction details with the stored user ID and token. The JSON reply is parsed into a list,
 * sorted with the newest pay time first and handed to a new adapter on the RecyclerView. The
 * dialog is dismissed on error or on completion, not on each item.
 */
package com.garletec.sharebike.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garletec.sharebike.R;
import com.garletec.sharebike.adapter.TranscationDetailAdapter;
import com.garletec.sharebike.base.BaseActivity;
import com.garletec.sharebike.baserx.MySubscriber;
import com.garletec.sharebike.baserx.RxHelper;
import com.garletec.sharebike.bean.TranscationDetailBean;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TranscationDetailActivity extends BaseActivity {


    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.rcv)
    RecyclerView rcv;
    @Bind(R.id.activity_tanscation_detail)
    RelativeLayout activityTanscationDetail;
    /**
     * Replaced wholesale by the parsed reply in _onNext, so the initial empty list only exists
     * before the first response.
     */
    private List<TranscationDetailBean> datas = new ArrayList<>();
    private TranscationDetailAdapter mAdapter;

    public static void startAction(Context context) {
        Intent mIntent = new Intent(context, TranscationDetailActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tanscation_detail;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The progress dialog must be set up before requestGetTranscationDetail calls
        // showProgressDialog.
        initProgressDialog();
        requestGetTranscationDetail();
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }

    private void requestGetTranscationDetail() {
        showProgressDialog();
        HttpUtils.getDefault().transactionDetails(UserConfig.getInstance().userID, UserConfig.getInstance().token)
                .compose(RxHelper.<String>handleResult())
                .subscribe(new MySubscriber<String>(this) {
                    @Override
                    protected void _onError(String msg) {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void _onNext(String s) {
                        datas = JSON.parseArray(s, TranscationDetailBean.class);
                        showData();
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }
                });
    }

    private void showData() {
        // Uses the natural compareTo of getPayTime's value, with rhs compared against lhs so a
        // later value sorts ahead; pay times 1 and 2 end up ordered 2, 1.
        Collections.sort(datas, new Comparator<TranscationDetailBean>() {
            @Override
            public int compare(TranscationDetailBean lhs, TranscationDetailBean rhs) {
                return rhs.getPayTime().compareTo(lhs.getPayTime());
            }
        });

        // A new adapter and layout manager are made on each call, so a repeated response rebuilds
        // the list rather than updating it.
        mAdapter = new TranscationDetailAdapter(datas);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.setAdapter(mAdapter);
    }
}
