/*
 * Opens the MemberProfile screen for the sender of a tapped gift row. The sender's name goes in
 * the "username" extra, and the screen is started from the activity held by the builder's loader.
 */
package com.eldarex.gapnhauvn;

import android.content.Intent;
import android.view.View;

import com.eldarex.gapnhauvn.obj.Gift;

class GiftClickListener implements View.OnClickListener {

	final GiftItemBuilder item;
	private final Gift gift;
	
	GiftClickListener(GiftItemBuilder item, Gift gift)
	{
		this.item = item;		
		this.gift = gift;
	}
	
	@Override
	public void onClick(View v) {

		Intent intent = new Intent(item.listLoader.gift.getApplicationContext(), MemberProfile.class);
		intent.putExtra("username", gift.sender);		
		item.listLoader.gift.startActivity(intent);				
	}
}
