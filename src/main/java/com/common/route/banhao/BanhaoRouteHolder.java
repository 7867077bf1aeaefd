/*
 * Final class with no members, so it cannot be subclassed.
 */
package com.common.route.banhao;

public final class BanhaoRouteHolder {
}
