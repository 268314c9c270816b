package com.garletec.sharebike;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.alibaba.fastjson.JSON;
import com.garletec.sharebike.baserx.RxBus;
import com.garletec.sharebike.bean.PayBean;
import com.garletec.sharebike.bean.RegisterBean;
import com.garletec.sharebike.config.UserConfig;
import com.garletec.sharebike.http.HttpUtils;

import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import rx.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: the service stand-in, a signed-in user, and waiting on the app's threads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    protected static BackendServer server;
    private static int users;

    @Before
    public void pointAtServer() {
        if (server == null) {
            server = BackendServer.start();
        }
        System.setProperty("sharebike.baseUrl", server.baseUrl());
        System.setProperty("stub.location", "30.2741,120.1551");
        UserConfig.getInstance().load();
    }

    /** Lets ButterKnife's click guard, shared by all screens, turn itself on again; no screen of this test still answers the bus. */
    @After
    public void idleMainLooper() {
        shadowOf(getMainLooper()).idle();
        ReflectionHelpers.<Map<?, ?>>getField(RxBus.getInstance(), "subjects").clear();
    }

    /** Idles the main looper until the condition holds, while the app's io threads work. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** The activity the app started last, built and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> type) {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    public static String newMobile() {
        return String.format("139%08d", (System.nanoTime() / 1000 + users++) % 100000000);
    }

    /** A new user registered on the service and signed in, as RegisterActivity leaves it. */
    public static String signIn(String pwd) {
        String mobile = newMobile();
        HttpUtils.getDefault().sendVerifyCode(mobile).toBlocking().first();
        RegisterBean bean = result(HttpUtils.getDefault().register(server.sentCode(mobile), pwd, mobile, "", ""), RegisterBean.class);
        UserConfig user = UserConfig.getInstance();
        user.mobile = bean.getMobile();
        user.pwd = bean.getPassword();
        user.userID = bean.getID();
        user.token = bean.getToken();
        user.save();
        return mobile;
    }

    /** The result of a request made here on the test's thread (RxHelper would deliver it on this same thread). */
    public static <T> T result(Observable<ResponseBody> request, Class<T> type) {
        try {
            return JSON.parseObject(request.toBlocking().first().string()).getObject("result", type);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Pays a WeChat order of the given TypeID as the pay service's notice would. */
    public static void pay(String typeId, String cents) {
        UserConfig user = UserConfig.getInstance();
        server.markPaid(result(HttpUtils.getDefault().getWxPayOrder(user.userID, user.token, "test", cents, typeId, "1"),
                PayBean.class).getOut_trade_no());
    }

    /** The texts a user sees on the screen, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    public static List<String> texts(Activity activity) {
        assertNotNull(activity);
        return texts(activity.getWindow().getDecorView());
    }
}
