// Stand-in for the external file-chooser library (not served): a plain list dialog, on the top activity that
// the bridge checked, of the files whose name ends in "." + filter under the app's external files dir and its
// files dir (where the app keeps its files, as getGameSourcePath's GAME folder; the app holds no storage
// permission to read elsewhere). The tapped file's path reaches the game through
// GameCallbackBridge.onServerFileSelected; closing the list picks nothing.
package external.filechooser;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.common.common.act.v2.ActManager;
import com.common.game.jsbridge.GameCallbackBridge;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FileChooser {
    public static void selectFile(String filter) {
        Activity act = ActManager.getInstance().getTopAct().getAct();
        List<File> files = new ArrayList<>();
        for (File dir : new File[]{act.getExternalFilesDir(null), act.getFilesDir()}) {
            collect(dir, "." + filter.toLowerCase(Locale.ROOT), files);
        }
        Log.d("FileChooser", "selectFile filter=" + filter + " files=" + files);
        String[] names = new String[files.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = files.get(i).getName();
        }
        new AlertDialog.Builder(act).setTitle(filter)
                .setItems(names, (dialog, which) -> GameCallbackBridge.getInstance().onServerFileSelected(files.get(which).getAbsolutePath()))
                .show();
    }

    private static void collect(File dir, String suffix, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            if (f.isDirectory()) {
                collect(f, suffix, out);
            } else if (f.getName().toLowerCase(Locale.ROOT).endsWith(suffix)) {
                out.add(f);
            }
        }
    }
}
