/*
 * A final class with no members, used only as a type.
 */
package com.common.route.privacy;

public final class PrivacyRouteTag {
}
