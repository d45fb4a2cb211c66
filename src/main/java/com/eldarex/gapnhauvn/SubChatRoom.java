package com.eldarex.gapnhauvn;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.eldarex.gapnhauvn.front_component.BottomHorizontalActionMenu;
import com.eldarex.gapnhauvn.front_component.NotificationTitleButtonsActivity;
import com.eldarex.gapnhauvn.front_component.ProgressWheel;
import com.eldarex.gapnhauvn.obj.ChatMessage;
import com.eldarex.gapnhauvn.obj.TagObj;

import java.util.ArrayList;

/**
 * Screen for one chat room, passed as the parcelable "tagObj". It shows a paged member list, a
 * join box that sends an opening message, and a button to create a post.
 */
public class SubChatRoom extends NotificationTitleButtonsActivity{

	com.a.a_2 imageLoader;
	TagObj tagObj;
	TextView tagInfoView, tagSummaryView;
	Bitmap holderBitmap;
	LayoutInflater inflater;
	LinearLayout memberListLayout, tagListLayout, joinRoomLayout;
	boolean tagsLoaded;
	boolean membersLoaded;
	TextView memberTabView, tagTabView;
	ProgressWheel memberProgress, tagProgress;
	ArrayList<ChatMessage> memberList;
	int currentTab;
	ScrollView memberScroll, tagScroll;
	int tagPageSize = 20, memberPageSize = 20;
	EditText groupMessageInput;
	Button viewMoreButton;
	BottomHorizontalActionMenu actionMenu;
	Thread memberLoaderThread, tagLoaderThread;
	ProgressDialog joinDialog = null;
	
