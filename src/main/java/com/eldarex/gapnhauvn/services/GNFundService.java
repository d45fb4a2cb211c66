package com.eldarex.gapnhauvn.services;

import android.content.Intent;

import com.eldarex.gapnhauvn.AddFunds;
import com.eldarex.gapnhauvn.MainApplication;
import com.eldarex.gapnhauvn.R;
import com.eldarex.gapnhauvn.obj.FundResult;
import com.eldarex.gapnhauvn.obj.UserProfile;

/**
 * Asks the server for the user's coin balance; when it differs from the one held, stores it on the
 * login profile and notifies with "GN_FUND_"+user (AddFunds cancels it).
 */
public class GNFundService extends GNBaseService {

	public GNFundService() {
		super(30000);
	}

	@Override
	void poll(UserProfile user) {
		FundResult result = MainApplication.getUserWebService().checkFundingChange(user);
		if (result.code < 0 || result.coins == user.coins) return;
		user.coins = result.coins;
		MainApplication.getUserCacheHelper().saveLoginProfile(user);
		showNotification(("GN_FUND_" + user.username).hashCode(), R.drawable.ico_gift_active,
				"S\u1ed1 coin c\u1ee7a b\u1ea1n \u0111\u00e3 thay \u0111\u1ed5i", "S\u1ed1 d\u01b0: " + MainApplication.formatNumber(user.coins) + " coin",
				new Intent(this, AddFunds.class));
	}
}
