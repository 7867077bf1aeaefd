/*
 * Contract with one call that sets up shortcuts from a context and the current activity's Intent.
 */
package com.common.common.managers;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

/**
 * ShortcutManager 接口；未注册实现类时 ManagerClient 使用 ShortcutManagerTest
 */
@Keep
public interface ShortcutManager {

    void init(Context context, Intent curActIntent);
}
