/*
 * Runs the login screen. A tap on the login button sends the trimmed phone and password to the
 * server. A reply with status "Ok" is parsed into a UserBean, whose fields are stored in
 * UserConfig and saved before the screen closes. Any other status becomes a ServerException with
 * the server's msg, and disposeRequestError handles it. Other taps go back, open the
 * forgotten-password screen, or replace this screen with registration.
 */
package com.garletec.sharebike.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garletec.sharebike.R;
import com.garletec.sharebike.base.BaseActivity;
import com.garletec.sharebike.baserx.RxSchedulers;
import com.garletec.sharebike.bean.BaseBean;
import com.garletec.sharebike.bean.UserBean;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;
import com.garletec.sharebike.http.ServerException;
import com.garletec.sharebike.utils.BtnToEditListenerUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class LoginActivity extends BaseActivity {


    @Bind(R.id.edit_phone)
    EditText editPhone;
    @Bind(R.id.edit_pwd)
    EditText editPwd;
    @Bind(R.id.btn_login)
    Button btnLogin;

    /**
     * Opens the login screen with an Intent that carries no extras.
     */
    public static void startAction(Context context) {
        Intent mIntent = new Intent(context, LoginActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The progress dialog has to be prepared here, because requestLogin shows it later.
        initProgressDialog();
        setEditListener();
    }

    private void setEditListener() {
        // Hands btnLogin and both inputs to BtnToEditListenerUtils. How the button reacts to the
        // fields is decided in that helper.
        BtnToEditListenerUtils.getInstance()
                .setBtn(btnLogin)
                .addEditView(editPhone)
                .addEditView(editPwd)
                .build();
    }

    @OnClick({R.id.img_back, R.id.tv_forget_pwd, R.id.spd_register, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_login:
                requestLogin();
                break;
            case R.id.spd_register:
                // Registration replaces this screen: it is finished right after RegisterActivity
                // is started.
                startActivity(RegisterActivity.class);
                finish();
                break;
            case R.id.tv_forget_pwd:
                // This screen is not finished here, so pressing back on the password screen
                // returns to login.
                ForgetPwdActivity.startAction(this);
                break;
        }
    }

    private void requestLogin() {
        // The dialog stays visible until onCompleted or onError dismisses it.
        showProgressDialog();
        HttpUtils.getDefault()
                .login(editPhone.getText().toString().trim(), editPwd.getText().toString().trim())
                .flatMap(new Func1<ResponseBody, Observable<UserBean>>() {
                    @Override
                    public Observable<UserBean> call(ResponseBody responseBody) {
                        String body = "";
                        try {
                            body = responseBody.string();
                        } catch (IOException e) {
                            return Observable.error(e);
                        }
                        String status = JSON.parseObject(body).getString("status");
                        String msg = JSON.parseObject(body).getString("msg");
                        // Only the exact status "Ok" counts as success. For example, a status of
                        // "ok" takes the error branch with the server's msg.
                        if (status.equals("Ok") && !body.equals("")) {
                            BaseBean<UserBean> reuslt = JSON.parseObject(body, new TypeReference<BaseBean<UserBean>>() {
                            });
                            return Observable.just(reuslt.getResult());
                        } else {
                            return Observable.error(new ServerException(msg));
                        }
                    }
                })
                .compose(RxSchedulers.<UserBean>io_main())
                .subscribe(new Observer<UserBean>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        disposeRequestError(e);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(UserBean userBean) {
                        // Five fields are copied into the UserConfig singleton and then persisted
                        // together by save.
                        UserConfig.getInstance().mobile = userBean.getMobile();
                        UserConfig.getInstance().pwd = userBean.getPassword();
                        UserConfig.getInstance().addTime = userBean.getAddTime();
                        UserConfig.getInstance().userID = userBean.getID();
                        UserConfig.getInstance().token = userBean.getToken();
                        UserConfig.getInstance().save();

                        // Login only closes this screen and opens nothing new, unlike the
                        // forgotten-password flow, which opens MainActivity.
                        finish();
                    }
                });
    }
}
