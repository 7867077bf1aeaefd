/*
 * Subclass of ActivityHandler whose finishActivity, and so finishAct, finishes the Activity only
 * while finishBlocked is false.
 */
package com.common.common.act.v2.lifecycle;

import com.common.common.act.v2.contract.ActivityProvider;

public abstract class GuardedActivity extends ActivityHandler implements ActivityProvider {
    private boolean finishBlocked = false;

    @Override
    public void finishActivity() {
        if (!finishBlocked) {
            super.finishActivity();
        }
    }
}
