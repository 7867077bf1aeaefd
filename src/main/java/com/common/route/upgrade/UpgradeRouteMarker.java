/*
 * An empty final class that holds no state and no behavior.
 */
package com.common.route.upgrade;

public final class UpgradeRouteMarker {
}
