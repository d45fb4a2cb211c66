/*
 * Holds a storage folder path, built once at class load from the external storage root, and two
 * mutable endpoint URL strings.
 */
package com.eldarex.gapnhauvn.data;

import android.os.Environment;

import java.io.File;

public class ServerUrls {

    public static final String storageFolder = Environment.getExternalStorageDirectory() + File.separator + "Gapnhau";
    public static String registerFbUrl = "https://server.example/post/registerFB";
    public static String upAppUrl = "https://server.example/post/upApp";

}
