/*
 * Final class with no members, so it cannot be extended.
 */
package com.common.route.feedback;

public final class FeedbackRouteHolder {
}
