package com.common.ad;

import com.common.common.helper.PayManagerHelper;
import com.common.common.login.LoginCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class PayManagerTemplateTest {

    @Test
    public void buyAnswersUnpaid() {
        assertEquals("0", PayManagerTemplate.buyProductStatic("sku_unpaid"));
        assertEquals(0, PayManagerTemplate.getServerStatusStatic("sku_unpaid"));
        assertFalse(PayManagerTemplate.isSupportPayStatic());
    }

    @Test
    public void onlyTheTestsOwnCallSetsPaid() {
        PayManagerTemplate.setPayStatusStatic(1, "sku_paid");
        assertEquals("1", PayManagerTemplate.buyProductStatic("sku_paid"));
        assertEquals(1, PayManagerTemplate.getPayStatusStatic());
        assertEquals("0", PayManagerTemplate.buyProductStatic("sku_other"));
    }

    @Test
    public void thirdUserLoginFails() {
        final int[] code = {0};
        PayManagerHelper.getInstance().thirdUserLogin(new LoginCallback() {
            @Override
            public void onLoginFailed(int errCode, String msg) {
                code[0] = errCode;
            }
        });
        assertEquals(-1, code[0]);
    }
}
