/*
 * Shrinks a captured photo and uploads it to the chat guest on a background thread. It reads the
 * image size first, decodes a subsampled bitmap, scales it so the longest side is 480 pixels and
 * writes it back over the same file as PNG. The file is then posted together with the sender and
 * receiver names, and ImageUploadHandler handles the reply on this same thread.
 */
package com.eldarex.gapnhauvn;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class ImageUploadTask implements Runnable {
	final ChatBox chatBox;
	ImageUploadTask(ChatBox chatBox) {
		this.chatBox = chatBox;
	}

	@Override
	public void run() {
		File fImage = new File(ChatBox.outputFileUri.getPath());
		// If the file is missing, resizing is skipped but the upload is still attempted.
		if (fImage.exists()) {
			// neu ton tai thi tiep tuc
			BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
			bitmapOptions.inJustDecodeBounds = true;
			// With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
			// are allocated.
			BitmapFactory.decodeFile(fImage.getAbsolutePath(),bitmapOptions);
			int imageWidth = bitmapOptions.outWidth;
			int imageHeight = bitmapOptions.outHeight;
			// Determine the target size, longest side 480
			int bWidth = 480;
			int bHeight = 480;
			// The aspect ratio is kept with integer math. 1920x1080 becomes 480x270, 1080x1920
			// becomes 270x480, and a square image takes the else branch to 480x480.
			if (imageWidth > imageHeight){
				bHeight = imageHeight*bWidth/imageWidth;
			}
			else {
				bWidth = imageWidth*bHeight/imageHeight;
			}
			bitmapOptions.inSampleSize = com.eldarex.gapnhauvn.image.ImageUtils.calculateInSampleSize(bitmapOptions,480,480);
			if (bitmapOptions.inSampleSize > 1){
				// Lowering the sample size by one decodes at a higher resolution than the helper
				// chose, and the exact resize is left to createScaledBitmap.
				bitmapOptions.inSampleSize -= 1;
			}
			bitmapOptions.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(fImage.getAbsolutePath(), bitmapOptions);
			// Passing true turns on bilinear filtering, which gives smoother downscaling.
			Bitmap returnBmp = Bitmap.createScaledBitmap(bitmap, bWidth, bHeight, true);
			FileOutputStream streamOut;
			try{
				streamOut = new FileOutputStream(fImage);
				 // Compress and write the output to the file
				returnBmp.compress(Bitmap.CompressFormat.PNG, 100, streamOut);
				streamOut.flush();
				streamOut.close();
			}
			catch(FileNotFoundException fex){

			}
			catch(IOException ioex){

			}
		}
		// This thread has no Looper, so the request runs on it synchronously.
		com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.SyncHttpClient();
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		try {
			params.put("pic", fImage);
			params.put("f_user", MainApplication.getCurrentUser().username);
			params.put("t_user", this.chatBox.guest);
			params.put("pk", "YOUR_POST_KEY");
		} catch (FileNotFoundException fe) {

		}
		// The handler's callbacks run synchronously before post returns.
		client.post("http://chatapp.example/post/SendImageIM", params, new ImageUploadHandler(this));
	}

}
