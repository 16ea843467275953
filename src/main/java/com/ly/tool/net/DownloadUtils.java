/*
 * Downloads a URL synchronously with one shared OkHttpClient and writes the body to a file. The
 * outcome is an ApiResponse: ok on success, code 1 with the HTTP message for a non-2xx reply, code
 * 2 with the exception message on an I/O error.
 */
package com.ly.tool.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtils {
    private static final OkHttpClient okHttpClient = new OkHttpClient();

    public static ApiResponse downloadFile(String url, String filePath) {
        Request request = new Request.Builder().url(url).build();
        try {
            // execute() blocks the calling thread until the headers arrive.
            Response response = okHttpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                InputStream inputStream = response.body().byteStream();
                // The body goes to filePath + ".tmp" and is renamed only after the last byte is
                // flushed, so "a/b.apk" exists as "a/b.apk.tmp" while downloading.
                File tempFile = new File(filePath + ".tmp");
                // Creates any missing parent folders so the output stream can be opened.
                new File(tempFile.getParent()).mkdirs();
                File file = new File(filePath);
                FileOutputStream fos = new FileOutputStream(tempFile);
                byte[] buf = new byte[1024];
                int length = 0;
                while ((length = inputStream.read(buf)) != -1) {
                    fos.write(buf, 0, length);
                }
                fos.flush();
                fos.close();
                inputStream.close();
                tempFile.renameTo(file);
                return ApiResponse.ok();
            } else {
                response.close();
                return ApiResponse.fail(1, response.message());
            }
        } catch (IOException e) {
            e.printStackTrace();
            return ApiResponse.fail(2, e.getMessage());
        }
    }
}
