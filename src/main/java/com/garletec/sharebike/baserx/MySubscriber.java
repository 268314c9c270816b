/*
 * An RxJava subscriber base class that turns every failure into a short Chinese message for the
 * subclass. onNext hands each item to _onNext. onError sorts the error first by connectivity, then
 * by exception type, and then, for ApiException, by its status compared against AppConfig
 * constants; each branch ends in _onError. The not-logged-in status also shows the confirm dialog
 * whose builder the constructor prepares. onCompleted is not implemented here, so each concrete
 * subclass must supply it along with _onNext and _onError.
 */
package com.garletec.sharebike.baserx;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;

import com.google.gson.JsonParseException;
import com.garletec.sharebike.App;
import com.garletec.sharebike.activity.LoginActivity;
import com.garletec.sharebike.config.AppConfig;
import com.garletec.sharebike.http.ApiException;
import com.garletec.sharebike.utils.LogUtils;
import com.garletec.sharebike.utils.NetWorkUtils;
import com.garletec.sharebike.utils.ToastUitl;

import java.net.ConnectException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public abstract class MySubscriber<T> extends Subscriber<T> {
    private Context mContext;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int GATEWAY_TIMEOUT = 504;
    private static final int BAD_GATEWAY = 502;
    private static final int UNAUTHORIZED = 401;
    private AlertDialog.Builder mLoginDialog;//登录框

    /**
     * The same context builds the dialog and later starts LoginActivity, so it must be able to
     * host a dialog window, such as an Activity. Making the builder non-cancelable means the
     * dialog can only be closed through one of its two buttons.
     */
    public MySubscriber(Context context) {
        this.mContext = context;
        mLoginDialog = new AlertDialog.Builder(mContext);
        mLoginDialog.setCancelable(false);
    }

    /**
     * Receives each item unchanged from onNext.
     */
    protected abstract void _onNext(T t);

    /**
     * Receives one ready-made message per error; the message is the only detail passed on, apart
     * from the printed stack trace.
     */
    protected abstract void _onError(String message);

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();

        // Connectivity is checked before the exception type. While offline, every error, even an
        // ApiException with the not-logged-in status, reports only "网络不可用" and never shows the
        // login dialog.
        if (!NetWorkUtils.isNetConnected(App.getAppContext())) {
            _onError("网络不可用");
        } else if (e instanceof HttpException) { //HTTP错误
            // Every HttpException status code collapses into this one message.
            _onError("网络错误");

        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            _onError("解析错误");//均视为解析错误

        } else if (e instanceof ConnectException) {
            _onError("连接失败");

        } else if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            // Each status comparison calls equals on getStatus(), so the status must be non-null
            // to reach any of these branches.
            if (apiException.getStatus().equals(AppConfig.NOT_LOGIN)) {
                // The text is "需要重新登陆___" plus the exception message. _onError runs before the
                // dialog is shown.
                _onError("需要重新登陆___" + e.getMessage()); //弹出登陆对话框
                showLoginDialog();
            } else if (apiException.getStatus().equals(AppConfig.NOT_DATA)) {
                _onError("没有数据___" + e.getMessage());
                LogUtils.logd("没有数据");
            } else if (apiException.getStatus().equals(AppConfig.GET_BODY_FAILED)) {
                _onError("responseBody.string() Exception___" + e.getMessage());
                LogUtils.logd("responseBody.string() Exception");
            } else {
                // Only this branch and the unknown-error branch toast. Here the server's own
                // message is toasted, logged, and passed on unchanged.
                ToastUitl.showLong(apiException.getMsg());
                LogUtils.logd(apiException.getMsg());
                _onError(apiException.getMsg());
            }

        } else {//未知错误
            // If getMessage() returns null, string concatenation yields "未知错误null".
            ToastUitl.showLong("未知错误" + e.getMessage());
            _onError("未知错误" + e.getMessage());
        }

    }

    /**
     * 登录状态失效时弹出对话框，如果点击确定跳转至登录页面
     */
    private void showLoginDialog() {
        // The builder is reused, but each call resets the title and buttons and creates and shows
        // a new dialog.
        mLoginDialog.setTitle("您的账号在其他地方登陆过了，请重新登陆")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the login screen from the stored context, then closes this dialog.
                        LoginActivity.startAction(mContext);
                        dialog.dismiss();

                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }
}
