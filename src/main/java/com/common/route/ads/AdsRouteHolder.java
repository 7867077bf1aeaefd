/*
 * Final class with no fields or methods, so it cannot be extended.
 */
package com.common.route.ads;

public final class AdsRouteHolder {
}
