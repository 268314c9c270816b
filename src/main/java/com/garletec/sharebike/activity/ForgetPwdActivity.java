/*
 * Runs the forgotten-password screen, which takes a phone number, an SMS code and a new password.
 * The code button first asks the server whether the number is registered. Only if it is does it
 * request a code and start a countdown on that button. The submit button sends all three values;
 * on success it logs in with the mobile and password the server returns, saves the session in
 * UserConfig and opens MainActivity. Each request reads the raw JSON body and turns any status
 * other than "Ok" into a ServerException carrying msg. Every error goes to disposeRequestError.
 */
package com.garletec.sharebike.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garletec.sharebike.R;
import com.garletec.sharebike.base.BaseActivity;
import com.garletec.sharebike.baserx.RxSchedulers;
import com.garletec.sharebike.bean.BaseBean;
import com.garletec.sharebike.bean.CheckMobileBean;
import com.garletec.sharebike.bean.ForgetPwdBean;
import com.garletec.sharebike.bean.UserBean;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;
import com.garletec.sharebike.http.ServerException;
import com.garletec.sharebike.utils.BtnToEditListenerUtils;
import com.garletec.sharebike.utils.CountTimerView;
import com.garletec.sharebike.utils.ToastUitl;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class ForgetPwdActivity extends BaseActivity {
    @Bind(R.id.edit_phone)
    EditText editPhone;
    @Bind(R.id.img_delete)
    ImageView imgDelete;
    @Bind(R.id.edit_verification)
    EditText editVerification;
    @Bind(R.id.btn_verification)
    TextView btnVerification;
    @Bind(R.id.edit_pwd)
    EditText editPwd;
    @Bind(R.id.btn_register)
    Button btnRegister;
    @Bind(R.id.activity_forget_pwd)
    RelativeLayout activityForgetPwd;

    /**
     * Records whether editPwd currently shows plain text. It starts false, so the first tap on
     * img_is_hint switches the field to plain text and the next tap masks it again.
     */
    private boolean pwdIsShow;
    /**
     * Created in initView around btnVerification and started only in requestSendVerifyCode, after
     * the server accepts the send request.
     */
    private CountTimerView countTimerView;

    /**
     * Opens this screen with an Intent that carries no extras; all input comes from the user on
     * this screen.
     */
    public static void startAction(Context context) {
        Intent mIntent = new Intent(context, ForgetPwdActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    /**
     * No presenter is used; all requests are made directly from this activity.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Prepares the dialog that requestLogin later shows and dismisses. This call must come
        // first, because the later calls rely on it.
        initProgressDialog();
        // Uses the bound btnVerification field, so this line depends on view binding having
        // already filled that field.
        countTimerView = new CountTimerView(btnVerification);
        setEditListener();
    }

    private void setEditListener() {
        // Registers btnRegister together with the three inputs in BtnToEditListenerUtils. The way
        // the submit button reacts to these fields is decided in that helper, not here.
        BtnToEditListenerUtils.getInstance()
                .setBtn(btnRegister)
                .addEditView(editPhone)
                .addEditView(editVerification)
                .addEditView(editPwd)
                .build();

        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the phone field has text. For example,
                // deleting the last digit makes the length 0 and hides the icon again.
                if (s.length() != 0) {
                    imgDelete.setVisibility(View.VISIBLE);
                } else {
                    imgDelete.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.img_back, R.id.img_is_hint, R.id.btn_verification, R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_verification:
                // The number is trimmed before the check, so input made only of spaces counts as
                // empty and produces the prompt toast instead of a request.
                if (editPhone.getText().toString().trim().length() != 0) {
                    requestCheckMobile();
                } else {
                    ToastUitl.showShort("请输入手机号");
                }
                break;
            case R.id.img_is_hint:
                if (pwdIsShow) {//将文本隐藏
                    editPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwdIsShow = false;
                } else {
                    // HideReturnsTransformationMethod displays the password as plain text, undoing
                    // the masking set in the other branch.
                    editPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pwdIsShow = true;
                }
                break;
            case R.id.btn_register:
                // The three fields are sent without any local check on this path.
                requestForgetPwd();
                break;
        }
    }

    /**
     * First step of the code flow. It asks whether the trimmed phone number exists and goes on to
     * requestSendVerifyCode only when the server reports it as registered.
     */
    private void requestCheckMobile() {
        HttpUtils.getDefault()
                .checkMobileIsExist(editPhone.getText().toString().trim())
                .flatMap(new Func1<ResponseBody, Observable<CheckMobileBean>>() {
                    @Override
                    public Observable<CheckMobileBean> call(ResponseBody responseBody) {
                        String body = "";
                        try {
                            // The response body can be read as a string once. A read failure
                            // becomes an error event in the stream instead of an exception thrown
                            // out of flatMap.
                            body = responseBody.string();
                        } catch (IOException e) {
                            return Observable.error(e);
                        }
                        String status = JSON.parseObject(body).getString("status");
                        String msg = JSON.parseObject(body).getString("msg");
                        // The status must equal "Ok" exactly, with that case. Any other value
                        // fails the stream with the server's msg, which disposeRequestError
                        // receives.
                        if (status.equals("Ok") && !body.equals("")) {
                            // The anonymous TypeReference keeps the generic argument, so fastjson
                            // builds the result as a CheckMobileBean rather than a plain map.
                            BaseBean<CheckMobileBean> reuslt = JSON.parseObject(body, new TypeReference<BaseBean<CheckMobileBean>>() {
                            });
                            return Observable.just(reuslt.getResult());
                        } else {
                            return Observable.error(new ServerException(msg));
                        }
                    }
                })
                .compose(RxSchedulers.<CheckMobileBean>io_main())
                .subscribe(new Observer<CheckMobileBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        disposeRequestError(e);
                    }

                    @Override
                    public void onNext(CheckMobileBean checkMobileBean) {
                        // A state of "1" is the only value that leads to sending a code; any other
                        // state shows the not-registered toast.
                        if (checkMobileBean.getState().equals("1")) {
                            requestSendVerifyCode();
                        } else {
                            ToastUitl.showLong("手机号码未注册过");
                        }
                    }
                });
    }

    /**
     * Second step of the code flow. On success the server's msg is passed on, but onNext ignores
     * it and only starts the countdown.
     */
    private void requestSendVerifyCode() {
        HttpUtils.getDefault()
                .sendVerifyCode(editPhone.getText().toString().trim())
                .flatMap(new Func1<ResponseBody, Observable<String>>() {
                    @Override
                    public Observable<String> call(ResponseBody responseBody) {
                        String body = "";
                        try {
                            body = responseBody.string();
                        } catch (IOException e) {
                            return Observable.error(e);
                        }
                        String status = JSON.parseObject(body).getString("status");
                        String msg = JSON.parseObject(body).getString("msg");
                        if (status.equals("Ok") && !body.equals("")) {
                            return Observable.just(msg);
                        } else {
                            return Observable.error(new ServerException(msg));
                        }
                    }
                })
                .compose(RxSchedulers.<String>io_main())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        disposeRequestError(e);
                    }

                    @Override
                    public void onNext(String reulst) {
                        // The countdown starts only after the server has accepted the send, so a
                        // failed request leaves the button untouched.
                        countTimerView.start();
                    }
                });
    }

    /**
     * Submits the reset; on success it continues straight into requestLogin without any extra tap
     * from the user.
     */
    private void requestForgetPwd() {
        HttpUtils.getDefault()
                .forgetPwd(editPhone.getText().toString().trim(), editVerification.getText().toString().trim(), editPwd.getText().toString().trim())
                .flatMap(new Func1<ResponseBody, Observable<ForgetPwdBean>>() {
                    @Override
                    public Observable<ForgetPwdBean> call(ResponseBody responseBody) {
                        String body = "";
                        try {
                            body = responseBody.string();
                        } catch (IOException e) {
                            return Observable.error(e);
                        }
                        String status = JSON.parseObject(body).getString("status");
                        String msg = JSON.parseObject(body).getString("msg");
                        if (status.equals("Ok") && !body.equals("")) {
                            BaseBean<ForgetPwdBean> reuslt = JSON.parseObject(body, new TypeReference<BaseBean<ForgetPwdBean>>() {
                            });
                            return Observable.just(reuslt.getResult());
                        } else {
                            return Observable.error(new ServerException(msg));
                        }
                    }
                })
                .compose(RxSchedulers.<ForgetPwdBean>io_main())
                .subscribe(new Observer<ForgetPwdBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        disposeRequestError(e);
                    }

                    @Override
                    public void onNext(ForgetPwdBean forgetPwdBean) {
                        // Logs in with the mobile and password from the server's reset response,
                        // not with the text typed into the fields.
                        requestLogin(forgetPwdBean.getMobile(), forgetPwdBean.getPassword());
                    }
                });
    }

    private void requestLogin(String phone, String pwd) {
        // The progress dialog covers only this login step; the earlier requests show none.
        showProgressDialog();
        HttpUtils.getDefault()
                .login(phone, pwd)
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
                        // The dialog is dismissed on completion here and on error below, so it
                        // closes on either outcome.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        disposeRequestError(e);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(UserBean userBean) {
                        // Copies five fields from the login result into the UserConfig singleton;
                        // save then persists them together.
                        UserConfig.getInstance().mobile = userBean.getMobile();
                        UserConfig.getInstance().pwd = userBean.getPassword();
                        UserConfig.getInstance().addTime = userBean.getAddTime();
                        UserConfig.getInstance().userID = userBean.getID();
                        UserConfig.getInstance().token = userBean.getToken();
                        UserConfig.getInstance().save();

                        // This screen is finished before MainActivity is started, so it does not
                        // stay in the back stack behind the main screen.
                        finish();
                        MainActivity.startAction(ForgetPwdActivity.this);
                    }
                });
    }
}
