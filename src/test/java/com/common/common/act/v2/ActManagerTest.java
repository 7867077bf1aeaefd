/*
 * Checks the activity registry and the listener setters of ActivityHooks. A created WelcomeAct
 * must register itself as both the welcome activity and the top activity, and it must leave the
 * registry when destroyed. The Page subclass records task names, which shows that each setter runs
 * the task it is given right away.
 */
package com.common.common.act.v2;

import android.content.Intent;

import com.common.common.act.v2.contract.Task;
import com.common.common.act.v2.lifecycle.ActivityHooks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import com.common.common.act.WelcomeAct;

import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ActManagerTest {

    @Test
    public void welcomeActivityRegistersAndIsTheTopAct() {
        // Only create() is called, so registration must happen during onCreate.
        ActivityController<WelcomeAct> welcome = Robolectric.buildActivity(WelcomeAct.class).create();
        assertSame(welcome.get(), ActManager.getInstance().getWelcomeAct());
        assertSame(welcome.get(), ActManager.getInstance().getTopAct());
        // a destroyed page leaves the registry
        welcome.destroy();
        assertNull(ActManager.getInstance().getWelcomeAct());
    }

    /** A page that records which events reached it. */
    public static class Page extends ActivityHooks {
        /**
         * Task names in the order the tasks ran.
         */
        final List<String> events = new ArrayList<>();

        /**
         * The task's value is null; recording its name is its only effect.
         */
        Task<Object> task(final String name) {
            return new Task<Object>() {
                @Override
                public Object getValue() {
                    events.add(name);
                    return null;
                }
            };
        }

        /**
         * Left empty so that the hooks can run without a real activity behind them.
         */
        @Override
        public void finishAct() {
        }
    }

    @Test
    public void eachSetterFiresItsOwnEvent() {
        Page page = new Page();
        page.setResumeListener(page.task("resume"));
        page.setPauseListener(0, page.task("pause"));
        page.setNewIntentListener(new Intent(), page.task("newIntent"));
        // One entry per setter, in call order, shows that each setter ran exactly its own task
        // once.
        assertEquals("[resume, pause, newIntent]", page.events.toString());
    }
}
