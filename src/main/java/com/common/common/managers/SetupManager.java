package com.common.common.managers;

import android.content.Context;

import androidx.annotation.Keep;

import java.io.File;

@Keep
public interface SetupManager {

    int setupFile(Context context, File file);
}
