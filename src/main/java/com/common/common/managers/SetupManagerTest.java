/*
 * Fallback file setup that logs the file path and returns 0 without touching the file.
 */
package com.common.common.managers;

import android.content.Context;

import androidx.annotation.Keep;

import com.common.common.utils.LogUtil;

import java.io.File;

@Keep
public class SetupManagerTest implements SetupManager {

    @Override
    public int setupFile(Context context, File file) {
        // A null file throws NullPointerException here.
        LogUtil.log("COM-SetupManager", "setup file:" + file.getAbsolutePath());

        return 0;
    }
}
