/*
 * A final class with an empty body and no declared members.
 */
package com.common.route.share;

public final class ShareModuleMarker {
}
