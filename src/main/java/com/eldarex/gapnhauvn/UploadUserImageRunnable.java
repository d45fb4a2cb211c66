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
        String userName = MainApplication.getCurrentUser().userName;
        File file;
        if (this.mode.compareTo("1") == 0) {
            String tempName = new StringBuilder(String.valueOf(this.owner.userName)).append(Calendar.getInstance().getTimeInMillis()).toString();
            File photo = new File(this.owner.uploadUri.getPath());
            if (photo.exists()) {
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(photo.getAbsolutePath(), opt);
                this.owner.postImage.setTag(tempName);
                this.owner.postData.imageUrl = "http://server.example/Upload/" + userName + "/" + tempName + ".jpg";
                this.owner.postData.thumbUrl = "http://server.example/Upload/thumb/" + userName + "/" + tempName + ".jpg";
                this.owner.postData.width = opt.outWidth;
                this.owner.postData.height = opt.outHeight;
            }
        } else {
            String photoName = this.mode.toString();
            file = new File(ServerUrls.storageFolder, new StringBuilder(String.valueOf(photoName)).append(".jpg").toString());
        }
        com.b.a.a.a_2 client = new com.b.a.a.a_2();
        file = new File(this.owner.uploadUri.getPath());
        com.b.a.a.k params = new com.b.a.a.k();
        try {
            params.a("pic", file);
            params.a("username", MainApplication.getCurrentUser().userName);
            params.a("title", this.owner.postData.title);
            params.a("width", new StringBuilder(String.valueOf(this.owner.postData.width)).toString());
            params.a("pk", "POST_KEY_PLACEHOLDER");
            params.a("height", new StringBuilder(String.valueOf(this.owner.postData.height)).toString());
            params.a("tagurl", this.owner.postData.tagUrl);
            params.a("parenttagurl", this.owner.postData.parentTagUrl);
            params.a("location", this.owner.postData.location);
        } catch (FileNotFoundException e) {
        }
        client.a("http://server.example/post/userpost", params, new PostResponseHandler(this));
    }
}
