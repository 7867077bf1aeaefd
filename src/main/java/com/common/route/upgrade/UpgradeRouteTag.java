/*
 * A final class with no members, usable only as a type.
 */
package com.common.route.upgrade;

public final class UpgradeRouteTag {
}
