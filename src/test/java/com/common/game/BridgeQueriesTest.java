package com.common.game;

import android.os.Looper;

import com.common.route.ranklist.IRanklistCallback;
import com.common.route.ranklist.RankListProvider;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import route.registry.RouteRegistry;
import toilet.poop.rush.draw.puzzle.line.GameAct;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Location, certification and rank-list queries through GameActHelper as the game calls them, with
 * the answers read from the scripts the game screen evaluates.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeQueriesTest {
    private int seen;

    @Before
    public void startGameScreen() {
        Robolectric.buildActivity(GameAct.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        seen = Cocos2dxActivity.getEvaluatedScripts().size();
    }

    private String answer(String callback) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<String> all = Cocos2dxActivity.getEvaluatedScripts();
        for (String s : all.subList(seen, all.size())) {
            if (s.startsWith(callback + "(")) return s;
        }
        throw new AssertionError("no " + callback + " in " + all.subList(seen, all.size()));
    }

    /** No location service is built in: ManagerClient's LocationManagerTest answers failure -1. */
    @Test
    public void locationWithoutServiceReachesTheGameAsFailure() {
        GameActHelper.getLocationStatic();
        String script = answer("locationCallback");
        assertTrue(script, script.contains("\"code\":-1") && script.contains("\"country\":\"\""));
    }

    /** No certification module is registered: CertificationHelper answers certified, the game gets 1. */
    @Test
    public void certificationWithoutModuleReachesTheGameAsCertified() {
        GameActHelper.checkCertificationed();
        assertTrue(answer("checkCertificationedCallback").contains("\"result\":1"));
    }

    /**
     * The program registers no rank-list module; the test registers one, as a module would. Its
     * success reaches the game as code 0 with the data, a failure code that is no number as -1.
     */
    @Test
    public void rankListAnswersReachTheGame() {
        RouteRegistry.getInstance().addSingleProvider(RankListProvider.class, new FixedRankListProvider());
        GameActHelper.ranklistQueryRankList("u1", "group", 1, 10, 2, "score");
        String list = answer("ranklistQueryRankListCallback");
        assertTrue(list, list.contains("\"code\":0") && list.contains("rank group u1"));
        GameActHelper.ranklistQueryRank();
        String rank = answer("ranklistQueryRankCallback");
        assertTrue(rank, rank.contains("\"code\":-1") && rank.contains("\"result\":\"offline\""));
    }

    static class FixedRankListProvider implements RankListProvider {
        @Override
        public void addRankData(String rankId, String param, String uid, String dbId, String score, String ext, int period, IRanklistCallback callback) {
        }

        @Override
        public void queryRank(String rankId, String appId, IRanklistCallback callback) {
            callback.onFail("timeout", "offline");
        }

        @Override
        public void queryRankList(String rankId, String reqUId, String type, int num, int start, int datePid, String dbId, String ext, IRanklistCallback callback) {
            callback.onSuccess("rank " + type + " " + reqUId);
        }

        @Override
        public void queryUserRankList(String rankId, String reqUId, String dbId, int datePid, String uId, String ext, IRanklistCallback callback) {
        }

        @Override
        public String getProviderVersion() {
            return "test";
        }
    }
}
