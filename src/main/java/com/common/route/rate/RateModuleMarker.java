/*
 * Declares a final class whose body is empty, carrying no behavior.
 */
package com.common.route.rate;

public final class RateModuleMarker {
}
