/*
 * Copies the body of a URL into a local file with HttpURLConnection. It reports success by
 * returning a fixed JSON string and returns null on any failure. Floor_Plan's DownloadFile task
 * calls it off the UI thread and parses the result.
 */
package com.dorvoza.jjs2015;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloader {

    /**
     * 1024 × 1024 bytes, used as the size of the copy buffer.
     */
    private static final int MEGABYTE = 1048576;

    /**
     * FileOutputStream overwrites the target file. Any IOException, including an HTTP error status
     * raised by getInputStream, makes this return null.
     */
    public static String downloadFile(String fileUrl, File target){
        String serverResponse = null;
        try {
            URL url = new URL(fileUrl);
            HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
            urlConnection.connect();
            InputStream inputStream = urlConnection.getInputStream();
            FileOutputStream fileOutputStream = new FileOutputStream(target);
            int bytesRead = -1;
            byte[] buffer = new byte[MEGABYTE];
            // read returns -1 at the end of the stream, which ends the loop; each chunk of up to
            // one buffer is written as it arrives.
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, bytesRead);
                Log.d("fileOutputStream.::::::::", fileOutputStream+"");
            }
            // The streams and the connection are closed here only after a complete copy.
            fileOutputStream.close();
            inputStream.close();
            urlConnection.disconnect();

            // Fixed success response returned once the file is written
            serverResponse = "{\"Response\":\"1\",\"UserId\":\"16\",\"UserName\":\"sampleuser\",\"Message\":\"success\"}";
            Log.d("response.::::::::", serverResponse+"");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null when any exception was caught, otherwise the fixed string set above.
        return serverResponse;
    }


}
