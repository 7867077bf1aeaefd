/*
 * Tests SensitiveChecker's replies through a callback that appends each one to answers. Clean text
 * passes even with no validated network. Empty text and an unknown type are answered with an empty
 * JSON object.
 */
package sensitive.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SensitiveCheckerTest {

    private final List<String> answers = new ArrayList<>();

    /**
     * Gives the active network the VALIDATED capability in Robolectric's shadow, so the tests that
     * call this run with a network marked as up.
     */
    private void validateNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities nc = ShadowNetworkCapabilities.newInstance();
        shadowOf(nc).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), nc);
    }

    @Test
    public void cleanTextWithoutValidatedNetworkPasses() {
        SensitiveChecker.getInstance().check(1, "hello", "nickname", answers::add);
        assertEquals(1, answers.size());
        // With no validated network the reply still carries levelFlag false, meaning the text is
        // not flagged.
        assertTrue(answers.get(0).contains("\"levelFlag\":false"));
    }

    @Test
    public void emptyTextIsAnsweredWithoutARequest() {
        validateNetwork();
        SensitiveChecker.getInstance().check(1, "", "nickname", answers::add);
        // Null text with an empty scene is expected to be answered the same way as empty text.
        SensitiveChecker.getInstance().check(2, null, "", answers::add);
        assertEquals(2, answers.size());
        assertEquals("{}", answers.get(0));
        assertEquals("{}", answers.get(1));
    }

    @Test
    public void unknownTypeIsAnsweredEmpty() {
        validateNetwork();
        // Type 3 gets {} even with the network validated, so the type decides the answer apart
        // from the network.
        SensitiveChecker.getInstance().check(3, "hello", "", answers::add);
        assertEquals("{}", answers.get(0));
    }
}
