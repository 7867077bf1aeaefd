/*
 * Tests that the manifest's Application is a GameApp and that UserApp.curApp() hands back that
 * very instance.
 */
package toilet.poop.rush.draw.puzzle.line;

import com.common.common.UserApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameAppTest {
    @Test
    public void manifestApplicationIsCreatedAndStarted() {
        // Robolectric creates the manifest's Application and runs its onCreate.
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApp);
        // assertSame: an equal but different Application object would fail.
        assertSame(RuntimeEnvironment.getApplication(), UserApp.curApp());
    }
}
