/*
 * Identity-verification screen. The user enters a name and an ID-card number, and confirm first
 * checks the number's format with StringUtil.isIdCard before calling certification with the user's
 * id and token. On success, the flag passed in through the IsRegisterChannel extra decides the
 * next step. If it equals AppConfig.REGISTER_CHANNEL, the main screen is opened before this one
 * closes; otherwise this screen just closes.
 */
package com.garletec.sharebike.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garletec.sharebike.R;
import com.garletec.sharebike.base.BaseActivity;
import com.garletec.sharebike.baserx.MySubscriber;
import com.garletec.sharebike.baserx.RxHelper;
import com.garletec.sharebike.config.AppConfig;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;
import com.garletec.sharebike.utils.BtnToEditListenerUtils;
import com.garletec.sharebike.utils.StringUtil;
import com.garletec.sharebike.utils.ToastUitl;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class AttestationActivity extends BaseActivity {
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.edit_name)
    EditText editName;
    @Bind(R.id.edit_id_card)
    EditText editIdCard;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Read from the launching Intent in initView and compared only after a successful
     * certification reply.
     */
    private String isRegisterChannel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_attestation;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Callers pass the channel value that later decides whether success leads on to MainActivity.
     */
    public static void startAction(Context context,String isRegisterChannel){
        Intent mIntent = new Intent(context,AttestationActivity.class);
        mIntent.putExtra("IsRegisterChannel",isRegisterChannel);
        context.startActivity(mIntent);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void initView() {
        BtnToEditListenerUtils.getInstance().setBtn(btnConfirm).
                addEditView(editName)
                .addEditView(editIdCard).build();

        isRegisterChannel = getIntent().getStringExtra("IsRegisterChannel");
    }

    @OnClick({R.id.btn_confirm, R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // An ID number that fails the format check only shows a toast, so no request is
                // sent.
                if(!StringUtil.isIdCard(editIdCard.getText().toString().trim())){
                    ToastUitl.showLong("请输入正确身份证号码");
                }else {
                    requestCerification();
                }
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    private void requestCerification() {
        // The dialog is dismissed in _onError and in onCompleted, so it closes on both the failure
        // and the success path.
        showProgressDialog();
        HttpUtils.getDefault().certification(UserConfig.getInstance().userID,UserConfig.getInstance().token,editName.getText().toString().trim(),editIdCard.getText().toString().trim()).
                compose(RxHelper.<String>handleResult()).subscribe(new MySubscriber<String>(this) {
            @Override
            protected void _onError(String msg) {
                dismissProgressDialog();              }

            @Override
            protected void _onNext(String s) {
                // A match means the screen was reached from the registration channel, so the user
                // goes on to the main screen.
                if(isRegisterChannel.equals(AppConfig.REGISTER_CHANNEL)){
                    MainActivity.startAction(AttestationActivity.this);
                    finish();
                }else{
                    finish();
                }
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }
        });
    }
}
