package com.eldarex.gapnhauvn.image;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkUtils {

    /**
     * HTTP GET of url; returns the body as UTF-8 text, or "" when the request fails. Blocks on
     * network I/O, so call it off the main thread.
     */
    public static String getContent(String url) {
        String content = "";
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream inputStream = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = inputStream.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            inputStream.close();
            content = body.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }
}
