/*
 * Shows the user's withdrawal accounts above their withdrawal history, using two RecyclerViews.
 * Each time the screen starts, it requests both lists and builds a new adapter for each from the
 * parsed JSON. Tapping an account hands that account's bean to WithDrawalActivity. Because loading
 * happens in onStart, returning from a withdrawal reloads both lists.
 */
package com.garletec.sharebike.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garletec.sharebike.R;
import com.garletec.sharebike.adapter.BankCardListAdapter;
import com.garletec.sharebike.adapter.WithdrawaRecordListAdapter;
import com.garletec.sharebike.base.BaseActivity;
import com.garletec.sharebike.baserx.MySubscriber;
import com.garletec.sharebike.baserx.RxHelper;
import com.garletec.sharebike.bean.BankcardListBean;
import com.garletec.sharebike.bean.GetWithdrawalsLogBean;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;

import java.util.List;

/**
 * 提现: pick one of the user's cards to withdraw to; below, the withdrawal log.
 */
public class WithDrawalsListActivity extends BaseActivity {
    @Bind(R.id.rcv)
    RecyclerView rcv;
    @Bind(R.id.rcv_record)
    RecyclerView rcvRecord;
    /**
     * Rebuilt on every load. The tap listener reads the tapped account from whichever adapter is
     * attached at that moment.
     */
    private BankCardListAdapter mAdapter;
    private WithdrawaRecordListAdapter mRecordAdapter;

    public static void startAction(Context context) {
        Intent mIntent = new Intent(context, WithDrawalsListActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_with_drawals_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        initProgressDialog();
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcvRecord.setLayoutManager(new LinearLayoutManager(this));
        // The BankcardListBean at the tapped position is passed to WithDrawalActivity. The screen
        // then shows the account chosen for withdrawal.
        rcv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                WithDrawalActivity.startAction(WithDrawalsListActivity.this, mAdapter.getItem(position));
            }
        });
    }

    //页面出现时获取数据,提现后返回即显示新记录
    @Override
    protected void onStart() {
        // onStart follows onCreate, so the first run happens after initView has set the layout
        // managers. Later runs happen whenever the screen becomes visible again.
        super.onStart();
        requestGetBankCardList();
        requestGetWithdrawalsLog();
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }

    /**
     * 获取提现账户列表
     */
    private void requestGetBankCardList() {
        // Only this request shows the progress dialog. The log request runs without it, so the
        // dialog can close while the history is still loading.
        showProgressDialog();
        HttpUtils.getDefault().getBankcardList(UserConfig.getInstance().userID, UserConfig.getInstance().token)
                .compose(RxHelper.<String>handleResult())
                .subscribe(new MySubscriber<String>(this) {
                    @Override
                    protected void _onError(String msg) {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void _onNext(String s) {
                        List<BankcardListBean> datas = JSON.parseArray(s, BankcardListBean.class);
                        // A new adapter replaces the old one rather than appending. Repeated
                        // starts therefore never duplicate rows.
                        mAdapter = new BankCardListAdapter(datas);
                        rcv.setAdapter(mAdapter);
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 获取提现记录
     */
    private void requestGetWithdrawalsLog() {
        // Fetches the withdrawal history with the same user ID and token as the account list. It
        // runs alongside the account request, and neither waits for the other.
        HttpUtils.getDefault().getWithdrawalsLog(UserConfig.getInstance().userID, UserConfig.getInstance().token)
                .compose(RxHelper.<String>handleResult())
                .subscribe(new MySubscriber<String>(this) {
                    @Override
                    protected void _onError(String msg) {

                    }

                    @Override
                    protected void _onNext(String s) {
                        List<GetWithdrawalsLogBean> datas = JSON.parseArray(s, GetWithdrawalsLogBean.class);
                        // Each load builds a new adapter on rcvRecord, replacing the previous
                        // history.
                        mRecordAdapter = new WithdrawaRecordListAdapter(datas);
                        rcvRecord.setAdapter(mRecordAdapter);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
