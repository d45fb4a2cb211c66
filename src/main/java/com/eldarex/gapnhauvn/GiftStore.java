/*
 * Shows a gift catalogue for the receiver named in the "receiver" extra. onCreate sizes gift cells
 * to a third of the screen width and shows the coin balance; onResume starts GiftListLoader once,
 * stored in loadThread. buyGift fills the buyRegion panel from the tapped view's Gift tag.
 * confirmBuy needs a non-blank message, stamps sender, receiver and message onto selectedGift,
 * shows progressDialog, and runs GiftSender on a new thread. So selectedGift and progressDialog
 * are the state shared with the sender task.
 */
package com.eldarex.gapnhauvn;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldarex.gapnhauvn.front_component.NotificationTitleActivity;
import com.eldarex.gapnhauvn.front_component.UnicodeEditText;
import com.eldarex.gapnhauvn.obj.Gift;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class GiftStore extends NotificationTitleActivity {
	
	LayoutInflater inflater;
	Thread loadThread;
	RelativeLayout wrapperLayout;
	int itemSize;
	RelativeLayout.LayoutParams giftParams;
	
	String receiverName;
	Gift selectedGift;
	View buyRegion;
	TextView messageInput;
	ProgressDialog progressDialog = null;
	
	private Runnable createGiftListLoader() {
		return new GiftListLoader(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.gift_store);

		Bundle extras = this.getIntent().getExtras();
		// The launching intent must carry extras; receiverName is read only here.
		receiverName = extras.getString("receiver");
		usernameView.setText("Qua\u0300 t\u0103\u0323ng");
		inflater = (LayoutInflater)this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
		buyRegion = this.findViewById(R.id.buyRegion);
		messageInput = (UnicodeEditText)this.findViewById(R.id.txtMessage);
		messageInput.setOnKeyListener(new GiftKeyListener(this));
		// Integer width of one of three cells after 20 px of padding; a 720 px screen gives
		// (720-20)/3 = 233.
		itemSize = (MainApplication.getScreenWidth()-20)/3;
		
		wrapperLayout = (RelativeLayout)this.findViewById(R.id.giftstore_wrapper);
		TextView myMoney = (TextView)findViewById(R.id.account_summary);
		// Grouping uses '.', so 1234567 coins show as 1.234.567.
		DecimalFormatSymbols decimalFormatSymbols = DecimalFormatSymbols.getInstance();
		decimalFormatSymbols.setGroupingSeparator('.');
		myMoney.setText("Ta\u0300i khoa\u0309n cu\u0309a ba\u0323n: "+(new DecimalFormat("#,###",decimalFormatSymbols)).format(MainApplication.getCurrentUser().coins)+" coin");
	}
	
	@Override
	public void goBack(View view){
		this.finish();
	}
	
	public void buyGift(View view){
		// The panel opens even when the tag is not a Gift; its fields are filled only when one is
		// found.
		buyRegion.setVisibility(View.VISIBLE);
		selectedGift = (Gift)view.getTag();
		if(selectedGift!=null){
			
			ImageView giftImg = (ImageView)buyRegion.findViewById(R.id.gift_img);
			// The image is a square of itemSize-20 (213 for a 233 cell) with 10 px margins,
			// centred horizontally.
			android.widget.RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) new RelativeLayout.LayoutParams(itemSize-20,itemSize-20));
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			lp.setMargins(10, 10, 10, 10);
			giftImg.setLayoutParams(lp);
			// The drawable is found by the gift's imageName in the app package; an unknown name
			// resolves to id 0.
			giftImg.setImageResource(this.getResources().getIdentifier(selectedGift.imageName, "drawable", MainApplication.getAppPackage()));
			
			TextView giftName = (TextView)buyRegion.findViewById(R.id.gift_name);
			giftName.setText(selectedGift.name);
			TextView giftValue = (TextView)buyRegion.findViewById(R.id.gift_value);
			// The message box is cleared for each newly chosen gift.
			messageInput.setText("");
			
			DecimalFormatSymbols decimalFormatSymbols = DecimalFormatSymbols.getInstance();
			decimalFormatSymbols.setGroupingSeparator('.');
			giftValue.setText((new DecimalFormat("#,###",decimalFormatSymbols)).format(selectedGift.value));
		}
	}
	
	public void addcoin(View view){
		Intent addCoinIntent = new Intent(this,AddFunds.class);
		// REORDER_TO_FRONT brings back an existing AddFunds instance instead of stacking a new
		// one.
		addCoinIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		this.startActivity(addCoinIntent);
	}
	
	public void cancelGift(View view){
		buyRegion.setVisibility(View.GONE);
	}
	
	public void confirmBuy(View view){
		// A whitespace-only message is rejected, but an accepted message is stored untrimmed.
		if(messageInput.getText().toString().trim().length()==0){
			Toast.makeText(this.getApplicationContext(), "Ch\u01b0a nh\u00e2\u0323p l\u01a1\u0300i nh\u0103\u0301n", Toast.LENGTH_SHORT).show();
		}else{
			// Relies on buyGift having set selectedGift first.
			selectedGift.sender = MainApplication.getCurrentUser().username;
			selectedGift.receiver = receiverName;
			selectedGift.message = messageInput.getText().toString();
			// An indeterminate dialog kept in the field, so GiftSender can reach it through this
			// activity.
			progressDialog = ProgressDialog.show(GiftStore.this, "G\u01b0\u0309i qua\u0300", "\u0110ang ki\u00ea\u0309m tra ... ", true);
			new Thread(new GiftSender(this)).start();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The catalogue loads once per screen: coming back (e.g. from AddFunds) keeps it.
		if(this.loadThread!=null)return;
		this.loadThread = new Thread(this.createGiftListLoader());
		this.loadThread.start();
	}

	@Override
	public void onStart() {
	  super.onStart();
	  com.google.analytics.tracking.android.EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
	  super.onStop();
	  com.google.analytics.tracking.android.EasyTracker.getInstance(this).activityStop(this);
	}
}
