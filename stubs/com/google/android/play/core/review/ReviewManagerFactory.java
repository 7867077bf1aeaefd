// Stand-in for Play Core's ReviewManagerFactory (Google Play services are not on this host).
package com.google.android.play.core.review;

import android.content.Context;

public class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
