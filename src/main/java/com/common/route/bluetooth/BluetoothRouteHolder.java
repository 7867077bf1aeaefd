/*
 * Final class with no members, so it cannot be extended.
 */
package com.common.route.bluetooth;

public final class BluetoothRouteHolder {
}
