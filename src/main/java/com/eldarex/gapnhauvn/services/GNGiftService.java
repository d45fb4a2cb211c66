package com.eldarex.gapnhauvn.services;

import android.content.Intent;

import com.eldarex.gapnhauvn.MainApplication;
import com.eldarex.gapnhauvn.MyGift;
import com.eldarex.gapnhauvn.R;
import com.eldarex.gapnhauvn.obj.Gift;
import com.eldarex.gapnhauvn.obj.UserProfile;

import java.util.ArrayList;

/**
 * Downloads the gifts received after the newest stored one into the gift table and notifies with
 * "GN_GIFT_"+user (MyGift cancels it).
 */
public class GNGiftService extends GNBaseService {

	public GNGiftService() {
		super(30000);
	}

	@Override
	void poll(UserProfile user) {
		ArrayList<Gift> gifts = MainApplication.getGiftService().getGiftList(user.username, MainApplication.getGiftHelper().getMaxId());
		if (gifts == null || gifts.size() == 0) return;
		MainApplication.getGiftHelper().insertAll(gifts);
		Gift gift = gifts.get(0);
		showNotification(("GN_GIFT_" + user.username).hashCode(), R.drawable.ico_gift_active,
				"B\u1ea1n nh\u1eadn \u0111\u01b0\u1ee3c qu\u00e0 m\u1edbi", gift.sender + ": " + gift.name, new Intent(this, MyGift.class));
	}
}
