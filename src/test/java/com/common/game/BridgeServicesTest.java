/*
 * Drives the game's bridge calls through GameActHelper's static entry points while a live GameAct
 * runs, and checks each result by finding the script the game screen evaluated in reply.
 * Cocos2dxActivity keeps every evaluated script in one growing list. Each test notes its length
 * after startup in seen, so answer only looks at scripts produced by the test's own calls.
 * Background work is awaited by idling the main looper and sleeping in turns. Files the bridge
 * writes are read back from disk, and generated QR images are decoded with ZXing to compare their
 * text.
 */
package com.common.game;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.common.route.qrcode.QRCodeProvider;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import route.registry.RouteRegistry;
import toilet.poop.rush.draw.puzzle.line.GameAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bridge services (permissions, image pick, QR code, DCIM copy, unzip) called through GameActHelper as the game calls them,
 * with the answers read from the scripts the game screen evaluates.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeServicesTest {
    /**
     * A fresh activity for each test; permission requests and started activities are read from its
     * Robolectric shadow.
     */
    private GameAct game;
    /**
     * Index into the evaluated-script list: scripts before it came from startup and are never
     * taken as answers.
     */
    private int seen;

    @Before
    public void startGameScreen() {
        // setup() runs the activity through create, start and resume, so the engine and the
        // helper's activity reference are in place before any bridge call.
        game = Robolectric.buildActivity(GameAct.class).setup().get();
        // Runs work posted during startup now, so its scripts are counted in seen and not mistaken
        // for a test's answer.
        idle();
        seen = Cocos2dxActivity.getEvaluatedScripts().size();
    }

    /**
     * The main looper is paused under Robolectric; idleFor moves its clock ahead by 500 ms and
     * runs everything due by then, delayed posts included.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The last script starting with the callback name, waiting up to 5 s for background work. */
    private String answer(String callback) throws Exception {
        // At most 50 rounds of a 500 ms idle and a 100 ms sleep, so a thread that is slow to post
        // its result still gets seen; seen is never advanced, so two calls for one callback return
        // the same script.
        for (int i = 0; i < 50; i++) {
            idle();
            java.util.List<String> all = Cocos2dxActivity.getEvaluatedScripts();
            for (String s : all.subList(seen, all.size())) {
                // The "(" keeps a longer callback name from matching a shorter one, e.g. "foo"
                // does not take "fooBar({...})".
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
        // Robolectric records the request but never answers it, so the result is fed back by hand
        // with the same request code; 0 and -1 are Android's granted and denied codes.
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
        // Lets the posted pick request run so the ACTION_PICK intent is recorded before it is
        // read.
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The helper reads the picked image through the content resolver; the registered stream is
        // what it gets when it opens this uri.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream("png-bytes".getBytes()));
        // Delivers the result to onActivityResult with the request code the pick was started with.
        shadowOf(game).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        String script = answer("imagePickCallback");
        // Takes the text from after "path":" up to the script's final quote, which assumes path is
        // the last string value, then undoes JSON's escaped slashes, e.g. {"path":"\/data\/a.png"}
        // gives /data/a.png.
        String path = script.substring(script.indexOf("\"path\":\"") + 8, script.lastIndexOf('"')).replace("\\/", "/");
        // The same bytes prove the image was copied to a file of its own and not merely reported
        // by uri.
        assertEquals("png-bytes", new String(Files.readAllBytes(new File(path).toPath())));
    }

    /**
     * Reads the ARGB pixels row by row (stride w), lets HybridBinarizer turn them black and white,
     * and returns the decoded text; QRCodeReader throws if no code is found.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrCodeFileFromTheBridgeReadsBackAsTheText() throws Exception {
        // Text that mixes ASCII with CJK characters checks that multi-byte characters survive the
        // encoding.
        GameActHelper.createQRcodeAsyncStatic("https://example.org/invite?id=42 二维码", 300, 0);
        String script = answer("createQRcodeCallback");
        String path = script.substring(script.indexOf("\"path\":\"") + 8, script.lastIndexOf('"')).replace("\\/", "/");
        byte[] bytes = Files.readAllBytes(new File(path).toPath());
        Bitmap png = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The size argument sets the width of the saved image.
        assertEquals(300, png.getWidth());
        assertEquals("https://example.org/invite?id=42 二维码", decode(png));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void titledQrCodeWithLogoStaysReadable() throws Exception {
        Bitmap logo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);
        // The provider is fetched from RouteRegistry directly, bypassing the bridge, to reach the
        // variant that takes titles and a logo.
        Bitmap code = RouteRegistry.getInstance().getSingleProvider(QRCodeProvider.class)
                .Create2DCode("level-7", 240, "top", "bottom", logo);
        // A bare QR image is square, so a taller image shows the titles were added above and
        // below.
        assertTrue(code.getHeight() > code.getWidth());
        assertEquals("level-7", decode(code));
    }

    @Test
    public void emptyTextGivesNoFile() {
        // The synchronous variant returns the path itself; an empty text gives an empty string and
        // writes no file.
        assertEquals("", GameActHelper.createQRcodeSyncStatic("", 300, 0));
    }

    /** From Android 10 on the copy goes through MediaStore into Pictures, with no permission asked. */
    @Test
    public void fileCopiedThroughMediaStoreAndTheGameToldSuccess() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("photo-bytes".getBytes());
        }
        ShadowContentResolver resolver = shadowOf(game.getContentResolver());
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Robolectric's resolver has no media provider: its first insert answers .../media/1.
        resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), written);
        GameActHelper.copy2SystemDCIM(photo.getAbsolutePath());
        // In these tests status 2 reports a finished copy and status 1 a failed one.
        assertTrue(answer("copy2SystemDCIMCallback").contains("\"status\":2"));
        assertEquals("photo-bytes", written.toString());
        // The first insert is the one that created the MediaStore row; its values show where and
        // under what name the copy went.
        ContentValues values = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals("Pictures", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        // The name keeps the source's base name with digits added before the extension, e.g.
        // "shot123.png".
        assertTrue(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).matches(".*shot\\d+\\.png"));
    }

    @Test
    public void missingFileTellsTheGameFailure() throws Exception {
        // No file of this name is ever written, so the copy cannot open its source.
        GameActHelper.copy2SystemDCIM(new File(RuntimeEnvironment.getApplication().getFilesDir(), "none.png").getAbsolutePath());
        assertTrue(answer("copy2SystemDCIMCallback").contains("\"status\":1"));
    }

    /**
     * The request's sign key does not decrypt under the placeholder key "YOUR_AES_KEY_16B", so the sign
     * is made from the still-encrypted key (CryptoUtil's failure answer); the question reaches the
     * backend and its answer reaches the game as "1".
     */
    @Test
    public void aigcQuestionReachesTheBackendAndTheGameGetsItsAnswer() throws Exception {
        // Stopping in finally keeps a failed assertion from leaving the server running for later
        // tests.
        backend.Backend.start();
        try {
            GameActHelper.startAskAIGCStatic("app1", "key1", "0", "", "", "{\"q\":\"hi\"}");
            String script = answer("aigcAskCallback");
            // The script is the failure message, so a wrong answer shows what the game received.
            assertTrue(script, script.contains("\"code\":\"1\"") && script.contains("hello from backend"));
            // The question JSON reaches the backend path unchanged as the request body.
            assertEquals("{\"q\":\"hi\"}", backend.Backend.received("/AIGCChatOpenServ/saas/gpt-3.5/text").get(0).body);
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
        // The target folder exists before the call, so only the unzip itself creates folders under
        // it.
        aim.mkdirs();
        GameActHelper.unZipPathToPath(zip.getAbsolutePath(), aim.getAbsolutePath());
        // Code 1 reports a finished unzip.
        assertTrue(answer("unZipPathToPathCallback").contains("\"code\":1"));
        // The entry lands under a folder named after the archive's base name: level.zip with
        // maps/one.txt gives aim/level/maps/one.txt.
        assertEquals("map", new String(Files.readAllBytes(new File(aim, "level/maps/one.txt").toPath())));
    }
}
