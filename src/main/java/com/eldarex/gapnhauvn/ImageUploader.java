/*
 * Shrinks the captured photo in place so its longer side equals the gift screen's maximum size. It
 * then posts the photo with the sender and recipient names in one blocking request, and
 * ImageUploadResponseHandler handles the reply.
 */
package com.eldarex.gapnhauvn;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.eldarex.gapnhauvn.image.ImageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class ImageUploader implements Runnable {

	final MyGift gift;
	
	ImageUploader(MyGift gift)
	{
		this.gift = gift;
	}
	
	@Override
	public void run() {
		
		File sourceFile = new File(gift.outputUri.getPath());
		if (sourceFile.exists())		
		{
			final int MAX_IMG_SIZE = gift.maxImageSize;
			BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
			// This first decode reads only the dimensions and allocates no pixels.
			bitmapOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), bitmapOptions);
			int imageWidth = bitmapOptions.outWidth;
			int imageHeight = bitmapOptions.outHeight;
			int scaledWidth = 0;
			int scaledHeight = 0;
			// With a maximum of 1024, a 4000 by 3000 shot scales to 1024 by 768 and a 3000 by 4000
			// shot to 768 by 1024; square images take the else branch.
			if (imageWidth > imageHeight)
			{
				scaledWidth = MAX_IMG_SIZE;
				scaledHeight = imageHeight * scaledWidth / imageWidth;
			} else {
				scaledHeight = MAX_IMG_SIZE;
				scaledWidth = imageWidth * scaledHeight / imageHeight;
			}
			
			bitmapOptions.inSampleSize = ImageUtils.calculateInSampleSize(bitmapOptions, MAX_IMG_SIZE, MAX_IMG_SIZE);
			// A factor above 1 is lowered by one, which asks the decoder for less subsampling
			// before the exact resize below.
			if (bitmapOptions.inSampleSize > 1)
				bitmapOptions.inSampleSize--;						
			bitmapOptions.inJustDecodeBounds = false;
			
			Bitmap loadedImage = BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), bitmapOptions);
			Bitmap scaledImage = Bitmap.createScaledBitmap(loadedImage, scaledWidth, scaledHeight, true);							
			try {
				// The resized image overwrites the source file as PNG, so the upload sends the
				// resized copy; write errors are ignored.
				FileOutputStream out = new FileOutputStream(sourceFile);
			    scaledImage.compress(Bitmap.CompressFormat.PNG, 100, out);
			    out.flush();
			    out.close();
		    }
			catch (FileNotFoundException e) {
		    } catch (IOException e) {}
		}
		
		// This thread has no Looper, so the request runs on it synchronously.
		com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.SyncHttpClient();
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		try {
			// If the file is missing, this put throws, which ends the run with an error toast and
			// no request.
			params.put("pic", sourceFile);
			params.put("f_user", MainApplication.getCurrentUser().username);
			params.put("t_user", gift.tag);
			params.put("pk", "PASS_KEY_PLACEHOLDER");
		} catch (FileNotFoundException e) {
			gift.runOnUiThread(new UploadErrorRunnable(new ImageUploadResponseHandler(this), "Ch\u01b0a ch\u1ecdn \u1ea3nh ..!"));
			return;
		}

		client.post("http://app.example/post/SendImageIM", params, new ImageUploadResponseHandler(this));	
	}
}
