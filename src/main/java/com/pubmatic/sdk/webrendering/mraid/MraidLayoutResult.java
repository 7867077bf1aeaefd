/*
 * Holds the result of an MRAID layout change: a success flag with an optional message, plus a
 * position and size that only the six-argument constructor sets.
 */
package com.pubmatic.sdk.webrendering.mraid;

import androidx.annotation.Nullable;

/**
 * Model class to hold layout information and the result of an mraid layout change.
 */
public class MraidLayoutResult {
    int x;
    int y;
    int width;
    int height;

    final boolean success;
    @Nullable
    final String message;

    public MraidLayoutResult(int x, int y, int width, int height, boolean success, @Nullable String message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.success = success;
        this.message = message;
    }

    /**
     * x, y, width and height keep the int default of 0 here, so the getters return 0 for results
     * built with this constructor.
     */
    public MraidLayoutResult(boolean success, @Nullable String message) {
        this.success = success;
        this.message = message;
    }


    public int getHeight() {
        return height;
    }

    public int getY() {
        return y;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getWidth() {
        return width;
    }

    public int getX() {
        return x;
    }
}
