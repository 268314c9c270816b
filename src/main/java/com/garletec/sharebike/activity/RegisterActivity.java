/*
 * Runs the sign-up screen: at start it loads bike brands, keeps those marked top, and shows them
 * as selectable tags. The verification button first asks the server whether the phone is already
 * registered and, only when it is not, requests a code and starts the countdown on that button.
 * The register button checks the password length and posts code, password, phone, inviter and
 * selected brand IDs; on success the returned account is saved to UserConfig and TopUpActivity
 * replaces this screen. Each request reads the JSON body, turns a status other than "Ok" into a
 * ServerException carrying the server's msg, and sends every error to disposeRequestError.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garletec.sharebike.R;
import com.garletec.sharebike.base.BaseActivity;
import com.garletec.sharebike.baserx.RxSchedulers;
import com.garletec.sharebike.bean.BaseBean;
import com.garletec.sharebike.bean.BikeTypeBean;
import com.garletec.sharebike.bean.CheckMobileBean;
import com.garletec.sharebike.bean.RegisterBean;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.Api;
import com.garletec.sharebike.http.HttpUtils;
import com.garletec.sharebike.http.ServerException;
import com.garletec.sharebike.utils.BtnToEditListenerUtils;
import com.garletec.sharebike.utils.CountTimerView;
import com.garletec.sharebike.utils.LogUtils;
import com.garletec.sharebike.utils.ToastUitl;
import com.garletec.sharebike.widget.flowLayout.FlowLayout;
import com.garletec.sharebike.widget.flowLayout.TagAdapter;
import com.garletec.sharebike.widget.flowLayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

/**
 * 用户注册
 */
public class RegisterActivity extends BaseActivity {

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
    @Bind(R.id.edit_inviter)
    EditText ediInviter;
    @Bind(R.id.img_is_hint)
    ImageView imgIsHint;
    @Bind(R.id.checkbox_agreement)
    CheckBox checkboxAgreement;
    @Bind(R.id.tv_checkbox_agreement_txt)
    TextView tvCheckboxAgreementTxt;
    @Bind(R.id.tagflow_select)
    TagFlowLayout tagflowSelect;
    @Bind(R.id.btn_register)
    Button btnRegister;
    /**
     * Created in initView around btnVerification and started only after the server accepts a
     * send-code request.
     */
    private CountTimerView countTimerView;

    /**
     * Starts false, so the first tap on imgIsHint reveals the password; onClick flips it together
     * with the transformation method so the two stay in step.
     */
    private boolean pwdIsShow; //是否显示密码
    /**
     * Holds the filtered brand list; it is replaced as a whole when the request returns and handed
     * to each new TagAdapter.
     */
    private List<BikeTypeBean> tagDataList = new ArrayList<>();

    /**
     * Null until the brand list arrives; getTagFlowData reads items through it by selected
     * position.
     */
    private TagAdapter tagAdapter;

