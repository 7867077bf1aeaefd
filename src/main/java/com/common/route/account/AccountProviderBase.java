/*
 * Final class with no members, so it cannot be extended.
 */
package com.common.route.account;

public final class AccountProviderBase {
}
