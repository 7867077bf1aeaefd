package com.common.route.feednative;

/**
 * Final, empty package holder; it holds no state.
 */
public final class FeednativeRouteHolder {
}
