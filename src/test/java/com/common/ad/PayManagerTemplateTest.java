/*
 * Checks that the payment layer in this build never reports a completed purchase. A product counts
 * as unpaid unless the test itself records a paid status for it, and third-party login fails with
 * code -1. Purchase and restore requests from the game reach the Cocos script bridge as a failure
 * callback and an empty-list callback. The last test boots the game activity first, so it compares
 * only the scripts evaluated after that point.
 */
package com.common.ad;

import android.os.Looper;

import com.common.common.helper.PayManagerHelper;
import com.common.common.login.LoginCallback;
import com.common.game.GameActHelper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import toilet.poop.rush.draw.puzzle.line.GameAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayManagerTemplateTest {

    @Test
    public void buyAnswersUnpaid() {
        // "0" and status 0 are the unpaid answers, and isSupportPayStatic reports that payment is
        // not supported.
        assertEquals("0", PayManagerTemplate.buyProductStatic("sku_unpaid"));
        assertEquals(0, PayManagerTemplate.getServerStatusStatic("sku_unpaid"));
        assertFalse(PayManagerTemplate.isSupportPayStatic());
    }

    @Test
    public void onlyTheTestsOwnCallSetsPaid() {
        // The paid status is tied to the sku passed here: the next lines expect "1" for that sku
        // and still "0" for any other sku.
        PayManagerTemplate.setPayStatusStatic(1, "sku_paid");
        assertEquals("1", PayManagerTemplate.buyProductStatic("sku_paid"));
        assertEquals(1, PayManagerTemplate.getPayStatusStatic());
        assertEquals("0", PayManagerTemplate.buyProductStatic("sku_other"));
    }

    @Test
    public void thirdUserLoginFails() {
        // A one-element array lets the anonymous callback write the code back. It starts at 0, so
        // a callback that never fires fails the -1 assertion.
        final int[] code = {0};
        PayManagerHelper.getInstance().thirdUserLogin(new LoginCallback() {
            @Override
            public void onLoginFailed(int errCode, String msg) {
                code[0] = errCode;
            }
        });
        assertEquals(-1, code[0]);
    }

    @Test
    public void buyWithOrderIdAndRestoreReachTheGameUnpaid() {
        Robolectric.buildActivity(GameAct.class).setup();
        // Idling 500 ms lets the work queued during launch finish. The count taken next marks
        // where this test's scripts begin, so the sublist below holds only its own callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        int seen = Cocos2dxActivity.getEvaluatedScripts().size();

        GameActHelper.buyProductStatic("coins_500", "order_7781");
        GameActHelper.startRestoreStatic();
        List<String> scripts = Cocos2dxActivity.getEvaluatedScripts();
        scripts = scripts.subList(seen, scripts.size());
        // The failure callback echoes the order id given to buyProductStatic, and restore answers
        // with an empty JSON array.
        assertTrue(scripts.toString(), scripts.contains("payFailedCallback({\"msg\":\"billing unavailable\",\"orderId\":\"order_7781\"})"));
        assertTrue(scripts.toString(), scripts.contains("startRestoreStaticCallback([])"));
    }
}
