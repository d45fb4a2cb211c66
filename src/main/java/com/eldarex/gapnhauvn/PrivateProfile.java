/*
 * Control panel for the current user. Each click handler opens another screen, and onResume
 * refreshes the count badges from the helpers in MainApplication every time the screen comes to
 * the front. The cache clear shows a progress dialog and runs ClearCacheTask on a new thread with
 * this activity. Logout asks for confirmation first and hands the positive choice to
 * LogoutDialogListener.
 */
package com.eldarex.gapnhauvn;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.eldarex.gapnhauvn.front_component.NotificationTitleButtonsActivity;
import com.eldarex.gapnhauvn.obj.Gift;

import java.util.ArrayList;

public class PrivateProfile extends NotificationTitleButtonsActivity{
	
	
	/**
	 * Field rather than local, so the cache task started with this activity can still reach it
	 * after goClearCache returns.
	 */
	ProgressDialog clearCacheDialog = null;
	
	public void comingsoon(View container) {
		Intent intent = new Intent(PrivateProfile.this, ComingSoon.class);
		// NO_HISTORY keeps the coming-soon screen off the back stack once the user leaves it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivity(intent);
	}
	
	public void goChatMan(View container) {
		Intent intent = new Intent(getApplicationContext(), ChatTagSelect.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}
	
	public void goClearCache(View container) {		
		// The dialog is shown before the thread starts, so it is already up while the cache is
		// cleared.
		clearCacheDialog = ProgressDialog.show(PrivateProfile.this, "", "\u0110ang xo\u0301a cache", true);
		new Thread(new ClearCacheTask(this)).start();
	}
	
	public void goEdit(View container) {
		Intent intent = new Intent(getApplicationContext(), ProfileEdit.class);
		intent.putExtra("username", MainApplication.getCurrentUser().username);
		intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(intent);
	}
	
	public void goFanList(View container) {
		Intent intent = new Intent(PrivateProfile.this, FanList.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(intent);
	}
	
	public void goFunding(View container) {
		Intent intent = new Intent(PrivateProfile.this, AddFunds.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}
	
	public void goIdolList(View container) {
		Intent intent = new Intent(PrivateProfile.this, IdolList.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(intent);
	}
	
	public void goInbox(View container) {
		Intent intent = new Intent(PrivateProfile.this, Inbox.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}
	
	public void goMoney(View container) {
		Intent intent = new Intent(PrivateProfile.this, MakeMoney.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);		
		// Unlike the other handlers, this one also closes the panel, so Back from the money screen
		// does not return here.
		this.finish();
	}
	
	public void goMyGift(View container) {
		Intent intent = new Intent(PrivateProfile.this, MyGift.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}
	
	public void goProfile(View container) {
		Intent intent = new Intent(getApplicationContext(), MemberProfile.class);
		intent.putExtra("username", MainApplication.getCurrentUser().username);
		intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(intent);
	}
	
	public void goRaovat(View container) {
		Intent intent = new Intent(PrivateProfile.this, RaovatTagHome.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
	}
	
	/**
	 * The right title word is set to the page label in onCreate, and it opens the user's own
	 * member profile.
	 */
	@Override
	public void goRightFunc(View container) {
		goProfile(container);
	}
	
	/**
	 * Not cancelable, so the dialog closes only through one of its two buttons. The negative
	 * button has no listener and just dismisses it.
	 */
	public void logout(View container) {
		new AlertDialog.Builder(this)
		.setMessage("\u0110\u0103ng xu\u00e2\u0301t?")
		.setCancelable(false)
		.setPositiveButton("\u0110\u00f4\u0300ng y\u0301", new LogoutDialogListener(this))
		.setNegativeButton("Tr\u01a1\u0309 la\u0323i", null)
		.show();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.private_profile);
		titleView.setText("Ba\u0309ng \u0111i\u00ea\u0300u khi\u00ea\u0309n");
		rightWord.setText(R.string.title_right_page);
	}
	
	@Override
	public void onResume() {
		//inbox count
		int inboxCount = MainApplication.getMessageHelper().countUnread(MainApplication.getCurrentUser().username);
		
		// Each badge follows the same rule: shown with the number when it is above zero, otherwise
		// GONE so it takes no space.
		TextView inboxBadge = (TextView) findViewById(R.id.indicate_inbox_count);
		if (inboxCount > 0) {
			inboxBadge.setVisibility(View.VISIBLE);
			inboxBadge.setText(inboxCount+"");
		} else {
			inboxBadge.setVisibility(View.GONE);
		}

		//fan count
		int fanCount = MainApplication.getFanHelper().findByReceiver(MainApplication.getCurrentUser().username).size();
		
		// Fans are records where the current user is the receiver. Idols, below, are records where
		// the user is the sender.
		TextView fanBadge = (TextView) findViewById(R.id.indicate_fan_count);
		if (fanCount > 0) {
			fanBadge.setVisibility(View.VISIBLE);
			fanBadge.setText(fanCount+"");
		} else {
			fanBadge.setVisibility(View.GONE);
		}
		
		//idol count
		int idolCount = MainApplication.getFanHelper().findBySender(MainApplication.getCurrentUser().username).size();
		
		TextView idolBadge = (TextView) findViewById(R.id.indicate_idol_count);
		if (idolCount > 0) {
			idolBadge.setVisibility(View.VISIBLE);
			idolBadge.setText(idolCount+"");
		} else {
			idolBadge.setVisibility(View.GONE);
		}
		
		//gift and gift value
        ArrayList<Gift> newList = MainApplication.getGiftHelper().findByOwner(MainApplication.getCurrentUser().username);
        
        // Gift badges are only updated when gifts exist. With a null or empty list they keep
        // whatever visibility and text they had.
        if (newList != null && newList.size() >0) {
        	int giftCount = newList.size();
        	TextView giftCountBadge = (TextView) findViewById(R.id.indicate_gift_count);
        	giftCountBadge.setVisibility(View.VISIBLE);
        	giftCountBadge.setText(giftCount+"");
        	int giftValue = 0;
    		// Total value is the plain sum of each gift's value. For example, gifts worth 100 and
    		// 250 give 350 before formatNumber.
    		for (int i = 0 ; i < newList.size() ; i++) {
    			giftValue+=newList.get(i).value;
    		}
			TextView giftValueBadge = (TextView) findViewById(R.id.indicate_gift_value);
			giftValueBadge.setVisibility(View.VISIBLE);
			giftValueBadge.setText(MainApplication.formatNumber(giftValue)+"");
        }
		
        TextView coinsBadge = (TextView) findViewById(R.id.indicate_funding_count);
        // Coins follow the badge rule: hidden at zero or below.
        if (MainApplication.getCurrentUser().coins > 0) {
        	coinsBadge.setVisibility(View.VISIBLE);
        	coinsBadge.setText(MainApplication.formatNumber(MainApplication.getCurrentUser().coins)+"");
        } else {
        	coinsBadge.setVisibility(View.GONE);
        }
		// All badges are computed before super.onResume is called at the end.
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
}
