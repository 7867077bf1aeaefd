// Stand-in for the external file-chooser library (not served): it opens no picker and selects
// nothing; it only logs the request, so the bridge's call runs.
package external.filechooser;

import android.util.Log;

public class FileChooser {
    public static void selectFile(String filter) {
        Log.d("FileChooser", "selectFile filter=" + filter + " (stand-in: no picker)");
    }
}
