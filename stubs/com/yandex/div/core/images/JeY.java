// Stand-in for the Yandex DivKit image-loading type under its obfuscated name (DivKit is not served): an empty type.
package com.yandex.div.core.images;

public interface JeY {
}
