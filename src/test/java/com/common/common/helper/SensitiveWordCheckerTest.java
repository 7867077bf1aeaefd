/*
 * Sends texts through SensitiveWordChecker to the local backend and reads the raw JSON answer
 * passed to the callback. The active network is marked validated first. The answer arrives
 * asynchronously, so check clears the list and polls until the first answer appears. Request
 * counts taken before and after show that each check makes exactly one backend call.
 */
package com.common.common.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SensitiveWordCheckerTest {

    /**
     * Filled by the checker's callback and cleared before each check.
     */
    private final List<String> answers = new ArrayList<>();

    /**
     * Gives the active network the VALIDATED capability, so any code that looks for a validated
     * connection finds one.
     */
    private void validateNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities nc = ShadowNetworkCapabilities.newInstance();
        shadowOf(nc).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), nc);
    }

    private String check(String text) throws Exception {
        answers.clear();
        SensitiveWordChecker.check(1, text, "nickname", answers::add);
        // Polls up to 100 rounds of 50 ms, about 5 seconds. If no answer arrives, get(0) throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answers.get(0);
    }

    /** The backend reads the text the app sends: a clean one passes, one holding a listed word comes back flagged with it. */
    @Test
    public void backendPassesCleanTextAndFlagsListedWords() throws Exception {
        Backend.start();
        validateNetwork();
        // Counts the requests made earlier, so the last assertion measures only these two checks.
        int sent = Backend.received("/sensitive/v1/text/check").size();
        String clean = check("hello");
        assertTrue(clean, clean.contains("\"levelFlag\":false") && clean.contains("\"requestId\":\"backend\""));
        // The hit word comes back in lower case in hitWords, even though the text sent was mixed
        // case.
        String flagged = check("You Bitch!");
        assertTrue(flagged, flagged.contains("\"levelFlag\":true") && flagged.contains("\"hitWords\":[\"bitch\"]"));
        assertEquals(sent + 2, Backend.received("/sensitive/v1/text/check").size());
    }
}
