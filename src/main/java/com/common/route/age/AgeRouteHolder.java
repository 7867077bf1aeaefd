/*
 * Final class with no members, so it cannot be subclassed.
 */
package com.common.route.age;

public final class AgeRouteHolder {
}
