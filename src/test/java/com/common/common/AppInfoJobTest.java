/*
 * Reads app, launch, locale, region and screen information through the helper classes after
 * Robolectric has started the app. Device qualifiers pick the locale and the screen for each test.
 * Device ids are checked around the privacy dialog: empty before consent, then filled once the
 * positive button is clicked and the main looper drains. The last test shows that three
 * shared-preference entry points use one store.
 */
package com.common.common;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;

import com.common.common.privacy.PrivacyManager;
import com.common.common.utils.AppLaunchStats;
import com.common.common.utils.EventTimeRecorder;
import com.common.common.utils.LocaleUtils;
import com.common.common.utils.RegionUtil;
import com.common.common.utils.SharedPreferencesUtil;
import com.common.game.GameActHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The app and device information the game reads, through the started app.
 */
@RunWith(RobolectricTestRunner.class)
public class AppInfoJobTest {

    @Test
    @Config(qualifiers = "zh-rTW-w400dp-h800dp-mdpi")
    public void startedAppAnswersAppAndDeviceInfo() {
        Application app = RuntimeEnvironment.getApplication();
        // version from the manifest
        assertEquals("1.1050", UserApp.getVersionName(app));
        // The version code 11050 matches the version name "1.1050" from the manifest.
        assertEquals(11050, UserApp.getVersionCode(app));
        assertEquals(AppType.COCOS_GAME_APP, UserAppHelper.getAppType());
        // the start counted this launch and timed it
        assertEquals(1, BaseActivityHelper.getUserLauncherCount());
        assertTrue(BaseActivityHelper.isFirstLuncherInLife());
        assertEquals(0, BaseActivityHelper.getLauncherDays(app));
        assertTrue(BaseActivityHelper.getFirstPlayTime(app) > 0);
        assertNotNull(EventTimeRecorder.getInstance().getElapsedTime(UserApp.APP_LAUNCH));
        // locale and country
        assertEquals("zh_TW", UserApp.getAppLanguage(app));
        // The app language keeps the region (zh_TW), while the OS language is only "zh". The game
        // language code for this locale is 2.
        assertEquals("zh", UserApp.getOsLanguage(app));
        assertEquals(2, LocaleUtils.getInstance().getLanguageCode(app));
        assertEquals("zh_tw", LocaleUtils.getInstance().getLanguage(app));
        // The country code is the game code that toGameCode gives for "tw".
        assertEquals(LocaleUtils.toGameCode("tw"), LocaleUtils.getInstance().getCountryCode(app));
        // Taiwan counts as overseas but not as part of the EEA.
        assertTrue(RegionUtil.isOverseas());
        assertFalse(RegionUtil.isEea());
        // screen
        assertEquals(400, BaseActivityHelper.getScreenWidth(app));
        assertEquals(800, BaseActivityHelper.getScreenHeight(app));
        // A height of 800 against a width of 400 gives portrait.
        assertTrue(BaseActivityHelper.isPortrait(app));
    }

    @Test
    public void deviceIdsAreCollectedOnlyAfterPrivacyConsent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // channel and install time the game reads
        assertEquals(UserApp.getAppChannelStatic(), GameActHelper.getAppChannelStatic());
        // The install time the game reads is the package's firstInstallTime.
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).firstInstallTime,
                GameActHelper.getFirstInstallTime());
        // no device id before the player accepts the privacy policy
        assertEquals("", UserApp.getDeviceId(false));
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        // Shows the privacy dialog over a bare activity. Clicking its positive button records the
        // player's acceptance.
        new PrivacyManager().showPrivacy(act, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work queued by the acceptance before the test reads the device id.
        ShadowLooper.idleMainLooper();
        String id = UserApp.getDeviceId(false);
        assertFalse(id.isEmpty());
        // this device has no Android ID: its id is not the one every such device would share
        assertNotEquals(UUID.nameUUIDFromBytes(new byte[0]).toString(), id);
        // UserApp and UserAppHelper return the same id.
        assertEquals(id, UserAppHelper.getDeviceId(false));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void germanDeviceIsInEeaAndNotDomestic() {
        // With the de-rDE qualifier, Germany is both in the EEA and overseas, and its language
        // code is 6.
        assertTrue(RegionUtil.isEea());
        assertTrue(RegionUtil.isOverseas());
        assertEquals(6, LocaleUtils.getInstance().getLanguageCode(RuntimeEnvironment.getApplication()));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void chinaMainlandIsDomesticWithSimplifiedChinese() {
        // zh-rCN is domestic, and its language reads "zh_cn".
        assertTrue(RegionUtil.isDomestic());
        assertEquals("zh_cn", LocaleUtils.getInstance().getLanguage(RuntimeEnvironment.getApplication()));
        assertEquals(LocaleUtils.toGameCode("cn"), LocaleUtils.getInstance().getCountryCode(RuntimeEnvironment.getApplication()));
        // A country that toGameCode does not know maps to 0.
        assertEquals(0, LocaleUtils.toGameCode("unknown"));
    }

    @Test
    public void sharedPreferenceFormsUseOneStore() {
        // UserApp (context form), UserAppHelper (key form) and SharedPreferencesUtil read one file
        UserApp.setSharePrefParamValue(RuntimeEnvironment.getApplication(), "FIRST_INI_AD_TIME", "123");
        // A value written through the context form is read back unchanged through both the
        // instance form and the static key form.
        assertEquals("123", UserApp.curApp().getSharePrefParamValue("FIRST_INI_AD_TIME", ""));
        assertEquals("123", UserAppHelper.getSharePrefParamValue("FIRST_INI_AD_TIME", ""));
        // An int written through SharedPreferencesUtil is visible to UserAppHelper's int reader.
        SharedPreferencesUtil.getInstance().setInt("showNum_camera", 3);
        assertEquals(3, UserAppHelper.getSharePrefParamIntValue("showNum_camera", 0));
    }
}
