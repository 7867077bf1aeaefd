package com.common.game;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import toilet.poop.rush.draw.puzzle.line.GameAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bridge services (permissions, image pick, unzip) called through GameActHelper as the game calls them,
 * with the answers read from the scripts the game screen evaluates.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeServicesTest {
    private GameAct game;
    private int seen;

    @Before
    public void startGameScreen() {
        game = Robolectric.buildActivity(GameAct.class).setup().get();
        idle();
        seen = Cocos2dxActivity.getEvaluatedScripts().size();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The last script starting with the callback name, waiting up to 5 s for background work. */
    private String answer(String callback) throws Exception {
        for (int i = 0; i < 50; i++) {
            idle();
            java.util.List<String> all = Cocos2dxActivity.getEvaluatedScripts();
            for (String s : all.subList(seen, all.size())) {
                if (s.startsWith(callback + "(")) return s;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no " + callback + " in " + Cocos2dxActivity.getEvaluatedScripts());
    }

    private void cameraAnswer(int result) {
        GameActHelper.requestCameraPermissionStatic();
        ShadowActivity.PermissionsRequest req = shadowOf(game).getLastRequestedPermission();
        assertEquals(9911, req.requestCode);
        assertEquals(Manifest.permission.CAMERA, req.requestedPermissions[0]);
        game.onRequestPermissionsResult(9911, req.requestedPermissions, new int[]{result});
    }

    @Test
    public void cameraPermissionGrantedReachesTheGame() throws Exception {
        cameraAnswer(0);
        assertTrue(answer("cameraAlbumPermissionCallback").contains("\"permission\":true"));
    }

    @Test
    public void cameraPermissionDeniedReachesTheGame() throws Exception {
        cameraAnswer(-1);
        assertTrue(answer("cameraAlbumPermissionCallback").contains("\"permission\":false"));
    }

    @Test
    public void pickedImageIsCopiedAndItsPathGoesToTheGame() throws Exception {
        GameActHelper.requsetAlbumStatic();
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream("png-bytes".getBytes()));
        shadowOf(game).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        String script = answer("imagePickCallback");
        String path = script.substring(script.indexOf("\"path\":\"") + 8, script.lastIndexOf('"')).replace("\\/", "/");
        assertEquals("png-bytes", new String(Files.readAllBytes(new File(path).toPath())));
    }

    /**
     * The request's sign header decrypts AigcRequester's sign key with the placeholder key
     * "YOUR_AES_KEY_16B", which fails, so no request leaves the app; the failure reaches the game as "0".
     */
    @Test
    public void aigcQuestionFailsBeforeSendingAndTheGameIsTold() throws Exception {
        backend.Backend.start();
        try {
            GameActHelper.startAskAIGCStatic("app1", "key1", "0", "", "", "{\"q\":\"hi\"}");
            String script = answer("aigcAskCallback");
            assertTrue(script, script.contains("\"code\":\"0\"") && script.contains("decrypt failed"));
            assertTrue(backend.Backend.received("/AIGCChatOpenServ/saas/gpt-3.5/text").isEmpty());
        } finally {
            backend.Backend.stop();
        }
    }

    @Test
    public void archiveIsUnzippedThroughTheBridge() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File zip = new File(dir, "level.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("maps/one.txt"));
            out.write("map".getBytes());
            out.closeEntry();
        }
        File aim = new File(dir, "unzipped");
        aim.mkdirs();
        GameActHelper.unZipPathToPath(zip.getAbsolutePath(), aim.getAbsolutePath());
        assertTrue(answer("unZipPathToPathCallback").contains("\"code\":1"));
        assertEquals("map", new String(Files.readAllBytes(new File(aim, "level/maps/one.txt").toPath())));
    }
}
