/*
 * Declares an empty final class that has no fields or methods.
 */
package com.common.route.sensitiveword;

public final class SensitiveWordModuleMarker {
}
