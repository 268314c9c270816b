/*
 * Shows the user's profile and menu screen. Each time the screen starts, a logged-in user's phone
 * number is shown and their details are fetched. The response is parsed into `datas`, and
 * `showData` uses it to set the avatar, progress icons and credit score. A single click handler
 * sends each menu entry to another screen, and most entries go to the login screen instead when no
 * user is logged in. Two entries also depend on `datas` having loaded. The `@Bind` fields are
 * filled by `MeActivity$$ViewBinder` and must be bound before `onStart` or a click uses them.
 */
package com.garletec.sharebike.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.garletec.sharebike.bean.UserinfoBean;
import com.garletec.sharebike.config.AppConfig;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;
import com.garletec.sharebike.widget.RoundImageView;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class MeActivity extends BaseActivity {
    @Bind(R.id.tv_credit_score)
    TextView tvCreditScore;
    @Bind(R.id.img_title)
    RoundImageView imgTitle;
    @Bind(R.id.activity_me)
    RelativeLayout activityMe;
    @Bind(R.id.ll_technological_process)
    LinearLayout llTechnologicalProcess;
    @Bind(R.id.img_verify)
    ImageView imgVerify;
    @Bind(R.id.img_recharge)
    ImageView imgRecharge;
    @Bind(R.id.img_authentication)
    ImageView imgAuthentication;
    @Bind(R.id.rl_authentication)
    RelativeLayout rlAuthentication;
    @Bind(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Stays null until the first successful user-info response and keeps its last value
     * afterwards; the recharge and authentication clicks treat null as needing login.
     */
    private UserinfoBean datas;

    /**
     * Starts this screen with a plain intent carrying no extras; everything shown is read from
     * UserConfig and the network.
     */
    public static void startAction(Context context) {
        Intent mIntent = new Intent(context, MeActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_me;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Only prepares the progress dialog that requestGetUserinfo shows and dismisses.
     */
    @Override
    public void initView() {
        initProgressDialog();
    }

    /**
     * Runs every time the screen becomes visible, so returning from login or another screen
     * refetches the user info and redraws it.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (UserConfig.getInstance().isLogin()) {
            tvPhone.setText(UserConfig.getInstance().mobile);
            requestGetUserinfo();
        } else {
            // When logged out only the phone label changes; datas, avatar, icons and credit text
            // keep whatever an earlier load set.
            tvPhone.setText("未登录");
        }
    }

    /**
     * The id list must match the listeners in the binder. tv_phone is listed but has no case, so a
     * tap on it does nothing. Only img_back, img_message and rl_about act without checking login.
     */
    @OnClick({R.id.img_back, R.id.img_message, R.id.ll_credit_score, R.id.rl_wallet, R.id.rl_route, R.id.rl_invitation, R.id.rl_fingerpost, R.id.rl_about, R.id.rl_settings, R.id.rl_bank_card, R.id.tv_phone, R.id.rl_recharge, R.id.rl_authentication, R.id.img_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back://返回
                finish();
                break;
            case R.id.img_title://头像
                if (!UserConfig.getInstance().isLogin()) {
                    LoginActivity.startAction(this);
                } else {
                    MeMsgActivity.startAction(this);
                }
                break;
            case R.id.img_message://消息
                MessageActivity.startAction(this);
                break;
            case R.id.ll_credit_score://信用积分
                if (!UserConfig.getInstance().isLogin()) {
                    LoginActivity.startAction(this);
                } else {
                    CreditActivity.startAction(this);
                }
                break;
            case R.id.rl_wallet://钱包
                if (!UserConfig.getInstance().isLogin()) {
                    LoginActivity.startAction(this);
                } else {
                    WalletActivity.startAction(this);
                }
                break;
            case R.id.rl_route://运动轨迹
                if (!UserConfig.getInstance().isLogin()) {
                    LoginActivity.startAction(this);
                } else {
                    RouteActivity.startAction(this);
                }
                break;
            case R.id.rl_invitation://邀请友友
                if (!UserConfig.getInstance().isLogin()) {
                    LoginActivity.startAction(this);
                } else {
                    ShareActivity.startAction(this);
                }
                break;
            case R.id.rl_fingerpost://使用指南
                if (!UserConfig.getInstance().isLogin()) {
                    LoginActivity.startAction(this);
                } else {
                    UserGuideActivity.startAction(this);
                }
                break;
            case R.id.rl_about://关于
                AboutActivity.startAction(this);
                break;
            case R.id.rl_settings://设置
                if (!UserConfig.getInstance().isLogin()) {
                    LoginActivity.startAction(this);
                } else {
                    MeMsgActivity.startAction(this);
                }
                break;
            case R.id.rl_bank_card:
                //提现账户
                if (!UserConfig.getInstance().isLogin()) {
                    LoginActivity.startAction(this);
                } else {
                    WithdrawalsAccountListActivity.startAction(this);
                }
                break;
            // Logged in with datas loaded: opens AttestationActivity with NOT_REGISTER_CHANNEL
            // only when the full name is empty; a non-empty name does nothing. Logged in but datas
            // still null (request pending or failed) sends the user to login.
            case R.id.rl_recharge:
                if (!UserConfig.getInstance().isLogin()) {
                    LoginActivity.startAction(this);
                } else if (datas != null) {
                    if (TextUtils.isEmpty(datas.getFullName())) {
                        AttestationActivity.startAction(this, AppConfig.NOT_REGISTER_CHANNEL);
                    }
                } else {
                    LoginActivity.startAction(this);
                }
                break;
            // Logged in with datas loaded: the wallet string is parsed as a double. A wallet of
            // "0" or "-1" opens TopUpActivity with "NotAtt", while "12.5" does nothing. A null
            // datas falls back to login.
            case R.id.rl_authentication:
                if (!UserConfig.getInstance().isLogin()) {
                    LoginActivity.startAction(this);
                } else if (datas != null) {
                    if (Double.parseDouble(datas.getWallet()) <= 0) {
                        TopUpActivity.startAction(this, "NotAtt");
                    }
                } else {
                    LoginActivity.startAction(this);
                }
                break;

        }
    }

    /**
     * Sends the stored userID and token, and handleResult turns the response into a String. The
     * dialog shown here is dismissed on error or on completion.
     */
    private void requestGetUserinfo() {
        showProgressDialog();
        HttpUtils.getDefault().getUserinfo(UserConfig.getInstance().userID, UserConfig.getInstance().token)
                .compose(RxHelper.<String>handleResult())
                .subscribe(new MySubscriber<String>(this) {
                    @Override
                    protected void _onError(String msg) {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void _onNext(String s) {
                        // datas is replaced before showData reads it, so the view always reflects
                        // the latest response.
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
        // Loads the avatar URL into the round image, showing the bike drawable while loading and
        // also when the load fails.
        Glide.with(this)
                .load(datas.getPhoto())
                .placeholder(R.drawable.bike)
                .error(R.drawable.bike)
                .into(imgTitle);
        realName(datas.getFullName());
        recharge(datas.getWallet());
        // The label is the fixed prefix followed by the value; a credit value of 80 shows the
        // prefix then 80.
        tvCreditScore.setText("信用积分 " + datas.getCreditValue());
    }

    /**
     * imgVerify gets the same icon in both branches. Only imgRecharge changes: an empty or null
     * name gives the "use" icon, and a non-empty name gives the "verify" icon.
     */
    private void realName(String fullName) {
        if (TextUtils.isEmpty(fullName)) {
            imgVerify.setImageDrawable(getResDrawable(R.drawable.technological_process_verify));
            imgRecharge.setImageDrawable(getResDrawable(R.drawable.technological_process_use));
        } else {
            imgVerify.setImageDrawable(getResDrawable(R.drawable.technological_process_verify));
            imgRecharge.setImageDrawable(getResDrawable(R.drawable.technological_process_verify));
        }
    }

    /**
     * The wallet string is parsed as a double. "0" gives imgAuthentication the "use" icon and
     * "3.5" gives it the "verify" icon, while imgVerify is set the same either way.
     */
    private void recharge(String wallet) {
        if (Double.parseDouble(wallet) <= 0) {
            imgVerify.setImageDrawable(getResDrawable(R.drawable.technological_process_verify));
            imgAuthentication.setImageDrawable(getResDrawable(R.drawable.technological_process_use));
        } else {
            imgVerify.setImageDrawable(getResDrawable(R.drawable.technological_process_verify));
            imgAuthentication.setImageDrawable(getResDrawable(R.drawable.technological_process_verify));
        }
    }
}
