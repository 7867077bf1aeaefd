/*
 * Lists the four MRAID ad states and the lowercase string name that getValue returns for each.
 */
package com.pubmatic.sdk.webrendering.mraid;

/**
 * Enum to represent Mraid state.
 */
enum MraidState {
    DEFAULT("default"),
    LOADING("loading"),
    EXPANDED("expanded"),
    RESIZED("resized");

    private final String value;

    MraidState(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
