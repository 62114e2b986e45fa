/*
 * Downloads a URL into a file by reading the whole response into one byte array sized from the
 * reported content length, then writing that array to disk. Any exception is logged and swallowed,
 * so callers get no signal of failure.
 */
package com.drarerex.frame.provider.utils;

import com.drarerex.frame.provider.helper.Logger;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloader {
    private static final String TAG = "FileDownloader";

    public static void downloadFile(String pStringUrl, String pFilePath) {
        downloadFile(pStringUrl, new File(pFilePath));
    }


    public static void downloadFile(String pStringUrl, File pFileForDownloading) {

        try {
            URL myUrl = new URL(pStringUrl);
            URLConnection conn = myUrl.openConnection();
            // The array below is sized from this value, so the server must report a content length
            // for the download to succeed.
            int fileLength = conn.getContentLength();//size of a file
            byte[] buffer;
            try (DataInputStream stream = new DataInputStream(myUrl.openStream())) {

                buffer = new byte[fileLength];
                // readFully blocks until exactly fileLength bytes have arrived, or throws
                // EOFException if the stream ends sooner.
                stream.readFully(buffer);
            }

            // The file is only created once the download has fully finished, so an exception
            // during reading leaves nothing on disk.
            try (DataOutputStream fos = new DataOutputStream(new FileOutputStream(pFileForDownloading))) {
                fos.write(buffer);
                fos.flush();
            }
        } catch (Exception e) {
            Logger.e(TAG, "downloadFile: ", e);
        }
    }
}
