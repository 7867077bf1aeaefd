// Stand-in for SafeDK's touch detector (SafeDK is not served): no-ops.
package com.safedk.android.analytics.brandsafety;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

public class DetectTouchUtils {
    public static void activityOnTouch(String sdk, MotionEvent ev) {
    }

    public static void viewOnTouch(String sdk, View view, MotionEvent ev) {
    }
}
