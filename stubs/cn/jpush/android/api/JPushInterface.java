// Stand-in for JPush's JPushInterface, a plain stand-in for the push service: there is no push
// connection here, so init does nothing more; pushes would arrive as the broadcasts MyReceiver handles.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean debug) { }

    public static void init(Context context) { }
}
