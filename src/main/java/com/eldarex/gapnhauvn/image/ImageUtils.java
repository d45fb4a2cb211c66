/*
 * Bitmap helpers: one picks a power-of-two downsampling factor from already-decoded bounds, the
 * other fetches an image over HTTP and decodes it.
 */
package com.eldarex.gapnhauvn.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtils {

	/**
	 * Requires options.outWidth and outHeight to be filled already, as a decode with
	 * inJustDecodeBounds set does; returns 1 when the image already fits. Example: 4000x3000 with
	 * a 1000x1000 request doubles 1 to 2 to 4, where 1000 by 750 no longer exceeds the request, so
	 * 4 is returned.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			// Smallest power of 2 that brings both height and width
			// within the requested height and width.
			while ((height / inSampleSize) > reqHeight
					|| (width / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}

    /**
     * Performs blocking network I/O on the calling thread, which Android rejects on the main
     * thread; returns null when connecting or reading throws IOException, and decodeStream also
     * yields null for data it cannot decode.
     */
    public static Bitmap downloadBitmap(String imageURL) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(imageURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            connection.disconnect();
        } catch (IOException e) {
            bitmap = null;
            e.printStackTrace();
        }
        return bitmap;
    }
}
