/*
 * Lets the user choose a gender and saves it to the server. initView checks the matching radio
 * button from the "Gender" intent extra, and submit reads the checked button and sends
 * AppConfig.BOY or AppConfig.GRIL. The raw response body is parsed here: status "Ok" gives the
 * result, AppConfig.NOT_LOGIN becomes a NotLoginException, and any other status becomes a
 * ServerException. Errors go to disposeRequestError, and a success closes the screen.
 */
package com.garletec.sharebike.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.garletec.sharebike.R;
import com.garletec.sharebike.base.BaseActivity;
import com.garletec.sharebike.baserx.RxSchedulers;
import com.garletec.sharebike.bean.BaseBean;
import com.garletec.sharebike.bean.EditUserInfoBean;
import com.garletec.sharebike.config.AppConfig;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;
import com.garletec.sharebike.http.NotLoginException;
import com.garletec.sharebike.http.ServerException;
import com.garletec.sharebike.utils.ToastUitl;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

public class EditGenderActivity extends BaseActivity {


    @Bind(R.id.rb_boy)
    RadioButton rbBoy;
    @Bind(R.id.rb_girl)
    RadioButton rbGirl;
    @Bind(R.id.rg_gender)
    RadioGroup rgGender;
    @Bind(R.id.activity_edit_gender)
    RelativeLayout activityEditGender;
    /**
     * Holds the gender from the intent for the prefill; requestEditGender declares its own local
     * variable of the same name and does not use this field.
     */
    private String gender;

    public static void startAction(Context mContext, String gender) {
        Intent mIntent = new Intent(mContext, EditGenderActivity.class);
        // The key "Gender" must match the one initView reads.
        mIntent.putExtra("Gender", gender);
        mContext.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_gender;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        gender = getIntent().getStringExtra("Gender");
        // Only an exact match with AppConfig.BOY or AppConfig.GRIL checks a button; any other
        // value, or none, leaves both unchecked.
        if (!TextUtils.isEmpty(gender)) {
            if (gender.equals(AppConfig.BOY)) {
                rgGender.check(R.id.rb_boy);
            } else if (gender.equals(AppConfig.GRIL)) {
                rgGender.check(R.id.rb_girl);
            }
        }
    }


    @OnClick({R.id.img_back, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_submit:
                requestEditGender();
                break;
        }
    }

    /**
     * Sends the gender edit. The progress dialog shown here is dismissed on every path: empty
     * choice, error or completion.
     */
    private void requestEditGender() {
        showProgressDialog();
        String gender = "";
        // With nothing checked the id matches neither case, so gender stays "" and the
        // empty-choice branch below shows a toast.
        switch (rgGender.getCheckedRadioButtonId()) {
            case R.id.rb_boy:
                gender = AppConfig.BOY;
                break;
            case R.id.rb_girl:
                gender = AppConfig.GRIL;
                break;
        }
        if (TextUtils.isEmpty(gender)) {
            dismissProgressDialog();
            ToastUitl.showLong("性别不能为空");
        } else {
            // The request returns a raw ResponseBody, which flatMap turns into a result or an
            // error before anything reaches the Observer.
            HttpUtils.getDefault()
                    .editUserinfoSex(UserConfig.getInstance().userID, UserConfig.getInstance().token, gender)
                    .flatMap(new Func1<ResponseBody, Observable<EditUserInfoBean>>() {
                        @Override
                        public Observable<EditUserInfoBean> call(ResponseBody responseBody) {
                            String json = "";
                            try {
                                // On a read failure its IOException becomes the error for onError.
                                json = responseBody.string();
                            } catch (IOException e) {
                                return Observable.error(e);
                            }
                            // status and msg are read from the same JSON text, which is parsed
                            // again in full for the result below.
                            String status = JSON.parseObject(json).getString("status");
                            String msg = JSON.parseObject(json).getString("msg");

                            Observable observable;
                            if (status.equals("Ok") && !json.equals("")) {
                                // The TypeReference keeps the generic type, so fastjson builds the
                                // inner result as an EditUserInfoBean.
                                BaseBean<EditUserInfoBean> reuslt = JSON.parseObject(json, new TypeReference<BaseBean<EditUserInfoBean>>() {

                                });
                                observable = Observable.just(reuslt.getResult());
                            } else if (status.equals(AppConfig.NOT_LOGIN)) {
                                // The server's msg goes into the exception, so disposeRequestError
                                // can show the server's text.
                                observable = Observable.error(new NotLoginException(msg));
                            } else {
                                observable = Observable.error(new ServerException(msg));
                            }
                            return observable;
                        }
                    })
                    .compose(RxSchedulers.<EditUserInfoBean>io_main())
                    .subscribe(new Observer<EditUserInfoBean>() {
                        @Override
                        public void onCompleted() {
                            // onCompleted follows onNext on success, so the dialog is closed after
                            // finish() has been called.
                            dismissProgressDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The error is handed to disposeRequestError before the dialog is
                            // dismissed.
                            disposeRequestError(e);
                            dismissProgressDialog();
                        }

                        @Override
                        public void onNext(EditUserInfoBean editUserInfoBean) {
                            // Any successful result closes the screen; the returned
                            // EditUserInfoBean is not read.
                            finish();
                        }
                    });
        }
    }
}
