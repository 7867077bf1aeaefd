/*
 * Final class with no declared members, so it cannot be extended.
 */
package com.common.route.applog;

public final class ApplogRouteHolder {
}
