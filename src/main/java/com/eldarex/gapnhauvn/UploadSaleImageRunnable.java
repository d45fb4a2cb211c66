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
        String userName = MainApplication.getCurrentUser().userName;
        File file;
        if (this.mode.compareTo("1") == 0) {
            String tempName = new StringBuilder(String.valueOf(this.post.username)).append(Calendar.getInstance().getTimeInMillis()).toString();
            File photo = new File(this.post.uploadUri.getPath());
            if (photo.exists()) {
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(photo.getAbsolutePath(), opt);
                this.post.postImage.setTag(tempName);
                this.post.post.imageUrl = "http://server.example/Upload/" + userName + "/" + tempName + ".jpg";
                this.post.post.thumbUrl = "http://server.example/Upload/thumb/" + userName + "/" + tempName + ".jpg";
                this.post.post.width = opt.outWidth;
                this.post.post.height = opt.outHeight;
            }
        } else {
            String photoName = this.mode.toString();
            file = new File(ServerUrls.storageFolder, new StringBuilder(String.valueOf(photoName)).append(".jpg").toString());
        }
        com.b.a.a.a_2 client = new com.b.a.a.a_2();
        file = new File(this.post.uploadUri.getPath());
        com.b.a.a.k params = new com.b.a.a.k();
        try {
            params.a("pic", file);
            params.a("username", MainApplication.getCurrentUser().userName);
            params.a("title", this.post.post.title);
            params.a("width", new StringBuilder(String.valueOf(this.post.post.width)).toString());
            params.a("pk", "POST_KEY_PLACEHOLDER");
            params.a("height", new StringBuilder(String.valueOf(this.post.post.height)).toString());
            params.a("tagurl", this.post.post.tagUrl);
            params.a("parenttagurl", this.post.post.parentTagUrl);
            params.a("location", this.post.post.location);
            params.a("price", new StringBuilder(String.valueOf(this.post.post.price)).toString());
        } catch (FileNotFoundException e) {
        }
        client.a("http://server.example/post/userpost", params, new UploadResponseHandler(this));
    }
}
