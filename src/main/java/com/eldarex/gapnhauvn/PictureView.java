/*
 * Shows a single post: its picture, owner avatar, title and comment thread, with a field for
 * adding a comment. onCreate rebuilds the post from the "picBunble" extras, loads a thumbnail,
 * then the full picture with that thumbnail as a preview, and starts a LoadCommentsTask thread.
 * showComment turns one Record into a comment row appended to commentWrapper, using the record's
 * title as the commenter's name and its url as the message. AddComment and openchat are click
 * handlers: the first builds a Record and posts it on a PostCommentTask thread, and the second
 * reads the commenter name that showComment stored as a view tag.
 */
package com.eldarex.gapnhauvn;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.google.analytics.tracking.android.EasyTracker;
import com.eldarex.gapnhauvn.front_component.NotificationTitleActivity;
import com.eldarex.gapnhauvn.image.TimeUtils;
import com.eldarex.gapnhauvn.obj.PostObj;
import com.eldarex.gapnhauvn.obj.Record;

import java.util.Calendar;
import java.util.TimeZone;

public class PictureView extends NotificationTitleActivity {

    Context appContext;
    Thread loaderThread;
    AQuery imageLoader;
    String username;

    //comment input
    EditText commentInput;
    ProgressDialog progressDialog = null;
    LinearLayout commentWrapper;
    //other
    PostObj picture;
    LayoutInflater inflater;
    ScrollView mainScroll;

    /**
     * Builds a row from comment_item and appends it after existing rows, so comments appear in the
     * order this is called.
     */
    void showComment(Record chat) {
        View rowView = inflater.inflate(R.layout.comment_item, null);
        //avatar
        ImageView imgAvatar = (ImageView) rowView.findViewById(R.id.imgAvatar);
        String avatarUrl = "http://media.example/Avatar/thumb/" + chat.title + ".jpg";

        ImageOptions options = new ImageOptions();
        options.animation = 0;
        // AQuery rounds the corners by 32 px, half the 64 px target width, so a square avatar is
        // drawn as a circle.
        options.round = 32;
        options.targetWidth = 64;
        // Avatars are cached on disk only, not in memory.
        options.memCache = false;
        options.fileCache = true;
        imageLoader.id(imgAvatar).image(avatarUrl, options);
        imgAvatar.setOnClickListener(new OpenProfileListener(this, chat));
        //message body
        TextView cmsg = (TextView) rowView.findViewById(R.id.messageText);
        cmsg.setText(chat.url);

        //timestamp

        long timestamp = chat.timestamp;
        TextView cmsgTime = (TextView) rowView.findViewById(R.id.message_posted_date);

        // Both values are epoch milliseconds. The elapsed time between them is shown with a
        // leading "+".
        long currentTime = Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis();

        cmsgTime.setText("+" + TimeUtils.formatElapsed(timestamp, currentTime));

        TextView textView = (TextView) rowView.findViewById(R.id.textChat);
        // Tagging both chat views with the commenter name lets openchat work from whichever one is
        // tapped.
        textView.setTag(chat.title);

        ImageView imgChat = (ImageView) rowView.findViewById(R.id.ico_chat);
        imgChat.setTag(chat.title);

        // Full-width row with its height following its content.
        LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        rp.setMargins(10, 10, 5, 5);
        //add view
        commentWrapper.addView(rowView, commentWrapper.getChildCount(), rp);
    }

    //this thread loads the comments of the picture
    private Runnable createLoadCommentsTask() {
        return new LoadCommentsTask(this);
    }


    //comment

