/*
 * Builds one stream_item_raovat view for a sale post: avatar, location, price, username, elapsed
 * time, title, a scaled main image, like and comment counts, and tags on the SMS and chat buttons.
 * The avatar and username lead to the member screen, and the image and comment controls open the
 * sale view. Building runs on whichever thread calls run(). Only the finished item goes to the UI
 * thread, through AddPostViewRunnable, which appends it to the room's postList.
 */
package com.eldarex.gapnhauvn;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldarex.gapnhauvn.image.TimeUtils;
import com.eldarex.gapnhauvn.obj.PostObj;

import java.util.Calendar;
import java.util.TimeZone;

class SalePostItemBuilder implements Runnable {
    final SalePost_Room room;
    private final boolean alreadyLiked;
    private final PostObj post;
    
    SalePostItemBuilder(SalePost_Room room, PostObj post, boolean alreadyLiked) {
        this.room = room;
        this.post = post;
        this.alreadyLiked = alreadyLiked;
    }
    
    public void run() {
        RelativeLayout newItem = (RelativeLayout) this.room.inflater
                .inflate(R.layout.stream_item_raovat, null);
        ImageView imgAvatar = (ImageView) newItem
                .findViewById(R.id.imgAvatar);
        // The avatar thumbnail is requested 64 pixels wide with rounded corners and file caching,
        // from a URL built from the poster's username.
        com.androidquery.callback.ImageOptions avatarOptions = new com.androidquery.callback.ImageOptions();
        avatarOptions.round = 32;
        avatarOptions.targetWidth = 64;
        avatarOptions.fileCache = true;
        this.room.imageLoader.id(imgAvatar)
                .image("http://media.example/Avatar/thumb/" + this.post.username + ".jpg", avatarOptions);
        ImageView icoLocation = (ImageView) newItem
                .findViewById(R.id.imgLocation);
        TextView txtLocation = (TextView) newItem
                .findViewById(R.id.txtLocation);
        // The location icon and text are made VISIBLE for every post.
        icoLocation.setVisibility(View.VISIBLE);
        txtLocation.setVisibility(View.VISIBLE);
        txtLocation.setText(this.post.location);
        TextView txtPrice = (TextView) newItem
                .findViewById(R.id.txtPrice);
        // The price is formatted by MainApplication.formatNumber, bolded through Html.fromHtml and
        // followed by the VND label.
        txtPrice.setText(Html.fromHtml("<b>"
                + MainApplication.formatNumber(Long.valueOf(this.post.price))
                + "</b> VND"));
        imgAvatar.setOnClickListener(new PostAvatarClick(this, this.post));
        TextView txtTag = (TextView) newItem
                .findViewById(R.id.txtTagInfo);
        // The tag info label, and the note title below, are hidden for every post in this stream.
        txtTag.setVisibility(View.GONE);
        TextView txtUsername = (TextView) newItem
                .findViewById(R.id.username);
        txtUsername.setText(this.post.username);
        txtUsername.setOnClickListener(new PostUsernameClick(this, this.post));
        TextView txtDate = (TextView) newItem
                .findViewById(R.id.postedDate);
        // The date reads "+" followed by the elapsed time from postedTime to the current GMT time
        // in milliseconds.
        txtDate.setText("+" + TimeUtils
                .formatElapsed(this.post.postedTime,
                        Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                                .getTimeInMillis()));

        TextView imgTitle = (TextView) newItem
                .findViewById(R.id.imgTitle);
        TextView noteTitle = (TextView) newItem
                .findViewById(R.id.noteTitle);
        RelativeLayout imgWrapper = (RelativeLayout) newItem
                .findViewById(R.id.imgWrapper);
        noteTitle.setVisibility(View.GONE);

        imgTitle.setText(this.post.title);
        // The main image view is created in code, not taken from the layout, and its click opens
        // the sale view.
        ImageView imageSlot = new ImageView(this.room
                .getApplicationContext());
        imageSlot.setOnClickListener(new SalePostClickListener(this, this.post));
        // The width is the screen width less 24 px, and the height keeps the post's aspect ratio.
        // For example, a 600x400 image on a 1080-wide screen gives 1056 wide and 400*1056/600 =
        // 704 high. Multiplying before dividing keeps precision. this.post.width must not be 0, or the
        // division throws ArithmeticException.
        int imgWidth = MainApplication.getScreenWidth() - 24;
        int imgHeight = this.post.height * imgWidth
                / this.post.width;
        imageSlot.setLayoutParams(new RelativeLayout.LayoutParams(imgWidth,
                imgHeight));
        imageSlot.setAdjustViewBounds(true);
        imageSlot.setScaleType(ImageView.ScaleType.FIT_XY);
        imgWrapper.addView(imageSlot);
        com.androidquery.callback.ImageOptions imgOptions = new com.androidquery.callback.ImageOptions();
        // The main image is cached on file only and loaded at the computed width with ratio
        // height/width; for 1056x704 the ratio is 704/1056, about 0.667.
        imgOptions.memCache = false;
        imgOptions.fileCache = true;
        imgOptions.targetWidth = imgWidth;
        imgOptions.ratio = imgHeight / (float) imgWidth;
        imgOptions.animation = com.androidquery.AQuery.FADE_IN;
        imgOptions.fallback = 0;
        this.room.imageLoader.id(imageSlot).image(this.post.url, imgOptions);
        // menuParams gives the whole item full width, wrapped height and 7-pixel margins. They are
        // applied just before the item is posted.
        LinearLayout.LayoutParams menuParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ImageView lblLike = (ImageView) newItem
                .findViewById(R.id.imgLike);
        TextView txtLikeCount = (TextView) newItem
                .findViewById(R.id.item_like_count);
        // The like count at build time is kept as a tag, and LikeSalePostSuccessRunnable shows
        // tag + 1 after a like.
        txtLikeCount.setTag(Integer.valueOf(this.post.likeCount));
        txtLikeCount.setText(new StringBuilder(String.valueOf(this.post.likeCount))
                .toString());
        // The like icon carries the post id as its tag. This method sets no like listener, and for
        // a liked post it clears any listener.
        lblLike.setTag(Integer.valueOf(this.post.id));
        // An already-liked post gets the red count background and no click listener. This is the
        // same state LikeSalePostSuccessRunnable sets after a successful like.
        if(this.alreadyLiked) {
            txtLikeCount.setBackgroundResource(R.drawable.indicator_bg_red_small);
            lblLike.setOnClickListener(null);
        }

        ImageView lblComment = (ImageView) newItem
                .findViewById(R.id.imgComment);
        TextView txtCommentCount = (TextView) newItem
                .findViewById(R.id.item_comment_count);
        // The comment count label and the comment icon both open the sale view, as the main image
        // does.
        txtCommentCount.setText(new StringBuilder(String
                .valueOf(this.post.commentCount)).toString());
        txtCommentCount.setOnClickListener(new SalePostClickListener(this, this.post));
        lblComment.setOnClickListener(new SalePostClickListener(this, this.post));
        ImageView btnSMS = (ImageView) newItem
                .findViewById(R.id.imgSMS);
        // The SMS button's tag is the whole PostObj, while the chat button's tag is only the
        // username.
        btnSMS.setTag(this.post);
        ImageView btnChat = (ImageView) newItem
                .findViewById(R.id.imgChat);
        btnChat.setTag(this.post.username);
        menuParams.setMargins(7, 7, 7, 7);
        newItem.setLayoutParams(menuParams);
        // Only this step changes the live view hierarchy, so it is posted to the UI thread.
        this.room.runOnUiThread(new AddPostViewRunnable(this, newItem));
    }
}
