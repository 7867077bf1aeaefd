/*
 * Contract that handles a File with a context and returns an int result.
 */
package com.common.common.managers;

import android.content.Context;

import androidx.annotation.Keep;

import java.io.File;

/**
 * SetupManager 接口；未注册实现类时 ManagerClient 使用 SetupManagerTest
 */
@Keep
public interface SetupManager {

    int setupFile(Context context, File file);
}
