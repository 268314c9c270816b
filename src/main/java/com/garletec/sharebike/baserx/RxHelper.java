/*
 * Offers one reusable transformer for the app's Retrofit calls. A caller composes it onto an
 * Observable of ResponseBody and receives the unwrapped result as a String in _onNext, or an
 * ApiException in _onError. Reading and parsing the body run on an io thread, and results arrive
 * on the main thread so callers can update views directly.
 */
package com.garletec.sharebike.baserx;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garletec.sharebike.config.AppConfig;
import com.garletec.sharebike.http.ApiException;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Unwraps the server envelope {status, msg, result}: "Ok" gives result as JSON text, any other
 * status an ApiException. Requests run on an io thread and are delivered on the main thread.
 */
public class RxHelper {

    public static <T> Observable.Transformer<ResponseBody, String> handleResult() {
        return new Observable.Transformer<ResponseBody, String>() {
            @Override
            public Observable<String> call(Observable<ResponseBody> observable) {
                return observable.flatMap(new Func1<ResponseBody, Observable<String>>() {
                    @Override
                    public Observable<String> call(ResponseBody responseBody) {
                        String body;
                        try {
                            // The body can be read only once. A read failure becomes an
                            // ApiException with AppConfig.GET_BODY_FAILED and the IO message.
                            body = responseBody.string();
                        } catch (IOException e) {
                            return Observable.error(new ApiException(AppConfig.GET_BODY_FAILED, e.getMessage()));
                        }
                        JSONObject json = JSON.parseObject(body);
                        String status = json.getString("status");
                        // The comparison is case-sensitive. For example, "OK" or "ok" goes to the
                        // error branch.
                        if ("Ok".equals(status)) {
                            Object result = json.get("result");
                            if (result == null) {
                                // A missing or null result still emits an empty string, so the
                                // success path runs even when there is nothing to parse.
                                return Observable.just("");
                            }
                            // For example, a result of [{"ID":"1"}] is written back out as the
                            // text [{"ID":"1"}] for callers to parse into beans, while a string
                            // result is passed through unchanged.
                            return Observable.just(result instanceof String ? (String) result : JSON.toJSONString(result));
                        }
                        // The server's status and msg go into the exception, so error handling can
                        // show the server's own text.
                        return Observable.error(new ApiException(status, json.getString("msg")));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
