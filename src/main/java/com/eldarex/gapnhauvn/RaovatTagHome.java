/*
 * A screen with two tabs. Tab 0 lists posts, loaded by TagLoadTask on a background thread; tab 1
 * shows a fixed list of categories built once in onCreate, each row holding its own TagObj.
 * switchTab moves between them and starts loading for the posts tab. onResume starts ReloadTask,
 * uses a stored lastreloadslist timestamp to decide whether posts reload, and forces the posts tab
 * on the first resume. The rest routes row actions: opening a post, member or chat, liking,
 * creating a post, and sharing a post by SMS through a contact picker.
 */
package com.eldarex.gapnhauvn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.androidquery.AQuery;
import com.eldarex.gapnhauvn.front_component.BottomHorizontalActionMenu;
import com.eldarex.gapnhauvn.data.SampleData;
import com.eldarex.gapnhauvn.front_component.ProgressWheel;
import com.eldarex.gapnhauvn.obj.KeyValuePair;
import com.eldarex.gapnhauvn.obj.PostObj;
import com.eldarex.gapnhauvn.obj.Setting;
import com.eldarex.gapnhauvn.obj.TagObj;
import com.eldarex.gapnhauvn.obj.UserProfile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class RaovatTagHome extends com.eldarex.gapnhauvn.front_component.NotificationTitleButtonsActivity {

    TextView rightTab, leftTab;
    LinearLayout postList, tagWrapper;
    /**
     * currentTab is 0 for posts and 1 for categories. defaultTab is only passed to
     * actionMenu.setInit.
     */
    int currentTab, viewCount, offset = 0, defaultTab = 3, pageSize = 12;
    /**
     * firstResume is set in onCreate and cleared by the first onResume after it has forced the
     * posts tab.
     */
    boolean loading, hasMore, firstResume;
    AQuery imageLoader;
    LayoutInflater inflater;
    BottomHorizontalActionMenu actionMenu;

    ProgressWheel progressWheel;
    Button viewMoreButton;
    ScrollView postScroll, categoryScroll;

    /**
     * The posts loader started last by switchTab. If a tab switch happens while it is still alive,
     * it is interrupted.
     */
    Thread loaderThread;
    ArrayList<PostObj> posts;

    /**
     * Does nothing when tab is already current, unless reload is set. The style of the old tab is
     * reset first, chosen from currentTab before it is reassigned, and then the new tab is styled.
     * For example, going from 1 to 0 resets the right tab and turns the left one red. Only tab 0
     * starts a loader.
     */
    private void switchTab(int tab, boolean reload) {
        if (currentTab != tab || reload) {
            switch (currentTab) {
                case 0:
                    leftTab.setTextAppearance(getApplicationContext(), R.style.tab_item_left);
                    leftTab.setBackgroundResource(R.drawable.tab_item_left);
                    break;
                case 1:
                    rightTab.setTextAppearance(getApplicationContext(), R.style.tab_item_right);
                    rightTab.setBackgroundResource(R.drawable.tab_item_right);
                    break;
            }

            currentTab = tab;
            // interrupt() only sets the thread's interrupt flag; whether the old load stops
            // depends on how TagLoadTask reacts to it.
            if (loaderThread != null && loaderThread.isAlive()) {
                loaderThread.interrupt();
            }
            switch (currentTab) {
                case 0:
                    leftTab.setTextAppearance(getApplicationContext(), R.style.tab_item_left_red);
                    leftTab.setBackgroundResource(R.drawable.tab_item_left_red);
                    postScroll.setVisibility(View.VISIBLE);
                    categoryScroll.setVisibility(View.GONE);
                    viewMoreButton.setVisibility(View.GONE);
                    progressWheel.setVisibility(View.VISIBLE);
                    progressWheel.spin();
                    loaderThread = new Thread(this.createPostsLoadTask());
                    loaderThread.start();
                    break;
                case 1:
                    rightTab.setTextAppearance(getApplicationContext(), R.style.tab_item_right_red);
                    rightTab.setBackgroundResource(R.drawable.tab_item_right_red);
                    postScroll.setVisibility(View.GONE);
                    categoryScroll.setVisibility(View.VISIBLE);
                    break;
            }

        }
    }

    void openTagPage(TagObj tag) {
        Intent i = new Intent(getApplicationContext(), SalePost_Room.class);
        // putExtra with an object requires TagObj to be Serializable or Parcelable.
        i.putExtra("tagObj", tag);
        i.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(i);
    }

    /**
     * Copies the post's fields into a nested Bundle stored under the key picBunble, spelled as
     * written. The current user's username is added as a separate extra.
     */
    void openSaleView(PostObj post) {
        Intent i = new Intent(getApplicationContext(), SaleView.class);
        Bundle extras = new Bundle();
        extras.putInt("id", post.id);
        extras.putString("title", post.title);
        extras.putString("url", post.url);
        extras.putString("thumb", post.thumb);
        extras.putInt("height", post.height);
        extras.putInt("width", post.width);
        extras.putString("username", post.username);
        extras.putLong("price", post.price);
        i.putExtra("picBunble", extras);
        i.putExtra("username", MainApplication.getCurrentUser().username);
        startActivity(i);
    }

    private Runnable createPostsLoadTask() {
        return new TagLoadTask(this);
    }

    final Runnable createMoreLoadTask() {
        return new MoreLoadTask(this);
    }

    final void goMember(String username) {
        Intent i = new Intent(this.getApplicationContext(), MemberProfile.class);
        i.putExtra("username", username);
        i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(i);
    }

    /**
     * Called from the UI thread, runOnUiThread runs FundsRedirect at once; from any other thread
     * it is queued. AddFunds is then opened on tab 1.
     */
    final void openFundsPage() {
        runOnUiThread(new FundsRedirect(this));
        Intent fundIntent = new Intent(getApplicationContext(), AddFunds.class);
        fundIntent.putExtra("tab", 1);
        startActivity(fundIntent);
    }

    public void CreatePost(View v) {
        Intent i = new Intent(getApplicationContext(), AddSalePost.class);
        i.putExtra("tagcat", 3);
        i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // onActivityResult has no branch for request code 14, so this result is not acted on.
        startActivityForResult(i, 14);
    }

    Runnable createPostItemBuilder(PostObj post, boolean liked) {
        return new PostItemBuilder(this, post, liked);
    }

    public void goMainAction(View v) {
        this.CreatePost(v);
    }
    //Open Contact list
    public void loadcontact(View v)
    {
    	// The clicked view's tag carries the PostObj. When it is present, a prefilled SMS body
    	// naming the post title and seller, plus the post id, goes to ContactList. Request code 15
    	// routes the picked contact back to onActivityResult.
    	PostObj st = (PostObj)v.getTag();
       	Intent i = new Intent(getApplicationContext(),ContactList.class);
       	if (st != null)
       	{
       		i.putExtra("smsbody", "Xem sa\u0309n ph\u00e2\u0309m \"" + st.title + "\" cu\u0309a " + st.username + ": http://app.example/" + st.username + "/vspgn");
       		i.putExtra("objid", st.id);
       	}
	    startActivityForResult(i, 15);
    }
    
    
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) 
	{
    	// Only request 15 with RESULT_OK is handled. phoneNumber, smsbody and objid are read from
    	// the returned extras, and objid reads as 0 if it is absent.
    	switch(requestCode)
    	{	    		
    		case 15:
			   	if (resultCode == Activity.RESULT_OK)
			   	{
			   		this.openSMS(intent.getExtras().getString("phoneNumber"),intent.getExtras().getString("smsbody"), intent.getExtras().getInt("objid"));
			   	}    			
    	}
	}	



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.raovat_tag_home);

        actionMenu = (BottomHorizontalActionMenu) this.findViewById(R.id.ActionMenu);
        actionMenu.setInit(defaultTab);

        //tabs
        LinearLayout tabWrapper = (LinearLayout) this.findViewById(R.id.tabNavigator);
        // The first two children of the navigator become tabs 0 and 1, the numbers used by
        // switchTab and viewtab.
        leftTab = (TextView) tabWrapper.getChildAt(0);
        rightTab = (TextView) tabWrapper.getChildAt(1);
        // Init progress bar view
        progressWheel = (ProgressWheel) findViewById(R.id.progressWheelBarPost);

        // Init load more button
        viewMoreButton = (Button) findViewById(R.id.btViewmorePost);
        tagWrapper = (LinearLayout) findViewById(R.id.tagWrapper);
        postList = (LinearLayout) findViewById(R.id.layoutPostList);

        postScroll = (ScrollView) findViewById(R.id.ScrollviewPOST);
        categoryScroll = (ScrollView) findViewById(R.id.ScrollviewRVCAT);

        // Inflater
        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Categories tab: one row per sale category.
        ArrayList<KeyValuePair> categories = SampleData.getJobCategories();
        for (int i = 0; i < categories.size(); i++) {
            View categoryItem = inflater.inflate(R.layout.tag_list_item, null);
            ((TextView) categoryItem.findViewById(R.id.itemtext)).setText(categories.get(i).value);
            // Each row's listener holds its own TagObj, built from the category's value and key
            // plus fixed defaults.
            categoryItem.setOnClickListener(new CategoryClickListener(this, new TagObj(0, categories.get(i).value, categories.get(i).key, "", "", 0, 0, "", 0, 15)));
            tagWrapper.addView(categoryItem);
        }

        titleView.setText("Tui mua");
        imageLoader = new AQuery(this);
        titleView.setVisibility(View.VISIBLE);
        // currentTab starts at 1 so that the first resume, calling switchTab(0, true), resets the
        // categories tab to normal and highlights posts.
        currentTab = 1;
        firstResume = true;
    }

    @Override
    public void onResume() {

        (new Thread(new ReloadTask(this))).start();

        boolean reloadPost = false;
        // Posts reload when the stored time is more than 5 minutes (300000 ms) old, and the stored
        // time is then refreshed. Example: stored 1,000,000 and now 1,400,000 is a 400,000 ms gap,
        // so the posts reload. If the setting is missing or the insert throws, reloadPost stays
        // false. The GMT calendar does not change the epoch milliseconds.
        Setting lastReload = MainApplication.getAppDatabaseHelper().getSetting("lastreloadslist");
        if (lastReload != null) {
            if (Long.parseLong(lastReload.value) < Calendar.getInstance(TimeZone.getTimeZone("GMT"))
                    .getTimeInMillis() - 1 * 1000 * 60 * 5) {
                try {
                    MainApplication.getAppDatabaseHelper().insertSetting(new Setting("lastreloadslist", "" + Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis()));
                    reloadPost = true;
                } catch (Exception e) {
                }
            }
        }
        // The first resume always loads the posts tab. Later resumes stay on the current tab and
        // reload it only when the five-minute check allows.
        if (firstResume) {
            currentTab = 1;
            this.switchTab(0, true);
            firstResume = false;
        } else {
            this.switchTab(currentTab, reloadPost);
        }

        super.onResume();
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
     * SmsTask does the sending work on a worker thread, with the post id and prefilled body from
     * the contact flow.
     */
    public void openSMS(String phoneNumber, String smsbody, int id)
    {
      (new Thread(new SmsTask(this, phoneNumber,id, smsbody))).start();
    }

    
    /**
     * The view's tag holds a username. Tapping your own name opens your member profile instead of
     * a chat with yourself.
     */
    public void openchat(View v) {
        String username = (v.getTag()).toString();
        UserProfile acc = MainApplication.getCurrentUser();
        if (acc.username.compareTo(v.getTag().toString()) == 0) {
            Intent i = new Intent(this, MemberProfile.class);
            i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            i.putExtra("username", username);
            startActivity(i);
            return;
        }
        Intent i = new Intent(this, ChatBox.class);
        i.putExtra("username", username);
        startActivity(i);
    }

    /**
     * The tag is parsed as a post id, and ids of 0 or below are ignored. A non-numeric tag throws
     * NumberFormatException.
     */
    public void toggleLike(View v) {
        int id = Integer.parseInt(v.getTag().toString());
        if (id > 0)
            (new Thread(new LikeTask(this, id, v))).start();
    }

    public void viewmorePost(View v) {
        // The button is hidden and the wheel spins while MoreLoadTask runs on its worker thread.
        viewMoreButton.setVisibility(View.GONE);
        progressWheel.setVisibility(View.VISIBLE);
        progressWheel.spin();
        // ScrollTagsToBottom is posted to run on the UI thread about 100 ms later.
        postScroll.postDelayed(new ScrollTagsToBottom(this), 100);
        // start running task
        new Thread(this.createMoreLoadTask()).start();
    }

    /**
     * Each tab view carries its number, 0 or 1, as its tag. Because reload is false, tapping the
     * tab that is already shown does nothing.
     */
    public void viewtab(View v) {
        int tab = Integer.parseInt(v.getTag().toString());
        this.switchTab(tab, false);
    }


}
