/*
 * Keeps the signed-in user's mobile, password, user ID, add time and token in one process-wide
 * object, filled from SharedPreferences through SPUtils when it is constructed. save writes the
 * fields back, logout blanks them and then saves, and isLogin decides from the in-memory mobile
 * alone.
 */
package com.garletec.sharebike.config;

import android.text.TextUtils;

import com.garletec.sharebike.App;
import com.garletec.sharebike.utils.SPUtils;

/**
 * 用户基本信息(登录信息)
 */
public class UserConfig {

    public String mobile = "";
    public String pwd = "";
    public String userID = "";
    public String addTime = "";
    public String token = "";

    /**
     * volatile together with the second null check inside the lock ensures that two threads racing
     * in getInstance create only one shared instance.
     */
    private static volatile UserConfig Instance = null;
    public static UserConfig getInstance(){
        UserConfig uTemp = Instance;
        if (uTemp == null){
            synchronized (UserConfig.class){
                uTemp = Instance;
                if (uTemp == null){
                    uTemp = new UserConfig();
                    Instance = uTemp;
                }
            }
        }
        return uTemp;
    }

    /**
     * The constructor is public, so new UserConfig() builds a separate copy that also loads from
     * storage. Only getInstance returns the shared one.
     */
    public UserConfig(){

        load();
    }

    public void load(){

        mobile = SPUtils.getSharedStringData(App.getAppContext(), "Mobile");
        pwd = SPUtils.getSharedStringData(App.getAppContext(), "Pwd");
        addTime = SPUtils.getSharedStringData(App.getAppContext(), "AddTime");
        userID = SPUtils.getSharedStringData(App.getAppContext(), "UserID");
        token = SPUtils.getSharedStringData(App.getAppContext(), "Token");
    }


    /**
     * The password is kept in memory only; its stored copy is cleared.
     */
    public void save(){

        SPUtils.setSharedStringData(App.getAppContext(), "Mobile", mobile);
        SPUtils.setSharedStringData(App.getAppContext(), "Pwd", "");
        SPUtils.setSharedStringData(App.getAppContext(), "AddTime", addTime);
        SPUtils.setSharedStringData(App.getAppContext(), "UserID", userID);
        SPUtils.setSharedStringData(App.getAppContext(), "Token", token);
    }

    public boolean isLogin(){

        // Logged in means only that mobile is non-empty; the token and user ID are not checked.
        return !TextUtils.isEmpty(mobile);
    }

    public void logout(){

        mobile = "";
        pwd = "";
        addTime = "";
        userID = "";
        token = "";

        // Saving after blanking the fields means a later load() also starts empty.
        save();
    }
}
