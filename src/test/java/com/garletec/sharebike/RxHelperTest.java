/*
 * Pushes a single response body through RxHelper.handleResult and checks what reaches the
 * subscriber. An "Ok" status passes the result field on as JSON text, or "" when there is none.
 * Any other status, and a body that fails while being read, arrives as an ApiException carrying a
 * status and message. handle also asserts that every delivery lands on the main looper's thread.
 */
package com.garletec.sharebike;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.garletec.sharebike.baserx.RxHelper;
import com.garletec.sharebike.http.ApiException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;
import okio.Timeout;

import org.junit.Test;

import java.io.IOException;

import rx.Observable;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class RxHelperTest extends AppTest {
    private static TestSubscriber<String> handle(ResponseBody body) {
        TestSubscriber<String> t = new TestSubscriber<>();
        Observable.just(body).compose(RxHelper.<String>handleResult()).subscribe(t);
        // Delivery is asynchronous, so the test waits until either one value or one error is
        // recorded.
        waitFor(() -> t.getOnNextEvents().size() + t.getOnErrorEvents().size() > 0);
        // getLastSeenThread is the thread of the last event, which must be the main thread.
        assertSame(Looper.getMainLooper().getThread(), t.getLastSeenThread());
        return t;
    }

    private static TestSubscriber<String> handle(String json) {
        return handle(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    private static ApiException error(TestSubscriber<String> t) {
        return (ApiException) t.getOnErrorEvents().get(0);
    }

    @Test
    public void okDeliversTheResultAsJsonText() {
        TestSubscriber<String> object = handle("{\"status\":\"Ok\",\"msg\":\"成功\",\"result\":{\"ID\":\"7\",\"Wallet\":\"150\"}}");
        assertEquals("150", JSON.parseObject(object.getOnNextEvents().get(0)).getString("Wallet"));
        object.assertCompleted();
        TestSubscriber<String> array = handle("{\"status\":\"Ok\",\"msg\":\"成功\",\"result\":[{\"ID\":\"1\"},{\"ID\":\"2\"}]}");
        assertEquals("2", JSON.parseArray(array.getOnNextEvents().get(0)).getJSONObject(1).getString("ID"));
        // An Ok answer with no result field yields the empty string rather than an error.
        handle("{\"status\":\"Ok\",\"msg\":\"绑定成功\"}").assertValue("");
    }

    @Test
    public void otherStatusesAndUnreadableBodyBecomeApiExceptions() {
        assertEquals("599", error(handle("{\"status\":\"599\",\"msg\":\"登录已失效\"}")).getStatus());
        assertEquals("Null", error(handle("{\"status\":\"Null\",\"msg\":\"暂无数据\"}")).getStatus());
        ApiException other = error(handle("{\"status\":\"Error\",\"msg\":\"余额不足\"}"));
        assertEquals("Error", other.getStatus());
        assertEquals("余额不足", other.getMsg());
        // A source that throws on its first read stands in for a connection cut while the body is
        // read.
        BufferedSource broken = Okio.buffer(new Source() {
            public long read(Buffer sink, long byteCount) throws IOException {
                throw new IOException("连接中断");
            }

            public Timeout timeout() {
                return Timeout.NONE;
            }

            public void close() {
            }
        });
        // Content length -1 means unknown, so the failure comes only when the body is actually
        // read.
        ApiException unread = error(handle(ResponseBody.create(null, -1, broken)));
        assertEquals("GetBodyFailed", unread.getStatus());
        // The read failure becomes status "GetBodyFailed" with the IOException's message as msg.
        assertEquals("连接中断", unread.getMsg());
    }
}
