/*
 * Builds one row of the owned-gift list and appends it to the gift screen's list container. Each
 * row shows the gift image, its name and formatted value, the sender's rounded avatar, the
 * sender's name and message, and the time since sending. Tapping the row opens the sender's
 * profile, and tapping the feedback label starts a photo reply to that sender.
 */
package com.eldarex.gapnhauvn;

import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldarex.gapnhauvn.obj.Gift;
import com.eldarex.gapnhauvn.image.TimeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

class GiftItemBuilder implements Runnable {

	final MyGiftListLoader listLoader;
	private final Gift gift;
	private final DecimalFormat formatter;
	private final int position;
	private final ArrayList gifts;
	
	GiftItemBuilder(MyGiftListLoader listLoader, Gift gift, DecimalFormat formatter, int position, ArrayList gifts)
	{
		this.listLoader = listLoader;
		this.gift = gift;
		this.formatter = formatter;
		this.position = position;
		this.gifts = gifts;
	}
	
	@Override
	public void run() {
		LinearLayout layoutItem = (LinearLayout) listLoader.gift.inflater.inflate(R.layout.gift_owned_item, null);
		layoutItem.setOnClickListener(new GiftClickListener(this, gift));
		
		ImageView img = (ImageView) layoutItem.findViewById(R.id.gift_img);
		// The drawable is looked up by the gift's image name within the app package, so the name
		// must match a bundled drawable resource.
		int resourceId = listLoader.gift.getResources().getIdentifier(gift.imageName, "drawable", MainApplication.getAppPackage());
		img.setImageBitmap(BitmapFactory.decodeResource(listLoader.gift.getResources(), resourceId));
		((TextView) layoutItem.findViewById(R.id.gift_name)).setText(gift.name);
		((TextView) layoutItem.findViewById(R.id.gift_value)).setText(formatter.format(gift.value));
								
		// The row keeps its Gift as tag for code that holds only the view.
		layoutItem.setTag(gift);			
		ImageView avatar = (ImageView) layoutItem.findViewById(R.id.gift_sender_avatar);
		
		com.androidquery.callback.ImageOptions imOptions = new com.androidquery.callback.ImageOptions();
		imOptions.round = 10;

		listLoader.gift.imageLoader.id(avatar).image("http://app.example/Avatar/thumb/" + gift.sender + ".jpg", imOptions);
		
		TextView senderId = (TextView) layoutItem.findViewById(R.id.gift_sender);
		TextView smsText = (TextView) layoutItem.findViewById(R.id.gift_message);
		TextView sendTime = (TextView) layoutItem.findViewById(R.id.gift_sendtime);
		senderId.setText(gift.sender);
		smsText.setText(gift.message);
		// Both values are epoch milliseconds, so the difference is the gift's age; picking the GMT
		// zone does not change the epoch value.
		long now = Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis();
		sendTime.setText(TimeUtils.formatTimeAgo(now - gift.sentTime));
		
		TextView giftFeedBack = (TextView) layoutItem.findViewById(R.id.giftFeedBack);
		giftFeedBack.setOnClickListener(new GiftFeedbackClickListener(this, gift));
		
		listLoader.gift.giftStoreWrapper.addView(layoutItem);
				
		// A separator line follows the row only while position is below the list size: with 3
		// gifts, positions 0 to 2 get a line, and a position of 3 or more does not.
		if (position < gifts.size()) {
			listLoader.gift.giftStoreWrapper.addView(listLoader.gift.inflater.inflate(R.layout.horizontal_line, null));
		}
	}
}
