/*
 * Shows the user's wallet balance, reloading it from the server each time the screen starts and on
 * pull-to-refresh, and sends the wallet buttons to other screens. requestGetUserinfo fetches the
 * user info, keeps it in datas and calls showData to animate the balance; the progress dialog and
 * refresh spinner are cleared when the request completes or fails. The withdraw button first
 * fetches the bank card list and opens either the add-account screen or the withdrawal list,
 * depending on whether any card exists. The deposit text only reacts once user info has loaded.
 */
package com.garletec.sharebike.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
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
import com.garletec.sharebike.bean.BankcardListBean;
import com.garletec.sharebike.bean.UserinfoBean;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;
import com.garletec.sharebike.utils.NumAnimUtils;
import com.garletec.sharebike.utils.StringUtil;

import java.util.List;

/**
 * 钱包业务
 * ShareBike
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class WalletActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * These view fields are package-private because WalletActivity$$ViewBinder, in the same
     * package, assigns them directly.
     */
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_cash_pledge)
    TextView tvCashPledge;
    @Bind(R.id.tv_cash_pledge_txt)
    TextView tvCashPledgeTxt;
    @Bind(R.id.activity_wallet)
    RelativeLayout activityWallet;
    @Bind(R.id.swp_refresh)
    SwipeRefreshLayout mRefresh;

    /**
     * Last parsed user info; it stays null until the first successful response, which onClick
     * checks before reading the deposit.
     */
    private UserinfoBean datas;
    private AlertDialog.Builder mReteatCashPledgeDialog;

    /**
     * Opens the wallet with no extras; all data is fetched by the screen itself.
     */
    public static void startAction(Context context) {
        Intent mIntent = new Intent(context, WalletActivity.class);
        context.startActivity(mIntent);
    }

    /**
     * 获取布局文件
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    /**
     * 逻辑业务代码在这里实现
     */
    @Override
    public void initView() {
        // Registering this activity as the listener makes a swipe-down call onRefresh.
        mReteatCashPledgeDialog = new AlertDialog.Builder(this);
        //刷新时的监听
        mRefresh.setOnRefreshListener(this);
        //刷新时的颜色
        mRefresh.setColorSchemeResources(R.color.main_color);
    }

    //页面出现时，获取数据
    @Override
    protected void onStart() {
        // The request runs in onStart rather than initView, so the balance is fetched again on
        // each return to this screen, including after the screens it opens.
        super.onStart();
        requestGetUserinfo();
    }

    @Override
    public void initPresenter() {
    }

    /**
     * The binder's listener on each of these six views calls this method, and the switch picks the
     * action by view id.
     */
    @OnClick({R.id.img_back, R.id.spd_withdraw_deposit, R.id.tv_cash_pledge_txt,
            R.id.btn_transaction_detail, R.id.btn_confirm, R.id.btn_member})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                //返回按钮
                finish();
                break;
            case R.id.btn_transaction_detail:
                //钱包交易明细
                TranscationDetailActivity.startAction(this);
                break;
            case R.id.btn_confirm:
                //充值
                TopUpActivity.startAction(this,"NotAtt");
                break;
            case R.id.spd_withdraw_deposit:
                //提现
                requestGetBankCardList();
                break;
            case R.id.tv_cash_pledge_txt:
                //未缴纳押金时去缴纳
                if (datas != null && Double.parseDouble(datas.getDeposit()) <= 0) {
                    RechargeActivity.startAction(this);
                }
                break;
            case R.id.btn_member:
                //成为会员
                RechargeActivity.startAction(this);
                break;
        }
    }

    /**
     * 用户个人信息
     */
    private void requestGetUserinfo() {
        // The dialog is hidden again in either onCompleted or _onError, and both also stop the
        // refresh spinner because the same request serves a pull-to-refresh.
        showProgressDialog();
        HttpUtils
                .getDefault()
                .getUserinfo(UserConfig.getInstance().userID, UserConfig.getInstance().token)
                .compose(RxHelper.<String>handleResult())
                .subscribe(new MySubscriber<String>(this) {
                    @Override
                    protected void _onError(String msg) {
                        dismissProgressDialog();
                        mRefresh.setRefreshing(false);
                    }

                    @Override
                    protected void _onNext(String s) {
                        // Each response replaces datas, so a later click on the deposit text sees
                        // the newest deposit value.
                        datas = JSON.parseObject(s, UserinfoBean.class);
                        showData();
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                        mRefresh.setRefreshing(false);
                    }
                });
    }

    /**
     * 获取提现列表
     */
    private void requestGetBankCardList() {
        // No progress dialog is shown for this request, and _onError is empty, so a failed request
        // leaves the wallet screen as it is.
        HttpUtils
                .getDefault()
                .getBankcardList(UserConfig.getInstance().userID, UserConfig.getInstance().token)
                .compose(RxHelper.<String>handleResult())
                .subscribe(new MySubscriber<String>(this) {
                    @Override
                    protected void _onError(String msg) {

                    }

                    @Override
                    protected void _onNext(String s) {
                        List<BankcardListBean> bankcardListBeen = JSON.parseArray(s, BankcardListBean.class);
                        // An empty card list, for example "[]", leads to adding a withdrawal
                        // account; one or more cards open the list to pick from.
                        if (bankcardListBeen.size() == 0) {
                            AddWithdrawalsAccountActivity.startAction(WalletActivity.this);
                        } else {
                            WithDrawalsListActivity.startAction(WalletActivity.this);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    private void showData() {
        // The raw wallet string is shown first, then the text is animated to the value returned by
        // StringUtil.minuteToeLement, parsed as a float.
        tvMoney.setText(datas.getWallet());
        float money = Float.parseFloat(StringUtil.minuteToeLement(datas.getWallet()));
        NumAnimUtils.startAnim(tvMoney, money);

        if (Double.parseDouble(datas.getDeposit()) <= 0) {
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // A pull uses the same request as onStart; the spinner is stopped in that request's
        // onCompleted or _onError.
        requestGetUserinfo();
    }
}
