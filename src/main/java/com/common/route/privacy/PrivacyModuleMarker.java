/*
 * Declares an empty final class with no fields or methods.
 */
package com.common.route.privacy;

public final class PrivacyModuleMarker {
}
