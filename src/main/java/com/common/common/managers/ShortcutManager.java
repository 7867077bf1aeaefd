package com.common.common.managers;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

@Keep
public interface ShortcutManager {

    void init(Context context, Intent curActIntent);
}
