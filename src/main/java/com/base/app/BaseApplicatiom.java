/*
 * Runs once per process start to set up the app's libraries and seed its local database. onCreate
 * starts the ORM context, registers for push messages, configures analytics with the channel read
 * from manifest meta-data, and sets LogoActivity as the download library's jump target. It then
 * loads the JSON data into SQLite only when the "sqlite1" preference flag is absent. The class
 * also exposes itself through the static mPetsApplication and keeps an in-memory key/value map
 * with typed getters, plus string helpers over the "PetsApplication" preferences file.
 */
package com.base.app;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.base.app.activity.LogoActivity;
import com.base.tools.SQLiteManager;
import com.orm.SugarContext;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

import netfilm.com.addownload.sq.DataManager;

public class BaseApplicatiom extends Application {
    /**
     * Static handle to the running instance, assigned in onCreate and null before that.
     */
    public static BaseApplicatiom mPetsApplication = null;
    /**
     * Process-wide values kept only in memory, so they are lost when the process ends; null values
     * are never stored.
     */
    private HashMap<String, Object> mGloabData = new HashMap<String, Object>();

    @Override
    public void onCreate() {
        super.onCreate();
        SugarContext.init(this);
        mPetsApplication = this;

        //初始化信鸽推送
        initXinGe();

        UMConfigure.setLogEnabled(false);
        UMConfigure.init(this,"YOUR_UMENG_APP_KEY",getChannel(),UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setProcessEvent(true);


        DataManager.setJumpActivity(LogoActivity.class);


        Log.e(" SqliteManger", "run Create");
        // First-run guard: on a fresh install the flag is missing, so initSqlite runs and writes
        // "save". Later launches read "save" and skip the import.
        String sqlinit = getSharePreference("sqlite1");
        if (TextUtils.isEmpty(sqlinit) == true) {
            Log.e(" SqliteManger", "run initSqlite");
            initSqlite();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        SugarContext.terminate();
    }

    /**
     * Reads the MTA_CHANNEL string from the application's meta-data. It returns "" when the
     * package lookup fails or the key is absent.
     */
    public String getChannel() {
        String strChannel = "";
        PackageManager pm = this.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) strChannel = appInfo.metaData.getString("MTA_CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return strChannel;
    }

    /**
     * Push setup is asynchronous; both callbacks only log the token or the error code, and the
     * token is not kept in this class.
     */
    void initXinGe() {
        XGPushConfig.enableDebug(this, true);
        Log.w("PetsApplication","initXinGe");
        XGPushManager.registerPush(this.getApplicationContext(), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.w("PetsApplication","+++ register push sucess. token:" + data + "   flag  " + flag);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.w("PetsApplication","+++ register push fail. token:" + data
                        + ", errCode:" + errCode + ",msg:" + msg);
            }
        });
        XGPushConfig.getToken(this);
    }

    /**
     * The flag is saved only after initJsonData returns, so an exception during the import leaves
     * it unset and the import is tried again on the next launch.
     */
    private void initSqlite() {
        SQLiteManager.initJsonData(this);
        saveToSharePreference("sqlite1", "save");
    }

    /**
     * Silently ignores an empty key or a null value; commit writes to disk synchronously before
     * returning.
     */
    public void saveToSharePreference(String key, String strdata) {
        if (TextUtils.isEmpty(key) == true || strdata == null) return;
        SharedPreferences preferences = getSharedPreferences("PetsApplication", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, strdata);
        editor.commit();
    }

    /**
     * Returns null both for an empty key and for a key that was never saved.
     */
    public String getSharePreference(String key) {
        if (TextUtils.isEmpty(key) == true) return null;
        SharedPreferences preferences = getSharedPreferences("PetsApplication", MODE_PRIVATE);
        return preferences.getString(key, null);
    }

    public  void saveGloabData(String key,Object object){
        if(TextUtils.isEmpty(key)==true || object==null){return;}
        mGloabData.put(key,object);
    }

    /**
     * Returns 0 for an empty key, a missing key or a non-Integer value, so a stored 0 cannot be
     * told apart from those cases.
     */
    public int getGloabIntData(String key){
        if(TextUtils.isEmpty(key)==true){return 0;}
        Object intObject=mGloabData.get(key);
        if(intObject instanceof Integer){
            return ((Integer) intObject).intValue();
        }
        return 0;
    }

    /**
     * Returns "" for an empty key, a missing key or a value that is not a String.
     */
    public String getGloabStrngData(String key){
        if(TextUtils.isEmpty(key)==true){return "";}
        Object strObject=mGloabData.get(key);
        if(strObject instanceof String){
            return ((String) strObject);
        }
        return "";
    }

    /**
     * An empty key yields "", while a missing non-empty key yields null.
     */
    public Object getGloabData(String key){
        if(TextUtils.isEmpty(key)==true){return "";}
        return  mGloabData.get(key);
    }
}
