/*
 * Checks how MySubscriber turns each kind of error into the message passed to _onError, and which
 * errors also show a toast or a re-login dialog. message() builds a throwaway subscriber on a
 * plain Activity, feeds it one error and captures the string. The tests then inspect the latest
 * toast and alert dialog left behind. The third test marks the active network disconnected, and
 * that must take precedence over the errors it feeds.
 */
package com.garletec.sharebike;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garletec.sharebike.activity.LoginActivity;
import com.garletec.sharebike.baserx.MySubscriber;
import com.garletec.sharebike.http.ApiException;
import com.google.gson.JsonParseException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.text.ParseException;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MySubscriberTest extends AppTest {
    /**
     * A bare activity gives the subscriber a context for its toasts and dialogs.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private String message(Throwable e) {
        // A one-element array lets the anonymous subclass hand the message back; it stays null if
        // _onError is never called.
        String[] out = new String[1];
        new MySubscriber<String>(activity) {
            protected void _onNext(String s) {
            }

            protected void _onError(String message) {
                out[0] = message;
            }

            public void onCompleted() {
            }
        }.onError(e);
        return out[0];
    }

    private static HttpException http() {
        // Wraps a 500 response with an empty body in Retrofit's HttpException.
        return new HttpException(Response.error(500, ResponseBody.create(null, "")));
    }

    @Test
    public void causesGiveTheirMessages() {
        assertEquals("网络错误", message(http()));
        assertEquals("解析错误", message(new JSONException("bad")));
        assertEquals("解析错误", message(new JsonParseException("bad")));
        assertEquals("解析错误", message(new ParseException("bad", 0)));
        assertEquals("连接失败", message(new ConnectException("refused")));
        // None of the causes so far raised a toast; the unknown error next is the first that does,
        // with its own message appended.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("未知错误boom", message(new IllegalStateException("boom")));
        assertEquals("未知错误boom", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serviceStatusesGiveTheirMessages() {
        assertEquals("没有数据___暂无数据", message(new ApiException("Null", "暂无数据")));
        assertEquals("responseBody.string() Exception___中断", message(new ApiException("GetBodyFailed", "中断")));
        // The "Null" and "GetBodyFailed" statuses show neither a dialog nor a toast.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("余额不足", message(new ApiException("Error", "余额不足")));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // Status "599" opens the re-login dialog, and its positive button must start the login
        // screen.
        assertEquals("需要重新登陆___登录已失效", message(new ApiException("599", "登录已失效")));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的账号在其他地方登陆过了，请重新登陆", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(LoginActivity.class);
    }

    @Test
    public void noNetworkComesFirst() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // With no network even a 599 status yields "网络不可用", and no dialog opens.
        assertEquals("网络不可用", message(http()));
        assertEquals("网络不可用", message(new ApiException("599", "登录已失效")));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
