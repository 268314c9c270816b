/*
 * Profile screen that refetches the user's info every time it becomes visible, so a gender change
 * made in EditGenderActivity shows on return. The response is parsed into a UserinfoBean. showData
 * copies its sex code into the sex field and fills in the name and gender labels, while the phone
 * number comes from UserConfig. A tap goes back, opens the gender editor with the current code, or
 * logs out through UserConfig and closes.
 */
package com.garletec.sharebike.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garletec.sharebike.R;
import com.garletec.sharebike.base.BaseActivity;
import com.garletec.sharebike.baserx.MySubscriber;
import com.garletec.sharebike.baserx.RxHelper;
import com.garletec.sharebike.bean.UserinfoBean;
import com.garletec.sharebike.config.AppConfig;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;

/**
 * 个人信息/设置: phone, name and gender; the gender row opens the gender screen, the button logs out.
 */
public class MeMsgActivity extends BaseActivity {
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_gender)
    TextView tvGender;

    /**
     * The last parsed profile; it is null until the first response arrives.
     */
    private UserinfoBean datas;
    /**
     * Sex code from the last response; it stays empty until then, so tapping gender before data
     * arrives passes "" to the editor.
     */
    private String sex = "";

    public static void startAction(Context context) {
        Intent mIntent = new Intent(context, MeMsgActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_msg;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Only the dialog is prepared here; the request runs in onStart, so it also runs when the
        // user comes back from another screen.
        initProgressDialog();
    }

    //页面出现时获取数据,修改性别后返回即刷新
    @Override
    protected void onStart() {
        super.onStart();
        requestGetUserinfo();
    }

    @OnClick({R.id.img_back, R.id.rl_gender, R.id.btn_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_gender:
                //修改性别
                EditGenderActivity.startAction(this, sex);
                break;
            case R.id.btn_logout:
                //退出登录
                UserConfig.getInstance().logout();
                finish();
                break;
        }
    }

    /**
     * 用户个人信息
     */
    private void requestGetUserinfo() {
        // The dialog is shown on every onStart, because each start issues a new request.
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
        sex = datas.getSex();
        // The phone number is taken from UserConfig, not from the profile response.
        tvPhone.setText(UserConfig.getInstance().mobile);
        tvName.setText(datas.getFullName());
        // Calling equals on the constants means a null sex falls through to the empty label
        // instead of throwing.
        if (AppConfig.BOY.equals(sex)) {
            tvGender.setText("男");
        } else if (AppConfig.GRIL.equals(sex)) {
            tvGender.setText("女");
        } else {
            tvGender.setText("");
        }
    }
}
