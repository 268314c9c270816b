/*
 * Fetches the signed-in user's profile once in initView and shows its invitation code; no other
 * profile field is used. The progress dialog is shown for the request and dismissed on error or
 * completion, and back closes the screen.
 */
package com.garletec.sharebike.activity;

import android.content.Context;
import android.content.Intent;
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
import com.garletec.sharebike.http.HttpUtils;

/**
 * 邀请友友: shows the user's invitation code, which a friend types as the inviter when registering.
 */
public class ShareActivity extends BaseActivity {
    @Bind(R.id.tv_invitation_code)
    TextView tvInvitationCode;

    /**
     * Keeps the whole parsed profile, though only the invitation code is read.
     */
    private UserinfoBean datas;

    public static void startAction(Context context) {
        Intent mIntent = new Intent(context, ShareActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        initProgressDialog();
        // The dialog is created first because requestGetUserinfo shows it immediately.
        requestGetUserinfo();
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }

    /**
     * 用户个人信息
     */
    private void requestGetUserinfo() {
        showProgressDialog();
        // Uses the same user-info request as the profile screen, with the user ID and token from
        // UserConfig.
        HttpUtils.getDefault().getUserinfo(UserConfig.getInstance().userID, UserConfig.getInstance().token)
                .compose(RxHelper.<String>handleResult())
                .subscribe(new MySubscriber<String>(this) {
                    @Override
                    protected void _onError(String msg) {
                        // On error the code view keeps whatever text the layout gives it.
                        dismissProgressDialog();
                    }

                    @Override
                    protected void _onNext(String s) {
                        datas = JSON.parseObject(s, UserinfoBean.class);
                        // The code is shown as the server returns it, with no formatting.
                        tvInvitationCode.setText(datas.getInvitationCode());
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }
                });
    }
}
