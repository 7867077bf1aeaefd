/*
 * An empty final class; it declares no state and no operations.
 */
package com.common.route.redeem;

public final class RedeemModuleMarker {
}
