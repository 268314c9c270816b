/*
 * Lists the user's withdrawal accounts and lets the user edit or add one. The account list is
 * fetched again on every onStart, so changes made in EditBankCardActivity or
 * AddWithdrawalsAccountActivity show up on return. Tapping a row passes that row's bean to the
 * edit screen. The back button and the add button share one click handler.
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
import com.garletec.sharebike.base.BaseActivity;
import com.garletec.sharebike.baserx.MySubscriber;
import com.garletec.sharebike.baserx.RxHelper;
import com.garletec.sharebike.bean.BankcardListBean;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现账户: the user's cards; a tap edits the card, the button adds one.
 */
public class WithdrawalsAccountListActivity extends BaseActivity {
    @Bind(R.id.rcv)
    RecyclerView rcv;
    /**
     * Replaced by the parsed list on each successful load. The same list backs the adapter built
     * right after it.
     */
    private List<BankcardListBean> datas = new ArrayList<>();
    private BankCardListAdapter mAdapter;

    public static void startAction(Context context) {
        Intent mIntent = new Intent(context, WithdrawalsAccountListActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawals_account_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        initProgressDialog();
        rcv.setLayoutManager(new LinearLayoutManager(this));
        // mAdapter.getItem reads the bean at the tapped position from the adapter attached by the
        // latest load.
        rcv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                EditBankCardActivity.startAction(WithdrawalsAccountListActivity.this, mAdapter.getItem(position));
            }
        });
    }

    //页面出现时获取数据,添加或修改后返回即刷新
    @Override
    protected void onStart() {
        // super.onStart runs first, as the Activity lifecycle requires. The reload then happens on
        // the first display and on every later return.
        super.onStart();
        requestGetBankCardList();
    }

    @OnClick({R.id.img_back, R.id.btn_add})
    public void onClick(View view) {
        // Views are told apart by id. Any other id falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_add:
                //添加提现账户
                AddWithdrawalsAccountActivity.startAction(this);
                break;
        }
    }

    /**
     * 获取提现账户列表
     */
    private void requestGetBankCardList() {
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
                        // A new adapter built from the parsed accounts replaces the previous one,
                        // so edits and additions appear as a fresh list.
                        datas = JSON.parseArray(s, BankcardListBean.class);
                        mAdapter = new BankCardListAdapter(datas);
                        rcv.setAdapter(mAdapter);
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }
                });
    }
}
