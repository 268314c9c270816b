/*
 * Lets the user withdraw wallet money to a bank card passed in through the intent. The card
 * arrives as a serializable extra and its number is shown in the card field. On submit, the screen
 * fetches the user info, compares the wallet balance with the entered amount as converted by
 * StringUtil.elementTominute, and only when the balance is large enough sends the withdrawal
 * request with the card ID and the typed amount. One progress dialog spans both requests: it is
 * shown at the balance check and hidden when the check stops the flow, on any error, or when the
 * withdrawal request completes.
 */
package com.garletec.sharebike.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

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
import com.garletec.sharebike.utils.BtnToEditListenerUtils;
import com.garletec.sharebike.utils.StringUtil;
import com.garletec.sharebike.utils.ToastUitl;

/**
 * 提现
 * ShareBike
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class WithDrawalActivity extends BaseActivity {
    @Bind(R.id.edit_bank_card)
    EditText editBankCard;
    @Bind(R.id.edit_account)
    EditText editAccount;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.rl_root)
    RelativeLayout rlRoot;

    /**
     * The card passed in by startAction; its number fills the card field and its ID is sent with
     * the withdrawal.
     */
    private BankcardListBean datas;

    /**
     * The extra key "BankcardListBean" has to match the key read back in initView.
     */
    public static void startAction(Context context, BankcardListBean bankcardListBean) {
        Intent mIntent = new Intent(context, WithDrawalActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("BankcardListBean", bankcardListBean);
        mIntent.putExtras(mBundle);
        context.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_with_drawal;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The progress dialog is set up here, before requestGetUserinfo can show it.
        initProgressDialog();
        BtnToEditListenerUtils
                .getInstance()
                .addEditView(editAccount)
                .addEditView(editBankCard)
                .setBtn(btnSubmit)
                .build();
        // The card is read from the extras that startAction put on the intent.
        datas = (BankcardListBean) getIntent().getSerializableExtra("BankcardListBean");
        editBankCard.setText(datas.getCardNumber());
    }

    @OnClick({R.id.img_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_submit:
                //查询信息，判断金额是否足够
                requestGetUserinfo();
                break;
        }
    }

    /**
     * 用户个人信息
     */
    private void requestGetUserinfo() {
        // This request's onCompleted does not hide the dialog, so it stays up while
        // requestWathDrawal runs and is hidden there, on error, or when the balance is too low.
        showProgressDialog();
        HttpUtils
                .getDefault()
                .getUserinfo(UserConfig.getInstance().userID, UserConfig.getInstance().token)
                .compose(RxHelper.<String>handleResult())
                .subscribe(new MySubscriber<String>(this) {
                    @Override
                    protected void _onError(String msg) {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void _onNext(String s) {
                        UserinfoBean userinfoBean = JSON.parseObject(s, UserinfoBean.class);
                        //输入金额和余额进行判断
                        int wallet = Integer.parseInt(userinfoBean.getWallet());
                        int inputAccount = Integer.parseInt(StringUtil.elementTominute(editAccount.getText().toString().trim()));
                        if (wallet >= inputAccount) {
                            requestWathDrawal();
                        } else {
                            ToastUitl.showLong("钱包余额不足");
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * 提现申请
     */
    private void requestWathDrawal() {

        HttpUtils
                .getDefault()
                .withdrawals(
                        UserConfig.getInstance().userID,
                        UserConfig.getInstance().token,
                        datas.getID(),
                        editAccount.getText().toString().trim()
                )
                .compose(RxHelper.<String>handleResult())
                .subscribe(new MySubscriber<String>(this) {
                    @Override
                    protected void _onError(String msg) {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void _onNext(String s) {
                        // A successful response shows a confirmation and closes the screen; the
                        // dialog is hidden in onCompleted.
                        ToastUitl.showLong("提现申请成功");
                        finish();
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }
                });
    }
}
