package com.common.common.ct;

import android.content.Context;
import com.common.common.UserApp;

/**
 * 按名字查找应用资源
 */
public class CtUrlHelper {
    private static final String RES_PREFIX = "res://";

    /**
     * @param type 资源类型，如"id"、"drawable"
     * @return 资源id，不存在时为0
     */
    public static int getIdByName(String type, String name) {
        UserApp app = UserApp.curApp();
        // getIdentifier returns 0 when there is no resource with that name and type.
        return app.getResources().getIdentifier(name, type, app.getPackageName());
    }

    /**
     * @param url 形如"res://drawable/name"
     * @return 资源id，不存在或格式不对时为0
     */
    public static int getAndroidResourceIdOfURL(String url) {
        if (url == null || !url.startsWith(RES_PREFIX)) {
            return 0;
        }
        String path = url.substring(RES_PREFIX.length());
        int slash = path.indexOf('/');
        if (slash <= 0) {
            return 0;
        }
        return getIdByName(path.substring(0, slash), path.substring(slash + 1));
    }

    /** 按名字取字符串资源 */
    public static String getAndroidResourceString(Context ctx, String name) {
        // When no string has that name, the id is 0 and getString throws
        // Resources.NotFoundException.
        return ctx.getString(getIdByName("string", name));
    }
}