	/**
	 * Fetches the tag list, then makes one info call per tag keyed by the name with spaces removed
	 * and lower-cased ("Ha Noi" becomes "hanoi"). The list is refilled off the UI thread;
	 * tagListLayout is rebuilt on it.
	 */
	private Runnable createTagListTask(final ArrayList<TagObj> list) {
		Runnable rb = new Runnable() {
			@Override
			public void run() {
				ArrayList<String> lstTag = MainApplication.svrGeneral.getListTag();
				list.clear();
				for (String t : lstTag) {
					list.add(new TagObj(t, MainApplication.svrGeneral.getListTagInfo((t.replaceAll(" ", "")).toLowerCase())));
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						tagListLayout.removeAllViewsInLayout();
						tagsLoaded = true;
						if (!membersLoaded) {
							tagProgress.setVisibility(View.GONE);
						}
						for (TagObj tag : list) {

							View v = inflater.inflate(R.layout.item_tag_list, null);

							((TextView) v.findViewById(R.id.titleText))
									.setText(tag.name);
							
							((TextView) v.findViewById(R.id.infoText))
							.setText(tag.info);
							((TextView) v.findViewById(R.id.summaryText))
									.setText(String.valueOf(tag.memberCount) + " chatter");
							
							((RelativeLayout) v.findViewById(R.id.itemWrapper)).setTag(tag);

							tagListLayout.addView(v);
						}
					}
				});
			}
		};
		return rb;
	}
		
	/**
	 * Joins the room with msg as the first message, titled with the current user's info, then
	 * opens ChatRoom. It throws if no user is signed in.
	 */
	private Runnable createJoinTask(final String msg) {
		Runnable rb = new Runnable() {
			@Override
			public void run() {
				User u = MainApplication.getCurrentUser();
				ChatMessage myMessage = new ChatMessage();
				myMessage.title = u.info;
				myMessage.content = msg;
				ChatMessage[] msgArr = {myMessage};				
				MainApplication.svrGeneral.joinRoom(tagObj.name, msgArr);
				
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						joinDialog.dismiss();
						Intent myIntent = new Intent(getApplicationContext(), ChatRoom.class);
						myIntent.putExtra("tagObj", tagObj);
						myIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
						startActivity(myIntent);		
					}
				});
			}
		};
		return rb;
	}

	
	private Runnable createMemberListTask(boolean isMore) {
		Runnable rb = new Runnable() {
			@Override
			public void run() {
				// memberList is replaced by the returned page. With no earlier page the offset is
				// 0.
				memberList = MainApplication.svrGeneral.getListChatter(tagObj.name,
						memberList == null ? 0 : memberList.size(), memberPageSize);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Together these leave the button visible only when a full page came back
						// (size at least memberPageSize, 20). A short or empty page hides it.
						if (memberList.size() > 0) {
							viewMoreButton.setVisibility(View.VISIBLE);
						}
						if (memberList.size() < memberPageSize) {
							viewMoreButton.setVisibility(View.GONE);							
						}
						// The first load clears the layout's existing children; later pages
						// append.
						if (!membersLoaded) {
							memberListLayout.removeAllViewsInLayout();
							membersLoaded = true;
						}
						memberProgress.setVisibility(View.GONE);
						if (memberList.size() > 0) {
							// i is 1-based, hence get(i-1).
							for (int i = 1; i <= memberList.size(); i++) {

								View v = inflater.inflate(R.layout.list_item_username, null);

								ImageView imgAvatar = ((ImageView) v
										.findViewById(R.id.imgAvatar));

								String url0 = "http://avatars.example/Avatar/thumb/"
										+ memberList.get(i-1).title + ".jpg";

								com.a.b.f options = new com.a.b.f();
								options.g = 0;
								options.i = 32;
								options.e = 64;
								options.a = false;
								options.b = true;

								((com.a.a_2) imageLoader.a(imgAvatar))
										.a(url0, options);

								((TextView) v.findViewById(R.id.message_owner))
										.setText(memberList.get(i-1).title);
								
								((TextView) v.findViewById(R.id.textChat))
								.setTag(memberList.get(i-1).title);
								((ImageView) v.findViewById(R.id.ico_chat))
								.setTag(memberList.get(i-1).title);

								memberListLayout.addView(v);

							}
						} else if (memberListLayout.getChildCount() == 0) {
							TextView noFood = new TextView(getApplicationContext());
							noFood.setText("Không có thành viên nào trong phòng CHAT này");
							memberListLayout.addView(noFood);
						}
					}
				});				
			}
		};
		return rb;
	}

	private Runnable exitToAuthenticate() {
		Runnable rb = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (MainApplication.getCurrentUser() == null) {
							startActivity(new Intent(getApplicationContext(), SignIn.class));
							finish();
						} else {
							setLeftIcon(MainApplication.getCurrentUser().isMain == 1  ? R.drawable.ico_main_indicator : R.drawable.total_line);

							((com.a.a_2) imageLoader.a((ImageView) findViewById(R.id.actionBarLeft)))
							.a(
									"http://avatars.example/Avatar/thumb/"
											+ MainApplication.getCurrentUser().username
											+ ".jpg", true, true);							
						}
					}
				});
			}
		};
		return rb;
	}
	/**
	 * Only starts the member list load on a further thread.
	 */
	private Runnable pollThread() {
		Runnable rb = new Runnable() {
			@Override
			public void run() {
				new Thread(createMemberListTask(false)).start();
			}
		};
		return rb;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.chat_room_lv2);

		imageLoader = new com.a.a_2(SubChatRoom.this);
		holderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ico_holder_male);

		// Throws if the intent has no extras or no "tagObj".
		tagObj = (TagObj) getIntent().getExtras().getParcelable("tagObj");

		actionMenu = (BottomHorizontalActionMenu) findViewById(R.id.ActionMenu);
		actionMenu.setInit(2);

		titleView.setText(tagObj.name);

		rightButton.setImageDrawable(getResources().getDrawable(R.drawable.ico_add));
		

		tagInfoView = (TextView) findViewById(R.id.txtTagInfo);
		tagSummaryView = (TextView) findViewById(R.id.txtTagSummary);
		tagInfoView.setText(tagObj.info);
		tagSummaryView.setText(tagObj.memberCount + " chatter");
		

		inflater = (LayoutInflater) getLayoutInflater();

		joinRoomLayout = (LinearLayout) findViewById(R.id.joinChatRoom);
		// The join box is shown only to a signed-in user, which createJoinTask needs.
		if (MainApplication.getCurrentUser() != null) {
			joinRoomLayout.setVisibility(View.VISIBLE);
			
		}
		tagProgress = (ProgressWheel) findViewById(R.id.pwbTag);
		memberProgress = (ProgressWheel) findViewById(R.id.pwbMember);
		tagsLoaded = false;
		membersLoaded = false;
		memberTabView = (TextView) ((LinearLayout)findViewById(R.id.tabNavigator)).getChildAt(0);
		tagTabView = (TextView) ((LinearLayout)findViewById(R.id.tabNavigator)).getChildAt(1);
		memberScroll = (ScrollView) findViewById(R.id.ScrollviewMEMBER);
		tagScroll = (ScrollView) findViewById(R.id.ScrollviewTAG);
		// Starting at 1 keeps selectTab(0) below from returning early on the same-tab check. It
		// also resets the tag tab's style.
		currentTab = 1;
		memberListLayout = (LinearLayout) findViewById(R.id.layoutMemlist);
		tagListLayout = (LinearLayout) findViewById(R.id.layoutTaglist);
		viewMoreButton = (Button) findViewById(R.id.btViewmore);
		groupMessageInput = (EditText) findViewById(R.id.txtGroupMessage);
		groupMessageInput.setOnKeyListener(new View.OnKeyListener()
		{
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				if (keyCode == android.view.KeyEvent.KEYCODE_ENTER)
				{
					addMember(null);
					return true;
				}
				return false;
			}
		});
		
		selectTab(0);
	}
	
	/**
	 * Requires non-blank trimmed input, but sends the untrimmed text. The thread starts before the
	 * dialog is shown. The dismiss is posted to the UI thread, which is busy running this method,
	 * so joinDialog is set before it runs.
	 */
	public void addMember(View v) {
		String message = groupMessageInput.getText().toString().trim();
		if (message.length() == 0) {
			Toast.makeText(getApplicationContext(), "Ch\u01b0a nh\u00e2\u0323p l\u01a1\u0300i nh\u0103\u0301n",
					Toast.LENGTH_SHORT).show();
		} else {
			Thread thread = new Thread(null, 
					createJoinTask(groupMessageInput.getText().toString()), "joinRoom");
			thread.start();
			
			joinDialog = ProgressDialog.show(this, "Va\u0300o pho\u0300ng chat",
					"\u0110ang tham gia ...", true);
			
			joinRoomLayout.setVisibility(View.GONE);
		}	
	}
	
	/**
	 * Hides the button and shows the spinner. Scrolling down after 100 ms lets layout update
	 * first, so the spinner is in view. Then the next page loads.
	 */
	public void viewmore(View v) {
		v.setVisibility(View.GONE);
		memberProgress.setVisibility(View.VISIBLE);
		memberProgress.startSpinning();
		memberScroll.postDelayed(new Runnable() {
			@Override
			public void run() {
				memberScroll.fullScroll(ScrollView.FOCUS_DOWN);
			}}, 100);
		new Thread(createMemberListTask(false)).start();
	}
	
	public void viewtab(View v) {
		selectTab(Integer.parseInt(v.getTag().toString()));
	}
	/**
	 * Tab 0 is members and tab 1 is tags. It restyles the old tab and interrupts running loaders.
	 * Tab 0 runs the sign-in check on tagLoaderThread; tab 1 runs pollThread on
	 * memberLoaderThread.
	 */
	public void selectTab(int tab) {
		if (tab == currentTab) return;
		
		switch (currentTab) {
		case 0:
			memberTabView.setTextAppearance(getApplicationContext(), R.style.tab_item_left);
			memberTabView.setBackgroundResource(R.drawable.tab_item_left);
			break;
		case 1: 
			tagTabView.setTextAppearance(getApplicationContext(), R.style.tab_item_right);
			tagTabView.setBackgroundResource(R.drawable.tab_item_right);
			break;
		}
		currentTab = tab;
		// interrupt only sets the flag; work already posted to the UI thread still runs.
		if (memberLoaderThread != null && memberLoaderThread.isAlive()) {
			memberLoaderThread.interrupt();
		}
		if (tagLoaderThread != null && tagLoaderThread.isAlive()) {
			tagLoaderThread.interrupt();
		}
		switch (tab) {
		case 0:
			memberTabView.setTextAppearance(getApplicationContext(), R.style.tab_item_left_red);
			memberTabView.setBackgroundResource(R.drawable.tab_item_left_red);
			
			memberScroll.setVisibility(View.VISIBLE);
			tagScroll.setVisibility(View.GONE);
			
			memberProgress.setVisibility(View.VISIBLE);
			memberProgress.startSpinning();
			tagLoaderThread = new Thread(exitToAuthenticate());
			tagLoaderThread.start();
			break;
		case 1:
			tagTabView.setTextAppearance(getApplicationContext(), R.style.tab_item_right_red);
			tagTabView.setBackgroundResource(R.drawable.tab_item_right_red);
			
			tagScroll.setVisibility(View.VISIBLE);
			memberScroll.setVisibility(View.GONE);
			
			tagProgress.setVisibility(View.VISIBLE);
			tagProgress.startSpinning();
			memberLoaderThread = new Thread(pollThread());
			memberLoaderThread.start();
			break;
		}
		currentTab = tab;
	}
	
	@Override
	protected void onDestroy() {
		if (memberLoaderThread != null && memberLoaderThread.isAlive()) {
			memberLoaderThread.interrupt();
		}
		if (tagLoaderThread != null && tagLoaderThread.isAlive()) {
			tagLoaderThread.interrupt();
		}
		super.onDestroy();
	}
	
	public void CreatePost(View v) {
		Intent myIntent = new Intent(getApplicationContext(), AddUserPost.class);
		myIntent.putExtra("tag", tagObj);
		myIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivityForResult(myIntent, 14);
	}
	
	@Override
	public void goRightFunc(View v) {
		CreatePost(v);	
	}

	public void goMainAction(View v) {
		CreatePost(v);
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
	 * Same rule as the other openchat handlers: your own name opens your profile, and others open
	 * a chat. It throws if no user is signed in.
	 */
	public void openchat(View v) {
		String username = v.getTag().toString();
		if (MainApplication.getCurrentUser().username
				.compareTo(v.getTag().toString())==0) {
			Intent myIntent = new Intent(SubChatRoom.this,
					MemberProfile.class);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			myIntent.putExtra("username", username);
			startActivity(myIntent);
		} else {
			Intent myIntent = new Intent(SubChatRoom.this, ChatBox.class);
			myIntent.putExtra("username", username);
			startActivity(myIntent);
		}
	}
}
