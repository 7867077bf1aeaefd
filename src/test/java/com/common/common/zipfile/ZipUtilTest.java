/*
 * Checks ZipUtil.unzipAsync through its ZipCallback. An archive extracts into a folder named after
 * it inside the output directory, and a file with no zip entries gives an empty folder. An entry
 * whose path leaves the target is refused, and missing inputs give fixed failure messages. unzip
 * blocks on a latch until either callback runs, and zip writes archives from name/content pairs
 * into a TemporaryFolder that is cleared after each test.
 */
package com.common.common.zipfile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ZipUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Replaced on every unzip, so the slot for the callback that did not run stays null.
     */
    private String[] result; // {success path, failure message}

    private void unzip(String path, File out) throws Exception {
        // The callback may arrive on another thread; the latch makes the test wait up to 10 s and
        // fail if neither method runs.
        final CountDownLatch done = new CountDownLatch(1);
        result = new String[2];
        ZipUtil.getInstance().unzipAsync(path, out.getPath(), new ZipCallback() {
            @Override
            public void onSuccess(String p) {
                result[0] = p;
                done.countDown();
            }

            @Override
            public void onFailure(String error) {
                result[1] = error;
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    private File zip(String name, String... entries) throws Exception {
        File f = new File(tmp.getRoot(), name);
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(f))) {
            // entries alternates name and content, so an odd count would run past the end of the
            // array on the last name.
            for (int i = 0; i < entries.length; i += 2) {
                zos.putNextEntry(new ZipEntry(entries[i]));
                zos.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
                zos.closeEntry();
            }
        }
        return f;
    }

    @Test
    public void unzipsArchiveIntoDirectoryNamedAfterIt() throws Exception {
        // level.zip extracts into a folder "level" without the extension, and sub/dir/b.json
        // checks that nested directories are created.
        File archive = zip("level.zip", "a.txt", "hello", "sub/dir/b.json", "{\"k\":1}");
        File out = tmp.newFolder("out");
        unzip(archive.getPath(), out);
        File dir = new File(out, "level");
        assertNull(result[1]);
        // Canonical paths are compared, so different spellings of the same directory still match.
        assertEquals(dir.getCanonicalPath(), result[0]);
        assertArrayEquals("hello".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(dir, "a.txt").toPath()));
        assertArrayEquals("{\"k\":1}".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(dir, "sub/dir/b.json").toPath()));
    }

    @Test
    public void fileThatIsNotAZipGivesAnEmptyDirectory() throws Exception {
        // ZipInputStream finds no entry in bytes without a zip header, so the unzip "succeeds"
        // with nothing extracted: the callback cannot tell a broken download from an empty zip.
        File notZip = tmp.newFile("broken.zip");
        Files.write(notZip.toPath(), "this is not a zip archive".getBytes(StandardCharsets.UTF_8));
        File out = tmp.newFolder("out");
        unzip(notZip.getPath(), out);
        assertNull(result[1]);
        // The reported folder exists but lists nothing.
        assertEquals(0, new File(result[0]).list().length);
    }

    @Test
    public void entryEscapingTheTargetIsRefused() throws Exception {
        // From out/evil, "../../escaped.txt" points two levels up, to the temporary root.
        File archive = zip("evil.zip", "../../escaped.txt", "x");
        File out = tmp.newFolder("out");
        unzip(archive.getPath(), out);
        assertNull(result[0]);
        assertEquals("Failed to read or write file", result[1]);
        // The refused entry must not have been written where it pointed.
        assertFalse(new File(tmp.getRoot(), "escaped.txt").exists());
    }

    @Test
    public void missingArchiveOrOutputDirFails() throws Exception {
        File out = tmp.newFolder("out");
        // Three cases in a row: a missing archive, then a valid archive with an output directory
        // that does not exist, then an empty path. result is reset on each call, so each message
        // belongs to its own call.
        unzip(new File(tmp.getRoot(), "none.zip").getPath(), out);
        assertEquals("Failed to read or write file", result[1]);
        unzip(zip("ok.zip", "a", "b").getPath(), new File(tmp.getRoot(), "noSuchDir"));
        assertEquals("Output path Empty or not directory", result[1]);
        unzip("", out);
        assertEquals("zipPath is null", result[1]);
    }
}
