/*
 * Declares an empty final class; it has no fields or methods.
 */
package com.common.route.qrcode;

public final class QRCodeModuleMarker {
}
