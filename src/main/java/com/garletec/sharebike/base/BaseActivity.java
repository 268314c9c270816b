/*
 * Gives the app's screens a common start-up order and shared helpers. onCreate sets the layout
 * from getLayoutId, binds the annotated views, then runs initPresenter and initView, and onDestroy
 * unbinds them. It holds one progress dialog per screen that requests show and dismiss around
 * their work. It also turns request failures into a user message, using a static version that
 * BaseFragment reuses.
 */
package com.garletec.sharebike.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.garletec.sharebike.activity.LoginActivity;
import com.garletec.sharebike.http.NotLoginException;
import com.garletec.sharebike.http.ServerException;
import com.garletec.sharebike.utils.NetWorkUtils;
import com.garletec.sharebike.utils.ToastUitl;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

/**
 * Base of every screen: sets the layout, binds the views, then calls initPresenter and initView.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Null until initProgressDialog runs. showProgressDialog creates it on demand if a subclass
     * never called initProgressDialog.
     */
    private ProgressDialog mProgressDialog;

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because ButterKnife looks for the views in the
        // content view. initView runs after binding so it can use the bound fields.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initPresenter();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding runs each ViewBinder's unbind, which sets the view fields to null. Code that
        // runs after this point must not touch them.
        ButterKnife.unbind(this);
    }

    public void initProgressDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("加载中...");
        // Not cancelable, so the user cannot close it with back. Only dismissProgressDialog hides
        // it.
        mProgressDialog.setCancelable(false);
    }

    public void showProgressDialog() {
        if (mProgressDialog == null) {
            initProgressDialog();
        }
        // If a second request calls this while the dialog is showing, nothing happens, so
        // overlapping requests share one dialog.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        // Calling this before the dialog exists, or while it is hidden, does nothing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Tells the user what went wrong with a request whose errors do not go through MySubscriber.
     */
    public void disposeRequestError(Throwable e) {
        disposeRequestError(this, e);
    }

    /**
     * Static so BaseFragment can pass its host activity. The checks run in order and connectivity
     * comes first, so any error while offline shows the network message whatever its type.
     */
    static void disposeRequestError(Activity activity, Throwable e) {
        e.printStackTrace();
        if (!NetWorkUtils.isNetConnected(activity)) {
            ToastUitl.showLong("网络不可用");
        } else if (e instanceof HttpException) {
            ToastUitl.showLong("网络错误");
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            ToastUitl.showLong("解析错误");
        } else if (e instanceof ConnectException) {
            ToastUitl.showLong("连接失败");
        } else if (e instanceof NotLoginException) {
            ToastUitl.showLong("您的账号在其他地方登陆过了，请重新登陆");
            // Besides the message, a NotLoginException opens the login screen.
            LoginActivity.startAction(activity);
        } else if (e instanceof ServerException) {
            // ServerException shows the exception's own message as is, without a fixed text.
            ToastUitl.showLong(e.getMessage());
        } else {
            // The fallback adds the exception message after the fixed text. If getMessage returns
            // null, string concatenation appends "null".
            ToastUitl.showLong("未知错误" + e.getMessage());
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public Drawable getResDrawable(int id) {
        return getResources().getDrawable(id);
    }

    public int getResColor(int id) {
        return getResources().getColor(id);
    }

    /**
     * True while the permission is not yet granted.
     */
    public boolean ckPerimission(String permission) {
        return checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED;
    }
}
