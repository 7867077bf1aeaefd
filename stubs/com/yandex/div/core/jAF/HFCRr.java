// Stand-in for a Yandex DivKit image-loader implementation under its obfuscated name (DivKit is not served): an empty JeY.
package com.yandex.div.core.jAF;

import com.yandex.div.core.images.JeY;

public class HFCRr implements JeY {
}
