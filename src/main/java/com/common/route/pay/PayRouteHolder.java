/*
 * Final class with no members, so it cannot be subclassed.
 */
package com.common.route.pay;

public final class PayRouteHolder {
}
