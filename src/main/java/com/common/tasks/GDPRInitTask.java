/*
 * Initialises GDPR handling for the current application through EeaLocationHelper.
 */
package com.common.tasks;

import com.common.common.UserApp;
import com.common.common.privacy.EeaLocationHelper;
import com.common.tasker.Task;

public class GDPRInitTask extends Task {
    @Override
    public void run() {
        EeaLocationHelper.initGdpr(UserApp.curApp());
    }
}
