// Stand-in for Play Core's OnCompleteListener (Google Play services are not on this host).
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
