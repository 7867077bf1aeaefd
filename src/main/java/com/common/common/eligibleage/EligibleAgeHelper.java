/*
 * Reads the age-rating level from config and, when it is nonzero and the activity is still alive,
 * shows a one-button dialog built from the shilingtishi string resource with the level filled in.
 */
package com.common.common.eligibleage;

import android.app.Activity;
import android.app.AlertDialog;

import com.common.common.ConfigHelper;
import com.common.common.UserApp;

/**
 * 适龄提示：适龄等级取常量UnderAgeLimitLevel（如8、12、16），0为不限制
 */
public class EligibleAgeHelper {

    public static int getUnderAgeLimitLevel() {
        // Falls back to 0 when the key is absent, which showAlert treats as no rating to show.
        return ConfigHelper.getInt("UnderAgeLimitLevel", 0);
    }

    /**
     * 弹出适龄提示，文字为字符串shilingtishi，其中"_age_"换成适龄等级；适龄等级为0时不提示
     */
    public static void showAlert(Activity activity) {
        // A null or finishing activity is checked first, so no resource lookup or dialog is
        // attempted on an activity that is going away.
        if (activity == null || activity.isFinishing() || getUnderAgeLimitLevel() == 0) {
            return;
        }
        int tipId = activity.getResources().getIdentifier("shilingtishi", "string", activity.getPackageName());
        // Every occurrence of _age_ is replaced; with level 12 each _age_ in the text becomes 12.
        String tip = activity.getString(tipId).replace("_age_", String.valueOf(getUnderAgeLimitLevel()));
        UserApp.LogD("COM-EligibleAge", "showAlert:" + tip);
        new AlertDialog.Builder(activity).setMessage(tip).setPositiveButton(android.R.string.ok, null).show();
    }
}
