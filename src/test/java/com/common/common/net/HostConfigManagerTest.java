/*
 * Resolves hosts through the HostConfigManager singleton. Known biz ids, the accelerate lookup and
 * a game domain all resolve to one local address, and the group is "default". Unknown ids, an
 * empty accelerate entry and an unknown game all give the empty string rather than null.
 */
package com.common.common.net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Hosts come from assets/urlGroup.json, which names the backend stand-in for every biz id. */
@RunWith(RobolectricTestRunner.class)
public class HostConfigManagerTest {
    /**
     * Every configured biz id is expected to resolve to this single address.
     */
    private static final String BACKEND = "http://127.0.0.1:18731";

    @Test
    public void bizIdGivesTheConfiguredHost() {
        HostConfigManager hosts = HostConfigManager.getInstance();
        assertEquals(BACKEND, hosts.getBizHost("remotecfg"));
        assertEquals(BACKEND, hosts.getBizAccelerateHost("event"));
        assertEquals(BACKEND, hosts.getGameBizDomain("game", "default"));
        assertEquals("default", hosts.getGroupName());
    }

    @Test
    public void unknownBizIdEmptyAccelerateLineAndUnknownGameGiveEmpty() {
        HostConfigManager hosts = HostConfigManager.getInstance();
        // A biz id missing from the config gives an empty string.
        assertEquals("", hosts.getBizHost("no-such-biz"));
        // remotecfg has an empty accelerate line, which is not stored
        assertEquals("", hosts.getBizAccelerateHost("remotecfg"));
        // An unknown game under a known group also gives an empty string.
        assertEquals("", hosts.getGameBizDomain("no-such-game", "default"));
    }
}
