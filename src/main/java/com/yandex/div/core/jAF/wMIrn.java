/*
 * LIoN ignores all three arguments and always returns a new HFCRr.
 */
package com.yandex.div.core.jAF;

import com.yandex.div.core.images.JeY;
import com.yandex.div.core.view2.Div2View;

public final class wMIrn {
    public static JeY LIoN(Div2View divView, String divAdData, uFBX previewParams) {
        return new HFCRr();
    }
}
