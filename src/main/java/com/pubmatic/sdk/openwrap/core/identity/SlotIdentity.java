/*
 * Immutable holder of four non-null strings (ad unit id, slot id, version and session token),
 * fixed in the constructor and read through plain getters; it does not override equals or
 * hashCode, so instances compare by reference.
 */
package com.pubmatic.sdk.openwrap.core.identity;

import androidx.annotation.NonNull;

/**
 * Class representing the identity of an ad slot for an ad unit.
 */
public class SlotIdentity {

    @NonNull
    private final String adUnitId;

    @NonNull
    private final String slotId;

    @NonNull
    private final String version;

    @NonNull
    private final String sessionToken;

    public SlotIdentity(@NonNull String adUnitId, @NonNull String slotId,
                        @NonNull String version, @NonNull String sessionToken) {
        // Arguments are stored as given with no null checks; the @NonNull annotations only state
        // the contract.
        this.adUnitId = adUnitId;
        this.slotId = slotId;
        this.version = version;
        this.sessionToken = sessionToken;
    }

    @NonNull
    public String getSlotId() {
        return slotId;
    }

    @NonNull
    public String getAdUnitId() {
        return adUnitId;
    }

    @NonNull
    public String getSessionToken() {
        return sessionToken;
    }

    @NonNull
    public String getVersion() {
        return version;
    }
}
