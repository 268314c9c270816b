/*
 * Receives push-SDK broadcasts and branches on the intent action, mostly to log what arrived.
 * Registration, custom-message, notification-received, rich-push and connection actions are only
 * logged. An opened notification starts InformWebActivity with the link taken from the extras.
 * Each broadcast is logged once up front through printBundle, which formats every extra by its
 * expected type before the action branch reads the same Bundle.
 */
package com.garletec.sharebike.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.garletec.sharebike.activity.InformWebActivity;
import com.garletec.sharebike.config.AppConfig;
import com.garletec.sharebike.utils.LogUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
	  static String TAG = "MyReceiver";


	    @Override
	    public void onReceive(Context context, Intent intent) {
	        Bundle bundle = intent.getExtras();
	        // printBundle runs before any branch, so every action, including unhandled ones, gets
	        // its full extras logged.
	        LogUtils.loge("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
	        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
	            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
	            LogUtils.loge(TAG+"[MyReceiver] 接收Registration Id : " + regId);
	            
	        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
	        	LogUtils.loge(TAG +"[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
	        	
	        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
	        	 LogUtils.loge(TAG+ "[MyReceiver] 接收到推送下来的通知");
		         // The notification id is stored as an int, so it is read with getInt rather than
		         // getString.
		         int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
		         LogUtils.loge( TAG +"[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

	        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
	        	LogUtils.loge(TAG + "[MyReceiver] 用户点击打开了通知");  
	        	
	        	// The new intent carries the notice page's link, the "Url" field of the EXTRA JSON.
	        	Intent intents = new Intent();
	        	// A receiver's Context is not an Activity, so starting an activity from it needs
	        	// FLAG_ACTIVITY_NEW_TASK.
	        	intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        	intents.setClass(context, InformWebActivity.class);
	        	try {
	        		// optString returns an empty string when the JSON has no "Url" key, so the
	        		// activity then gets "" instead of a missing extra.
	        		intents.putExtra(AppConfig.INFROM_URL, new JSONObject(bundle.getString("cn.jpush.android.EXTRA")).optString("Url"));
	        	} catch (JSONException e) {
	        		// On invalid JSON only the error is logged, and the activity below still
	        		// starts, just without the link extra.
	        		LogUtils.loge(TAG + "Get message extra JSON error!");
	        	}
	        	context.startActivity(intents);
	         
	        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
	            LogUtils.loge(TAG+ "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
	            
	        } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
	        	// The connection flag defaults to false when the extra is absent.
	        	boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
	            LogUtils.loge( TAG+ "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
	        } else {
	            LogUtils. loge( TAG +"[MyReceiver] Unhandled intent - " + intent.getAction());
	        }
	    }

	    // 打印所有的 intent extra 数据
	    private static String printBundle(Bundle bundle) {
	        // Keys are visited in the Bundle's own order, and each one adds a "\nkey:...,
	        // value:..." line.
	        StringBuilder sb = new StringBuilder();
	        for (String key : bundle.keySet()) {
	            // The notification id and connection flag are not strings, so they are read with
	            // getInt and getBoolean to print their real values.
	            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
	                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
	            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
	                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
	            } else if(key.equals("cn.jpush.android.EXTRA")){
	                // An empty or absent EXTRA adds nothing to the output and only logs a note.
	                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
	                	LogUtils.loge(TAG+ "This message has no Extra data");
	                    continue;
	                }

	                try {
	                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
	                    Iterator<String> it =  json.keys();

	                    // Each top-level JSON field becomes its own line, e.g. {"Url":"x"} prints
	                    // "key:cn.jpush.android.EXTRA, value: [Url - x]".
	                    while (it.hasNext()) {
	                        String myKey = it.next().toString();
	                        sb.append("\nkey:" + key + ", value: [" +
	                                myKey + " - " +json.optString(myKey) + "]");
	                    }
	                } catch (JSONException e) {
	                	LogUtils.loge(TAG+"Get message extra JSON error!");
	                }

	            } else {
	                // Any other key is read as a String.
	                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
	            }
	        }
	        return sb.toString();
	    }
}
