/*
 * Fallback shortcut handler whose init only logs, ignoring the context and intent.
 */
package com.common.common.managers;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.common.common.utils.LogUtil;

@Keep
public class ShortcutManagerTest implements ShortcutManager {


    @Override
    public void init(Context context, Intent curActIntent) {
        log("init");
    }

    /**
     * Prefixes messages with "test " under the shortcut tag.
     */
    private void log(String msg) {
        LogUtil.log("COM-ShortcutManager", "test " + msg);
    }
}
