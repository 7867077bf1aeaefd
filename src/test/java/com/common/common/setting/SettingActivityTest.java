/*
 * Drives the settings screen the way the game opens it. SettingActivity.start launches from the
 * main activity set on UserAppHelper, and the captured intent is then replayed into a real
 * SettingActivity. The test checks the title passed through, that the personalised-ads row is
 * shown under the zh-rCN qualifier, that a pressed tap on the switch stores "1" or "0" under
 * show_personalizedad, and that the feedback row starts FeedBackActivity.
 */
package com.common.common.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.common.activity.FeedBackActivity;
import com.common.common.R;
import com.common.common.UserAppHelper;
import com.common.common.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class SettingActivityTest {

    @Test
    public void settingsOpenSwitchIsSavedAndFeedbackRowOpensFeedback() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // start launches from this activity, so the started intent is recorded on shadowOf(game).
        UserAppHelper.getInstance().setMainAct(game);

        // What the game's startSettingStatic calls.
        SettingActivity.start("设置");
        // Idling runs anything start posted to the main looper before the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(game).getNextStartedActivity();
        // Building with the captured intent carries the title extra into the new activity.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertEquals("设置", ((TextView) setting.findViewById(R.id.tv_setting_title)).getText().toString());

        // 国内显示个性化广告条目
        assertEquals(View.VISIBLE, setting.findViewById(R.id.cons_personal_ads).getVisibility());

        // A user's tap (pressed) flips the switch and stores the choice.
        SwitchCompat sw = setting.findViewById(R.id.sw_personal_ads);
        boolean before = sw.isChecked();
        sw.setPressed(true);
        sw.performClick();
        assertNotEquals(before, sw.isChecked());
        // The expected string follows the switch's new state, so the check holds whichever way the
        // tap flipped it.
        assertEquals(sw.isChecked() ? "1" : "0",
                SharedPreferencesUtil.getInstance().getString("show_personalizedad", ""));

        // The feedback intent is started by the settings activity, so its own shadow holds it, not
        // the game's.
        setting.findViewById(R.id.tv_feedback).performClick();
        assertEquals(FeedBackActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }
}
