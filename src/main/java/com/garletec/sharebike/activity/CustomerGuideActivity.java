/*
 * Feedback screen where the user writes up to 140 characters and sends them to the server. A text
 * watcher cuts off any input past the limit and keeps the remaining-count label current. The
 * confirm button sends the trimmed text with the stored user ID and token through HttpUtils. A
 * flatMap reads the JSON status from the response and turns it into a result, a NotLoginException
 * or a ServerException. The subscriber then shows a success toast or hands the error to
 * disposeRequestError.
 */
package com.garletec.sharebike.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.garletec.sharebike.bean.FeedBackBean;
import com.garletec.sharebike.config.AppConfig;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;
import com.garletec.sharebike.http.NotLoginException;
import com.garletec.sharebike.http.ServerException;
import com.garletec.sharebike.utils.BtnToEditListenerUtils;
import com.garletec.sharebike.utils.ToastUitl;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

public class CustomerGuideActivity extends BaseActivity {
    @Bind(R.id.activity_guide)
    RelativeLayout activityGuide;
    /**
     * This is the character limit shared by the truncating watcher and the counter label. For
     * example, with 25 characters typed the label reads "还可输入115字".
     */
    private int num = 140;
    @Bind(R.id.edit_feedback)
    EditText editFeedback;
    @Bind(R.id.tv_feedback_count)
    TextView tvFeedbackCount;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Opens this screen with a plain intent that carries no extras.
     */
    public static void startAction(Context context) {
        Intent mIntent = new Intent(context, CustomerGuideActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_guide;
    }

    @Override
    public void initPresenter() {

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void initView() {
        BtnToEditListenerUtils.getInstance().setBtn(btnConfirm).addEditView(editFeedback).build();
        setEditListenter();
    }

    private void setEditListenter() {
        editFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length is read from the field's live Editable, so it covers whatever text
                // has just been inserted.
                Editable editable = editFeedback.getText();
                int len = editable.length();

                // Example: pasting 10 characters into 135 gives len 145, which is over 140. The
                // text is cut to its first 140 characters, and a cursor at 145 is pulled back to
                // 140.
                if (len > num) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, num);
                    // setText fires this watcher again. The nested call sees exactly 140
                    // characters, so it does not cut again, and the recursion stops after one
                    // level.
                    editFeedback.setText(newStr);
                    // setText installs a new Editable, so it has to be fetched again before the
                    // selection is set on it.
                    editable = editFeedback.getText();

                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        // This clamp keeps setSelection from being given an index past the end of
                        // the shortened text.
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Remaining count, read from the field: after a cut, s is the replaced longer text.
                tvFeedbackCount.setText("还可输入" + (num - editFeedback.length()) + "字");
            }
        });
    }

    @OnClick({R.id.btn_confirm, R.id.img_back})
    public void onClick(View view) {
        // Both bound click targets arrive here through the view binder. Any other id falls through
        // with no action.
        switch (view.getId()) {
            case R.id.btn_confirm:
                requestSendFeedbackMsg();
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Sends the feedback text; the user ID and token come from the UserConfig singleton.
     */
    private void requestSendFeedbackMsg() {
        // flatMap turns the raw ResponseBody into a typed FeedBackBean stream, or into an error
        // stream that goes straight to onError.
        HttpUtils.getDefault().sendFeedbackMsg(UserConfig.getInstance().userID, UserConfig.getInstance().token, editFeedback.getText().toString().trim()).flatMap(new Func1<ResponseBody, Observable<FeedBackBean>>() {
            @Override
            public Observable<FeedBackBean> call(ResponseBody responseBody) {
                String body = "";
                try {
                    // If reading the body fails, its IOException reaches onError.
                    body = responseBody.string();
                } catch (IOException e) {
                    return Observable.error(e);
                }
                // The body is parsed once for status and again for msg. msg is only used as the
                // text of the exceptions below.
                String status = JSON.parseObject(body).getString("status");
                String msg = JSON.parseObject(body).getString("msg");
                Observable _observable;
                // There are three outcomes. "Ok" unwraps the result from BaseBean,
                // AppConfig.NOT_LOGIN becomes a NotLoginException, and any other status becomes a
                // ServerException with the server's msg.
                if (status.equals("Ok") && !body.equals("")) {
                    BaseBean<FeedBackBean> reuslt = JSON.parseObject(body, new TypeReference<BaseBean<FeedBackBean>>() {
                    });
                    _observable = Observable.just(reuslt.getResult());

                } else if (status.equals(AppConfig.NOT_LOGIN)) {
                    _observable = Observable.error(new NotLoginException(msg));

                } else {
                    _observable = Observable.error(new ServerException(msg));
                }
                return _observable;
            }
        }).compose(RxSchedulers.<FeedBackBean>io_main()).subscribe(new Observer<FeedBackBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Every failure from the chain ends up here, including read errors and the two
                // exception types built in flatMap.
                disposeRequestError(e);
            }

            @Override
            public void onNext(FeedBackBean feedBackBean) {
                // Any successful result gives the same toast, and the screen stays open.
                ToastUitl.showLong("意见反馈提交成功");
            }
        });
    }

}