    /**
     * Launches this screen from the given context with a plain explicit intent and no extras.
     */
    public static void startAction(Context context) {
        Intent mIntent = new Intent(context, RegisterActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initPresenter() {

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void initView() {
        // initProgressDialog runs before requestBikeCompanyList, which calls showProgressDialog at
        // once.
        initProgressDialog();
        requestBikeCompanyList();
        // countTimerView must exist before any send-code response arrives, since
        // requestSendVerifyCode's onNext starts it; creating it here, before the user can tap,
        // covers that.
        countTimerView = new CountTimerView(btnVerification);

        setEditListener();
    }


    /**
     * Single handler for all six clickable views; the view binder routes each listener here and
     * the switch picks the action by id.
     */
    @OnClick({R.id.img_delete, R.id.btn_verification, R.id.btn_register, R.id.img_back, R.id.img_is_hint, R.id.tv_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_delete:
                editPhone.setText("");
                break;
            case R.id.btn_verification:
                // Because of trim, a phone field holding only spaces counts as empty and shows the
                // prompt instead of querying the server; the check-mobile call in turn sends the
                // code only for an unregistered number.
                if (editPhone.getText().toString().trim().length() != 0) {
                    requestCheckMobile();
                } else {
                    ToastUitl.showShort("请输入手机号");
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_is_hint:
                // PasswordTransformationMethod masks the characters, while
                // HideReturnsTransformationMethod shows them as typed.
                if (pwdIsShow) {
                    editPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwdIsShow = false;
                } else {
                    editPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pwdIsShow = true;
                }

                break;

            case R.id.btn_register:
                // Length is measured after trim, so "  abc12  " counts as 5 and is refused, while
                // "abc123" (6) passes; both 6 and 18 are accepted.
                String regiPwd = editPwd.getText().toString().trim();
                if (regiPwd.length() >= 6 && regiPwd.length() <= 18) {
                    requestRegister();
                } else {
                    ToastUitl.showShort("请输入6~18位数的密码");
                }
                break;
            case R.id.tv_agreement:
                // Opens the agreement page by appending the agreement path to the HTTP base URL.
                InformWebActivity.startAction(this, HttpUtils.getBaseUrl() + Api.USER_AGREEMENT);
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void setEditListener() {
        // Hands the register button and the phone, code and password fields to the helper; the
        // inviter field is not part of this set.
        BtnToEditListenerUtils.getInstance().setBtn(btnRegister)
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

            // The delete icon is visible only while the phone field has text, so clearing the
            // field through imgDelete also hides the icon again.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0) {

                    imgDelete.setVisibility(View.VISIBLE);
                } else {
                    imgDelete.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Builds a new adapter over the current tagDataList, so it must run after that field is
     * replaced; each tag is a TextView inflated from tagflow_bike_type without attaching to the
     * parent, showing the brand name.
     */
    private void settagflowAdapter() {
        tagAdapter = new TagAdapter<BikeTypeBean>(tagDataList) {
            @Override
            public View getView(FlowLayout parent, int position, BikeTypeBean bikeTypeBean) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tagflow_bike_type, tagflowSelect, false);
                tv.setText(bikeTypeBean.getBikeName());
                return tv;
            }
        };
        tagflowSelect.setAdapter(tagAdapter);

    }


    /**
     * Turns the selected tag positions into a comma-separated ID string in the set's iteration
     * order: with positions 0 and 2 whose IDs are 5 and 9, the buffer becomes "5,9," and the
     * trailing comma is cut to give "5,9". No selection returns an empty string, so tagAdapter is
     * read only when tags, and therefore the adapter, exist.
     */
    private String getTagFlowData() {
        String reuslt = "";
        Set<Integer> tData = tagflowSelect.getSelectedList();
        if (tData.size() != 0) {
            StringBuffer sb = new StringBuffer();
            for (int i : tData) {
                BikeTypeBean bBean = (BikeTypeBean) tagAdapter.getItem(i);
                sb.append(bBean.getID() + ",");
            }

            reuslt = sb.substring(0, sb.length() - 1);
        }
        return reuslt;
    }


    /**
     * 获取自行车品牌
     */
    private void requestBikeCompanyList() {
        // Shown here and dismissed in both onCompleted and onError, so the dialog closes on
        // success and on failure.
        showProgressDialog();
        HttpUtils.getDefault().getBikeCompanyList()
                .flatMap(new Func1<ResponseBody, Observable<List<BikeTypeBean>>>() {
                    @Override
                    public Observable<List<BikeTypeBean>> call(ResponseBody responseBody) {
                        String body = "";
                        try {
                            body = responseBody.string();
                        } catch (IOException e) {
                            return Observable.error(e);
                        }
                        // A body that can't be read ends the request with its IOException.
                        String status = JSON.parseObject(body).getString("status");
                        String msg = JSON.parseObject(body).getString("msg");
                        Observable observable;
                        // The status field must equal "Ok" exactly; otherwise the server's msg
                        // becomes a ServerException and reaches onError. On success only the
                        // result part of the BaseBean wrapper is passed on.
                        if (status.equals("Ok") && !body.equals("")) {
                            BaseBean<List<BikeTypeBean>> reuslt = JSON.parseObject(body, new TypeReference<BaseBean<List<BikeTypeBean>>>() {
                            });
                            observable = Observable.just(reuslt.getResult());
                        } else {
                            observable = Observable.error(new ServerException(msg));
                        }
                        return observable;
                    }
                })
                .map(new Func1<List<BikeTypeBean>, List<BikeTypeBean>>() {
                    @Override
                    public List<BikeTypeBean> call(List<BikeTypeBean> bikeTypeBeanList) {
                        List<BikeTypeBean> reuslt = new ArrayList<BikeTypeBean>();
                        for (BikeTypeBean bikeTypeBean : bikeTypeBeanList) {
                            // Keeps only brands whose isTop is "1": from three brands marked "1",
                            // "0", "1", two tags are shown. Any other value drops the brand.
                            if (bikeTypeBean.getIsTop().equals("1")) {
                                reuslt.add(bikeTypeBean);
                            }
                        }
                        return reuslt;
                    }
                })
                .compose(RxSchedulers.<List<BikeTypeBean>>io_main())
                .subscribe(new Observer<List<BikeTypeBean>>() {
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
                    public void onNext(List<BikeTypeBean> bikeTypeBeanList) {
                        // The field is replaced before the adapter is built, since
                        // settagflowAdapter reads tagDataList.
                        tagDataList = bikeTypeBeanList;
                        settagflowAdapter();
                    }
                });

    }

    /**
     * 检查手机号是否存在
     */
    private void requestCheckMobile() {
        // No progress dialog is shown for this request or for the send-code request, so
        // onCompleted has nothing to do.
        HttpUtils.getDefault().checkMobileIsExist(editPhone.getText().toString().trim())
                .flatMap(new Func1<ResponseBody, Observable<CheckMobileBean>>() {
                    @Override
                    public Observable<CheckMobileBean> call(ResponseBody responseBody) {
                        String body = "";
                        try {
                            body = responseBody.string();
                        } catch (IOException e) {
                            return Observable.error(e);
                        }
                        String status = JSON.parseObject(body).getString("status");
                        String msg = JSON.parseObject(body).getString("msg");
                        Observable observable;
                        if (status.equals("Ok") && !body.equals("")) {
                            BaseBean<CheckMobileBean> reuslt = JSON.parseObject(body, new TypeReference<BaseBean<CheckMobileBean>>() {
                            });
                            observable = Observable.just(reuslt.getResult());
                        } else {
                            observable = Observable.error(new ServerException(msg));
                        }
                        return observable;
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
                        // State "0" leads straight to sending the code; any other state is treated
                        // as an already registered number and only shows a toast.
                        if (checkMobileBean.getState().equals("0")) {
                            requestSendVerifyCode();
                        } else {
                            ToastUitl.showLong("手机号码已注册过");
                        }
                    }
                });
    }

    /**
     * 发送验证码
     */
    private void requestSendVerifyCode() {
        HttpUtils.getDefault().sendVerifyCode(editPhone.getText().toString().trim())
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
                        Observable observable;
                        if (status.equals("Ok") && !body.equals("")) {
                            // Here no result is parsed; the msg text is emitted and ignored by
                            // onNext, which needs only the success signal.
                            observable = Observable.just(msg);
                        } else {
                            observable = Observable.error(new ServerException(msg));
                        }
                        return observable;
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
                        // The countdown starts only after the server confirms the code was sent; a
                        // failure goes to disposeRequestError and the countdown is not started.
                        countTimerView.start();
                    }
                });
    }

    /**
     * 注册
     */
    private void requestRegister() {
        // The brand IDs are collected before the call; with no tags selected, an empty string is
        // sent as bikeList.
        showProgressDialog();
        String bikeList = getTagFlowData();
        LogUtils.logd(bikeList);
        // Arguments go in the order code, password, phone, inviter, brand IDs, each trimmed; the
        // inviter may be empty, since nothing here checks it.
        HttpUtils.getDefault().register(editVerification.getText().toString().trim(), editPwd.getText().toString().trim(),
                editPhone.getText().toString().trim(), ediInviter.getText().toString().trim(),bikeList)
                .flatMap(new Func1<ResponseBody, Observable<RegisterBean>>() {
                    @Override
                    public Observable<RegisterBean> call(ResponseBody responseBody) {
                        String body = "";
                        try {
                            body = responseBody.string();
                        } catch (IOException e) {
                            return Observable.error(e);
                        }
                        String status = JSON.parseObject(body).getString("status");
                        String msg = JSON.parseObject(body).getString("msg");
                        Observable observable;
                        if (status.equals("Ok") && !body.equals("")) {
                            BaseBean<RegisterBean> reuslt = JSON.parseObject(body, new TypeReference<BaseBean<RegisterBean>>() {
                            });
                            observable = Observable.just(reuslt.getResult());
                        } else {
                            observable = Observable.error(new ServerException(msg));
                        }
                        return observable;
                    }
                })
                .compose(RxSchedulers.<RegisterBean>io_main())
                .subscribe(new Observer<RegisterBean>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        disposeRequestError(e);
                        dismissProgressDialog();
                    }

                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onNext(RegisterBean registerBean) {
                        // The returned mobile, password, ID and token are stored in the shared
                        // UserConfig instance and saved together before leaving.
                        UserConfig.getInstance().mobile = registerBean.getMobile();
                        UserConfig.getInstance().pwd = registerBean.getPassword();
                        UserConfig.getInstance().userID = registerBean.getID();
                        UserConfig.getInstance().token = registerBean.getToken();
                        UserConfig.getInstance().save();

                        // This screen is finished before TopUpActivity is started, so going back
                        // from the top-up screen does not return to registration.
                        finish();
                        TopUpActivity.startAction(RegisterActivity.this, "Att");
                    }
                });

    }
}
