// Stand-in for a Yandex DivKit preview-parameters type under its obfuscated name (DivKit is not served): an empty class.
package com.yandex.div.core.jAF;

public class uFBX {
}