    public void AddComment(View v) {
        // Trimming makes input that is only spaces count as empty, which triggers the toast
        // instead of a post.
        String mess = commentInput.getText().toString().trim();
        if (mess.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Ch\u01b0a nh\u1eadp l\u1eddi nh\u1eafn", Toast.LENGTH_SHORT).show();
        } else {
            //empty edittext input
            commentInput.setText("");

            //add new comment 
            progressDialog = ProgressDialog.show(PictureView.this, "", "\u0110ang g\u01b0\u0309i ...", true);
            // The timestamp is taken now on the device. The record is sent on a background thread
            // while the progress dialog stays up.
            Record newComment = new Record(0, picture.id, username, mess, Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis());
            new Thread(new PostCommentTask(this, newComment)).start();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();

        //service stuff
        appContext = this.getApplicationContext();

        //loader stuff
        imageLoader = new AQuery(this);

        //inflater
        username = "";
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        setContentView(R.layout.picture_view);

        mainScroll = (ScrollView) findViewById(R.id.mainScrollview);

        // Without extras the post keeps its default field values and username stays "".
        picture = new PostObj();
        //get bundle
        if (extras != null) {
            // Read under the key exactly as spelled here, so the sender must use the same key.
            Bundle b = extras.getBundle("picBunble");
            picture.id = b.getInt("id");
            picture.username = b.getString("username");
            picture.title = b.getString("title");
            picture.url = b.getString("url");
            picture.thumb = b.getString("thumb");

            picture.height = b.getInt("height");
            picture.width = b.getInt("width");

            username = extras.getString("username");
        }

        ImageView imgMainpic = (ImageView) findViewById(R.id.imgMainpic);
        commentWrapper = (LinearLayout) findViewById(R.id.listCommentWrapper);

        String thumbUrl = picture.thumb;

        // Returns null when the thumbnail is not cached yet. In that case it is fetched into the
        // view first, caching it in memory and on disk.
        Bitmap thumb = imageLoader.getCachedImage(thumbUrl);
        if (thumb == null) {
            imageLoader.id(imgMainpic).image(thumbUrl, true, true);
        }


        // Full-size load at screen width without memory caching. The cached thumbnail, possibly
        // null, is the preview, imgholder_big is the fallback, and the picture fades in.
        imageLoader.id(imgMainpic).image(
                picture.url,
                false,
                true,
                MainApplication.getScreenWidth(),
                R.drawable.imgholder_big,
                thumb,
                AQuery.FADE_IN);

        LinearLayout imgHolder = (LinearLayout) findViewById(R.id.imgholder_wrapper);
        // The holder is scaled to screen width and keeps the picture's aspect ratio. For example
        // 600x800 on a 480 px screen gives 800 * 480 / 600 = 640. Multiplying before dividing
        // keeps precision. A note post has no picture (width 0): its holder gets no height.
        imgHolder.setLayoutParams(new LinearLayout.LayoutParams(
                MainApplication.getScreenWidth(),
                picture.width == 0 ? 0 : picture.height * MainApplication.getScreenWidth() / picture.width));

        usernameView.setText(picture.username);
        ((TextView) findViewById(R.id.txtTitle)).setText(picture.title);

        // text comment input
        commentInput = (EditText) findViewById(R.id.txtComment);
        // Key handling for the comment field is done by PictureViewKeyListener, which receives
        // this activity.
        commentInput.setOnKeyListener(new PictureViewKeyListener(this));
        //avatar


        ImageView imgAvatar_Owner = (ImageView) findViewById(R.id.imgAvatar_Owner);
        String avatarUrl_Owner = "http://media.example/Avatar/thumb/" + picture.username + ".jpg";

        ImageOptions options = new ImageOptions();
        options.animation = 0;
        options.round = 32;
        options.targetWidth = 64;
        options.memCache = false;
        options.fileCache = true;
        imageLoader.id(imgAvatar_Owner).image(avatarUrl_Owner, options);


        //start thread

        loaderThread = new Thread(createLoadCommentsTask());
        loaderThread.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    /**
     * The tag holds a commenter name set in showComment.
     */
    public void openchat(View v) {
        String openChatUserName = v.getTag().toString();
        //go to profile
        if (MainApplication.getCurrentUser().username.compareTo(openChatUserName) == 0) {
            // compareTo returning 0 means the name matches the current user exactly, so the user's
            // own profile opens instead of a chat with themself.
            Intent intent = new Intent(PictureView.this, MemberProfile.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.putExtra("username", openChatUserName); // private profile
            startActivity(intent);
        } else {
            Intent intent = new Intent(PictureView.this, ChatBox.class);
            intent.putExtra("username", openChatUserName);
            startActivity(intent);
        }
    }
}
