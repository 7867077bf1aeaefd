/*
 * Extracts a zip archive, from a file path or from the app's assets, into a new subdirectory named
 * after the archive without its extension. Both public entry points check the paths, create that
 * subdirectory, then stream every entry through extractEntries using the subdirectory's canonical
 * path, which is also the returned value. An entry that would resolve outside that directory
 * aborts the extraction, and any failure surfaces as an UnZipException with a generic message.
 */
package com.common.common.zipfile;

import android.text.TextUtils;

import com.common.common.UserApp;
import com.common.common.utils.LogUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {
    /**
     * outputDirPath must be canonical, because the containment check compares it as a string
     * prefix against each entry's canonical path.
     */
    static String extractEntries(ZipInputStream zipInputStream, String outputDirPath) throws UnZipException, IOException {
        ZipEntry zipEntry = zipInputStream.getNextEntry();

        while (zipEntry != null) {
            // Example: with output /out/pack, an entry named ../x resolves to /out/x, fails the
            // prefix check and aborts the whole extraction.
            File file = new File(outputDirPath + File.separator, zipEntry.getName());

            // 检查压缩文件中的文件路径， 是否会超出目标目录
            if (!file.getCanonicalPath().startsWith(outputDirPath + File.separator)) {
                LogUtil.logDebug("ZipUtils", "doOtherFileUnPack: file canonicalPath is outside of the target directory");
                throw new UnZipException("Entry is outside of the target directory");
            }

            // Creates each parent folder one level at a time; for a/b/c.txt that is out/a and then
            // out/a/b, leaving the last segment for the entry itself.
            String[] entryNames = zipEntry.getName().split(File.separator);

            StringBuilder parentPath = new StringBuilder(outputDirPath);
            for (int i = 0; i < entryNames.length - 1; i++) {
                parentPath.append(File.separator).append(entryNames[i]);
                File tempFile = new File(parentPath.toString());

                if (!tempFile.exists()) {
                    tempFile.mkdir();
                }
            }

            if (!zipEntry.isDirectory()) {

                // Only the output file is closed here, so the shared zip stream stays open for the
                // next entry; read returns -1 at the end of the current entry.
                try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file))) {
                    byte[] buffer = new byte[4096];
                    int count;
                    while ((count = zipInputStream.read(buffer)) != -1) {
                        bufferedOutputStream.write(buffer, 0, count);
                    }

                }

            } else {
                // If mkdir fails, for example because something already exists there, that path is
                // deleted and created again; if the delete fails, as for a non-empty directory,
                // the existing path is kept without error.
                if (!file.mkdir()) {
                    if (file.delete()) {
                        if (!file.mkdir()) {
                            LogUtil.logDebug("ZipUtils", "doUnPack: can't create/delete dir");
                            throw new UnZipException("doUnPack: can't create/delete dir");
                        }
                    }
                }
            }

            zipInputStream.closeEntry();

            zipEntry = zipInputStream.getNextEntry();
        }

        return outputDirPath;
    }

    static File prepareOutputDir(String zipPath, String outputDirPath) throws UnZipException {
        String zipFileName = new File(zipPath).getName();

        String strippedFileName = stripExtension(zipFileName);

        String outputDirWithFileName = outputDirPath + File.separator + strippedFileName;

        File outputDir = new File(outputDirWithFileName);

        // create directory if it does not exist
        boolean dirExists = outputDir.exists();

        if (!dirExists) {
            // An existing directory is reused, so files from an earlier extraction remain unless
            // an entry overwrites them.
            outputDir.mkdirs();
        }

        return outputDir;
    }

    public static String unzipFromAssets(String zipPath, String outputDirPath) throws UnZipException{
        validatePaths(zipPath, outputDirPath);

        File outputDir = prepareOutputDir(zipPath, outputDirPath);

        // replace removes every occurrence of the marker, giving the asset-relative name, e.g.
        // @assets/pack.zip becomes pack.zip.
        String assetZipName = zipPath.replace("@assets/", "");
        try {
            try (ZipInputStream zipInputStream = new ZipInputStream(UserApp.curApp().getResources().getAssets().open(assetZipName))) {
                String canonicalPath = outputDir.getCanonicalPath();

                return extractEntries(zipInputStream, canonicalPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new UnZipException("Failed to read or write file");
        }
    }

    static void validatePaths(String zipPath, String outputDirPath) throws UnZipException {
        if (TextUtils.isEmpty(zipPath))
            throw new UnZipException("Source path Empty");

        // The output directory must already exist; only the subdirectory named after the archive
        // is created later.
        if (TextUtils.isEmpty(outputDirPath) || !(new File(outputDirPath).isDirectory()))
            throw new UnZipException("Output path Empty or not directory");
    }

    public static String unzipFile(String zipPath, String outputDirPath) throws UnZipException {
        validatePaths(zipPath, outputDirPath);

        File outputDir = prepareOutputDir(zipPath, outputDirPath);

        try {
            try (ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipPath))) {
                String canonicalPath = outputDir.getCanonicalPath();

                return extractEntries(zipInputStream, canonicalPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new UnZipException("Failed to read or write file");
        }
    }

    static String stripExtension(String str) throws UnZipException {
        int dotIndex = str.lastIndexOf(".");

        // The dot can be neither first nor last: pack.zip gives pack and a.b.zip gives a.b, while
        // .zip, pack. and pack throw.
        if (dotIndex > 0 && dotIndex < (str.length() - 1)) {
            return str.substring(0, dotIndex);
        } else {
            throw new UnZipException("FileName without extension");
        }
    }
}
