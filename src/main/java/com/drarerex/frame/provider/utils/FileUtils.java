/*
 * Static file helpers for an Android app. They parse a JSON asset with Gson, write and read text
 * files either at a path or in app-private storage, and zip a file or a folder tree. They also
 * create directories and recursively delete the app cache or data directories. Failures are logged
 * and reported as a null, "" or false result rather than thrown.
 */
package com.drarerex.frame.provider.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtils {
    private static final String TAG = "FileUtils";

    private static final String COMMON_CONFIG_FILE_NAME_PREFIX = "config";
    private static final String COMMON_CONFIG_FILE_NAME_SUFFIX = ".txt";

    private static final int BUFFER = 2048;

    /**
     * Returns null when the asset cannot be opened or read; Gson's own parse exceptions are not
     * caught here.
     */
    public static <ResultT> ResultT getObjectFromJsonFile(final Context context,
                                                          final Gson gson,
                                                          final Class<ResultT> result,
                                                          final String filePath) {

        ResultT objResult = null;
        try {
            InputStream is = context.getAssets().open(filePath);
            // The buffer is sized from available() and filled in place; the text is decoded as
            // UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            while ((is.read(buffer)) != -1) {
            }
            is.close();
            String json = new String(buffer, "UTF-8");
            objResult = gson.fromJson(json, result);
        } catch (IOException e) {
            BreadcrumbHelper.e(TAG, "getObjectFromJsonFile: ", e);
        }

        return objResult;
    }

    public static void writeToFile(final Context pContext, final String pFilePath, final String data) {
        writeToFile(pContext, pFilePath, data, false);
    }

    /**
     * With isPrivate true, pFilePath is ignored and data always goes to "config.txt" in
     * app-private storage, replacing its contents; otherwise the file at pFilePath is overwritten.
     */
    public static void writeToFile(final Context pContext, final String pFilePath, final String data, final boolean isPrivate) {
        Logger.d(TAG, "writeToFile() called with: context = [" + pContext + "], path = [" + pFilePath + "], data = [" + data + "], isPrivate = [" + isPrivate + "]");
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(isPrivate ?
                    pContext.openFileOutput(COMMON_CONFIG_FILE_NAME_PREFIX + COMMON_CONFIG_FILE_NAME_SUFFIX, Context.MODE_PRIVATE) :
                    new FileOutputStream(new File(pFilePath)));
            outputStreamWriter.write(data);
            outputStreamWriter.close();
        } catch (IOException e) {
            BreadcrumbHelper.e(TAG, "File write failed: ", e);
        }
    }

    public static String readFromFile(final Context pContext, final String pFilePath) {
        return readFromFile(pContext, pFilePath, false);
    }

    public static String readFromFile(final Context pContext, final String pFilePath, final boolean isPrivate) {
        String ret = "";

        try {
            // With isPrivate true, pFilePath is a name inside app-private storage, not a full
            // path.
            InputStream inputStream = isPrivate ?
                    pContext.openFileInput(pFilePath) :
                    new FileInputStream(new File(pFilePath));

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                while ((receiveString = bufferedReader.readLine()) != null) {
                    // readLine strips line terminators, so lines are joined with no separator
                    // between them.
                    stringBuilder.append(receiveString);
                }
                inputStream.close();
                ret = stringBuilder.toString();
            }
        } catch (FileNotFoundException e) {
            BreadcrumbHelper.e(TAG, "File not found: ", e);
        } catch (IOException e) {
            BreadcrumbHelper.e(TAG, "Can not read file: ", e);
        }

        // Returns "" when the file is missing or unreadable, the same result as an empty file.
        return ret;
    }


    /**
     * Returns true once the archive is written and closed, and false on any exception after
     * printing its stack trace.
     */
    public static boolean zipFileAtPath(final String sourcePath, final String toLocation) {
        File sourceFile = new File(sourcePath);
        try {
            BufferedInputStream origin = null;
            FileOutputStream dest = new FileOutputStream(toLocation);
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
                    dest));
            if (sourceFile.isDirectory()) {
                // Entry names are taken relative to the folder's parent, so the folder name stays
                // in each path: zipping /a/b puts /a/b/c.txt in as "/b/c.txt".
                zipSubFolder(out, sourceFile, sourceFile.getParent().length());
            } else {
                byte data[] = new byte[BUFFER];
                FileInputStream fi = new FileInputStream(sourcePath);
                origin = new BufferedInputStream(fi, BUFFER);
                // A single file goes in under just its last path segment, with no folders.
                ZipEntry entry = new ZipEntry(getLastPathComponent(sourcePath));
                entry.setTime(sourceFile.lastModified()); // to keep modification time after unzipping
                out.putNextEntry(entry);
                int count;
                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
            }
            out.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Recurses depth-first and adds only files; empty folders produce no entries.
     */
    private static void zipSubFolder(ZipOutputStream out, File folder, int basePathLength) throws IOException {

        for (final File file : folder.listFiles()) {
            if (file.isDirectory()) {
                zipSubFolder(out, file, basePathLength);
            } else {
                byte data[] = new byte[BUFFER];
                String unmodifiedFilePath = file.getPath();
                String relativePath = unmodifiedFilePath
                        .substring(basePathLength);
                FileInputStream fi = new FileInputStream(unmodifiedFilePath);
                BufferedInputStream origin = new BufferedInputStream(fi, BUFFER);
                ZipEntry entry = new ZipEntry(relativePath);
                entry.setTime(file.lastModified()); // to keep modification time after unzipping
                out.putNextEntry(entry);
                int count;
                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
                origin.close();
            }
        }
    }

    public static String getLastPathComponent(String filePath) {
        // On "dir/sub/name.txt" this returns "name.txt"; a path without "/" comes back whole.
        String[] segments = filePath.split("/");
        if (segments.length == 0)
            return "";
        String lastPathComponent = segments[segments.length - 1];
        return lastPathComponent;
    }

    /**
     * mkdirs also creates any missing parents; the result is only logged, so callers are not told
     * about a failure.
     */
    public static void checkDirectory(String pPath) {
        File file = new File(pPath);
        if (!file.exists()) {
            Logger.d(TAG, "checkDirectory: directory is created: " + file.mkdirs());
        }
    }

    /**
     * Children are deleted before their folder, because a non-empty directory cannot be deleted;
     * the first failure stops the walk and returns false.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles())
                if (!deleteRecursive(child)) {
                    return false;
                }
        }
        boolean isDeleted = fileOrDirectory.delete();
        Logger.d(TAG, "deleteRecursive: isDeleted: " + isDeleted);
        return isDeleted;

    }

    /**
     * synchronized, like clearApplicationData, so the two clears on this class never run at the
     * same time.
     */
    public synchronized static boolean clearApplicationCache(final Context pContext) {
        try {
            return deleteRecursive(pContext.getCacheDir());
        } catch (Exception e) {
            Logger.e(TAG, "clearCache: ", e);
            return false;
        }
    }

    public synchronized static boolean clearApplicationData(final Context pContext) {
        File cacheDirectory = pContext.getCacheDir();
        // The parent of the cache directory is taken as the app's data root.
        File applicationDirectory = new File(cacheDirectory.getParent());
        if (applicationDirectory.exists()) {
            String[] fileNames = applicationDirectory.list();
            for (String fileName : fileNames) {
                // The "lib" entry is kept, and every other top-level entry, including the cache
                // directory itself, is deleted; the first entry that fails returns false, leaving
                // later entries in place.
                if (!fileName.equals("lib")) {
                    if (!deleteRecursive(new File(applicationDirectory, fileName))) {
                        return false;
                    }
                }
            }
            return true;
        } else {
            return false;
        }
    }
}
