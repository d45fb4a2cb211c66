/*
 * Builds and sends a multipart user post upload on the calling thread. In mode "1" it reads only
 * the picked image's pixel size and fills postData's url, thumb, width and height from a generated
 * name. The file sent is the one at uploadUri, the text fields come from postData, and the reply
 * goes to PostResponseHandler. Unlike the sale upload, no price is sent.
 */
package com.eldarex.gapnhauvn;

import android.graphics.BitmapFactory;

import com.eldarex.gapnhauvn.data.ServerUrls;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Calendar;

class UploadUserImageRunnable implements Runnable {
    final AddUserPost owner;
    private final String mode;

    UploadUserImageRunnable(AddUserPost owner, String mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void run() {
        System.gc();
        String userName = MainApplication.getCurrentUser().username;
        File file;
        if (this.mode.compareTo("1") == 0) {
            // The name is the owner's userName followed by the current millis, e.g. "an" at 12345
            // gives "an12345".
            String tempName = new StringBuilder(String.valueOf(this.owner.userName)).append(Calendar.getInstance().getTimeInMillis()).toString();
            File photo = new File(this.owner.uploadUri.getPath());
            // If the photo is absent, the earlier url, thumb, width and height stay in postData.
            if (photo.exists()) {
                BitmapFactory.Options opt = new BitmapFactory.Options();
                // Only the bounds are decoded, so large images cost no pixel memory here.
                opt.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(photo.getAbsolutePath(), opt);
                this.owner.postImage.setTag(tempName);
                this.owner.postData.url = "http://server.example/Upload/" + userName + "/" + tempName + ".jpg";
                this.owner.postData.thumb = "http://server.example/Upload/thumb/" + userName + "/" + tempName + ".jpg";
                this.owner.postData.width = opt.outWidth;
                this.owner.postData.height = opt.outHeight;
            }
        } else {
            String photoName = this.mode.toString();
            file = new File(ServerUrls.storageFolder, new StringBuilder(String.valueOf(photoName)).append(".jpg").toString());
        }
        // This thread has no Looper, so the request runs on it synchronously.
        com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.SyncHttpClient();
        file = new File(this.owner.uploadUri.getPath());
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        try {
            params.put("pic", file);
            params.put("username", MainApplication.getCurrentUser().username);
            params.put("title", this.owner.postData.title);
            // Width and height go out as decimal strings, e.g. 480 becomes "480".
            params.put("width", new StringBuilder(String.valueOf(this.owner.postData.width)).toString());
            params.put("pk", "POST_KEY_PLACEHOLDER");
            params.put("height", new StringBuilder(String.valueOf(this.owner.postData.height)).toString());
            params.put("tagurl", this.owner.postData.tagId);
            params.put("parenttagurl", this.owner.postData.parentTagUrl);
            params.put("location", this.owner.postData.location);
        } catch (FileNotFoundException e) {
            // The handler is created only so FailureMessageToast can reach this task's owner.
            this.owner.runOnUiThread(new FailureMessageToast(new PostResponseHandler(this), "Ch\u01b0a ch\u1ecdn \u1ea3nh ..!"));
            return;
        }
        client.post("http://server.example/post/userpost", params, new PostResponseHandler(this));
    }
}
