/*
 * Checks that starting the app starts the download manager, and how a DownloadTask takes its file
 * name, folder and id from its URL and path. The first test waits for DownloadManager's
 * application context to be set, then builds a task for a URL. The second calls init itself, so it
 * does not depend on the order the tests run in.
 */
package com.common.net;

import android.app.Application;

import com.common.net.filedownload.DownloadManager;
import com.common.net.filedownload.DownloadTask;
import com.common.net.filedownload.DownloadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class NetLibStartTest {

    /** The app's start tasks run NetLibInitTask, which starts the net library and its downloads. */
    @Test
    public void appStartInitialisesTheDownloadManager() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Up to 100 waits of 20 ms, about 2 s, because the start task may set the context after
        // the test begins.
        for (int i = 0; i < 100 && DownloadManager.appContext != app; i++) {
            Thread.sleep(20);
        }
        assertSame(app, DownloadManager.appContext);

        DownloadTask task = new DownloadTask("http://127.0.0.1:18731/res/level2.zip");
        // Without a path, the file name is the URL's last segment and the folder is DownloadUtils'
        // default for the app.
        assertEquals("level2.zip", task.getFilename());
        assertEquals(DownloadUtils.defaultPath(app), task.getPath());
    }

    @Test
    public void aFilePathNamesTheFileAndTheIdFollowsUrlAndPlace() {
        // The manager is initialised here so the tasks below don't depend on the app's start task
        // having run.
        DownloadManager.init(RuntimeEnvironment.getApplication());
        String url = "http://127.0.0.1:18731/res/level2.zip";
        DownloadTask inDir = new DownloadTask(url);
        DownloadTask asFile = new DownloadTask(url).setPath("/data/x/other.bin");
        // A path naming a file gives the task that file's name instead of the URL's.
        assertEquals("other.bin", asFile.getFilename());
        assertEquals(inDir.getId(), new DownloadTask(url).getId());
        // The same URL and place give the same id; another place for the same URL gives another
        // id.
        assertNotEquals(inDir.getId(), asFile.getId());
    }
}
