/*
 * Declares an empty final class with no fields or methods.
 */
package com.common.route.upgrade;

public final class UpgradeModuleMarker {
}
