// Stand-in for Play Core's ReviewInfo (Google Play services are not on this host).
package com.google.android.play.core.review;

public class ReviewInfo {
}
