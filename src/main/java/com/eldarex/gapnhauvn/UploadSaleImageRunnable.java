/*
 * Builds and sends a multipart sale post upload on the calling thread. In mode "1" it reads only
 * the picked image's pixel size and fills the post's url, thumb, width and height from a generated
 * name. The file actually sent is the one at uploadUri, the text fields come from the post object,
 * and the reply goes to UploadResponseHandler. If the file cannot be opened, nothing is sent and
 * an error is shown on the UI thread instead.
 */
package com.eldarex.gapnhauvn;

import android.graphics.BitmapFactory;

import com.eldarex.gapnhauvn.data.ServerUrls;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Calendar;

class UploadSaleImageRunnable implements Runnable {
    final AddSalePost post;
    private final String mode;

    UploadSaleImageRunnable(AddSalePost post, String mode) {
        this.post = post;
        this.mode = mode;
    }

    @Override
    public void run() {
        System.gc();
        String userName = MainApplication.getCurrentUser().username;
        File file;
        if (this.mode.compareTo("1") == 0) {
            // The name is the post's username followed by the current millis, e.g. "an" at 12345
            // gives "an12345".
            String tempName = new StringBuilder(String.valueOf(this.post.username)).append(Calendar.getInstance().getTimeInMillis()).toString();
            File photo = new File(this.post.uploadUri.getPath());
            // If the photo is absent, url, thumb, width and height keep their earlier values.
            if (photo.exists()) {
                BitmapFactory.Options opt = new BitmapFactory.Options();
                // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and
                // allocates no pixels.
                opt.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(photo.getAbsolutePath(), opt);
                this.post.postImage.setTag(tempName);
                this.post.post.url = "http://server.example/Upload/" + userName + "/" + tempName + ".jpg";
                this.post.post.thumb = "http://server.example/Upload/thumb/" + userName + "/" + tempName + ".jpg";
                this.post.post.width = opt.outWidth;
                this.post.post.height = opt.outHeight;
            }
        } else {
            file = new File(ServerUrls.storageFolder, new StringBuilder(String.valueOf(this.mode.toString())).append(".jpg").toString());
        }
        // This thread has no Looper, so the request runs on it synchronously.
        com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.SyncHttpClient();
        file = new File(this.post.uploadUri.getPath());
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        try {
            params.put("pic", file);
            params.put("username", MainApplication.getCurrentUser().username);
            params.put("title", this.post.post.title);
            // Numbers are sent as decimal strings, e.g. a width of 640 becomes "640".
            params.put("width", new StringBuilder(String.valueOf(this.post.post.width)).toString());
            params.put("pk", "POST_KEY_PLACEHOLDER");
            params.put("height", new StringBuilder(String.valueOf(this.post.post.height)).toString());
            params.put("tagurl", this.post.post.tagId);
            params.put("parenttagurl", this.post.post.parentTagUrl);
            params.put("location", this.post.post.location);
            params.put("price", new StringBuilder(String.valueOf(this.post.post.price)).toString());
        } catch (FileNotFoundException e) {
            // A fresh handler is built only so the error runnable can reach this task.
            this.post.runOnUiThread(new SaleUploadErrorRunnable(new UploadResponseHandler(this), "Ch\u01b0a ch\u1ecdn \u1ea3nh ..!"));
            return;
        }
        client.post("http://server.example/post/userpost", params, new UploadResponseHandler(this));
    }
}
