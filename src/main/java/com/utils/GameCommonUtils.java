/*
 * Static helpers for the game's script layer: a flag for whether going back is allowed, a game ID
 * read from the app's manifest metadata, a class-presence check, and a share call. The game ID is
 * cached in a static field, and once it is non-empty, later calls return it without touching the
 * package manager. Sharing turns a JSON array of image URLs into a string array before handing it
 * to ShareHelper.
 */
package com.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.common.common.UserApp;
import com.common.common.UserAppHelper;
import com.common.common.helper.ShareHelper;

import java.util.Arrays;

import org.json.JSONArray;

public class GameCommonUtils {
    private static final String TAG = "CommonUtils";
    public static String GameID="";

    public static boolean isGoBack = true;
    /**
     * 设置是否允许返回
     * @param needGoback 大于0允许返回，否则不允许
     */
    public static void appGoBack(int needGoback){
        System.out.printf("JS appGoBack %d\r\n",needGoback);
        // Any positive value allows going back; for example, 1 gives true and 0 or -1 gives false.
        isGoBack = needGoback>0;
    }

    /**
     * 获取gameid 理论经过初始化后，gameid 是唯一不变的
     */
    public static String getGameID() {
        if (!TextUtils.isEmpty(GameID)) {
            return GameID;
        }

        // The main activity from UserAppHelper is used first, with UserApp.curApp() as the
        // fallback source.
        Context context = UserAppHelper.getInstance().getMainAct();

        if (context == null) {
            context = UserApp.curApp().getMainAct();
        }

        if (context != null) {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = applicationInfo.metaData;
                // A manifest without metadata is treated as an empty bundle, so both lookups below
                // yield "".
                if (bundle == null) bundle = new Bundle();
                String gameID = "";
                // An integer metadata value is turned into its decimal text, so 1024 becomes
                // "1024"; otherwise the value is read as a string, defaulting to "".
                if (bundle.get("gameID") instanceof Integer) gameID += bundle.getInt("gameID");
                if (TextUtils.isEmpty(gameID)) gameID = bundle.getString("gameID", "");
                GameID = gameID;
                Log.d(TAG, "GameID : " + GameID);
                // An empty result is still stored, and the next call repeats the manifest read.
                if (TextUtils.isEmpty(GameID)) {
                    Log.e(TAG, "GameID 读取为空！");
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "getGameID context is null! ");
        }
        return GameID;
    }
    /**
     * Tries Class.forName first and then the thread's context class loader; it returns true if
     * either finds the class.
     */
    public static boolean hasClass(String classpath){
        Class<?> clazz = null;
        try {
            clazz = Class.forName(classpath);
        } catch (ClassNotFoundException e) {
            /**不做处理*/
        }

        if (clazz != null) {
            return true;
        } else {
            try {
                ClassLoader loader = Thread.currentThread().getContextClassLoader();
                loader.loadClass(classpath);
                return true;
            } catch (ClassNotFoundException e) {
                return false;
            }
        }
    }


    /**
     * 分享游戏
     * @param type 分享类型
     * @param title 标题
     * @param desc 描述
     * @param jumpUrl url
     * @param imgUrls 要分享的图片
     */
    public static void shareApp(int  type,String title,String desc,String jumpUrl,String imgUrls,int retryCount){
        try {
            // imgUrls must be JSON array text such as ["a.png","b.png"]; any parse or share error
            // is printed and swallowed.
            JSONArray jarray = new JSONArray(imgUrls);
            String[] arr = new String[jarray.length()];
            for (int i=0,len = jarray.length();i<len;i++){
                arr[i] = jarray.getString(i);
            }
            System.out.printf("shareApp %s %s %s %s \r\n",title,desc,jumpUrl, Arrays.toString(arr));
            ShareHelper.share(type,title,desc,jumpUrl,arr);
        }catch (Exception e){
            System.out.println(e);
        }

    };


}
