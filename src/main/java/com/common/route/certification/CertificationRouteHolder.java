/*
 * Final class with no fields or methods, so it cannot be subclassed.
 */
package com.common.route.certification;

public final class CertificationRouteHolder {
}
