/*
 * An empty final class that holds no state and no behavior.
 */
package com.common.route.privacy;

public final class PrivacyRouteMarker {
}
