/*
 * Walks, under a German locale, the consent dialog that GDPRProviderImpl shows at launch, clicking
 * its views as a user would. start() builds a bare activity, initialises the provider, checks that
 * it treats the user as needing consent, and stores the code the callback returns in result.
 * find() always looks in the latest dialog. Each test then checks the code, the provider's stored
 * state and the ad permissions that follow from it.
 */
package com.google.ads.consent.component;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.common.gdpr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The consent pages for a user in the EEA (German locale): ticking both boxes on the first page
 * accepts (code 2); going on to the options page and saving with nothing ticked refuses (code 3).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de-rDE")
public class GdprConsentTest {
    /**
     * A one-element array so the callback lambda can write to it; -1 means no callback has arrived
     * yet.
     */
    private final int[] result = {-1};

    private GDPRProviderImpl start() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        GDPRProviderImpl gdpr = new GDPRProviderImpl();
        gdpr.init(act);
        // A precondition for the walk: with the de-rDE qualifier, the provider must count the user
        // as one who has to give consent.
        assertTrue(gdpr.isSatisfiedGDPREngagement());
        gdpr.showGDPRInLauncher(act, (sdkSwitch, code, msg) -> result[0] = code);
        return gdpr;
    }

    private static View find(int id) {
        // Looked up on every call, so each lookup uses whichever dialog is showing at that moment.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d.findViewById(id);
    }

    @Test
    public void bothBoxesTickedAccepts() {
        GDPRProviderImpl gdpr = start();
        // The confirm button stays disabled until both boxes are ticked.
        assertFalse(find(R.id.confirmBtn).isEnabled());
        find(R.id.check1).performClick();
        find(R.id.check2).performClick();
        assertTrue(find(R.id.confirmBtn).isEnabled());
        find(R.id.confirmBtn).performClick();
        // Idled before the checks, so anything the click posted to the main thread has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, result[0]);
        assertEquals(2, gdpr.getGDPRStateCode(null));
        assertTrue(gdpr.isAllowShowPersonalAds(null));
    }

    @Test
    public void savingOptionsWithNothingTickedRefuses() {
        GDPRProviderImpl gdpr = start();
        find(R.id.lookMoreBtn).performClick();   // page 1 -> data page
        find(R.id.lookMoreBtn).performClick();   // data page -> options page
        find(R.id.confirmBtn).performClick();
        // No looper idle comes before this check; the passing assertion shows that code 3 is
        // already set when the save click returns.
        assertEquals(3, result[0]);
        assertFalse(gdpr.canCollectDataInEEA(null));
        assertFalse(gdpr.isAllowShowPersonalAds(null));
    }
}
