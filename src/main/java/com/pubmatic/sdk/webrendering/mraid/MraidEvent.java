/*
 * Maps the two MRAID events, ready and sizeChange, to the string names that getValue returns.
 */
package com.pubmatic.sdk.webrendering.mraid;

/**
 * Enum to represent Mraid events.
 */
enum MraidEvent {
    READY("ready"),
    SIZE_CHANGE("sizeChange");

    private final String value;

    MraidEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
