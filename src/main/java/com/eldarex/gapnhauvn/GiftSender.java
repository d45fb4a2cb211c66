package com.eldarex.gapnhauvn;

import android.app.Activity;
import android.content.Intent;

import com.eldarex.gapnhauvn.obj.FundResult;
import com.eldarex.gapnhauvn.obj.UserProfile;

class GiftSender implements Runnable {

	final GiftStore store;

	GiftSender(GiftStore giftstore) {
		store = giftstore;
	}

	/**
	 * Runs off the UI thread; only the toasts are posted back to it.
	 */
	public void run() {
		FundResult fundresult = MainApplication.getGiftService().sendGift(
				store.selectedGift);
		// Code 0 means success. The returned coin balance replaces the current user's balance, is
		// saved, and the screen finishes with RESULT_OK.
		if (fundresult.code == 0) {
			UserProfile user = MainApplication.getCurrentUser();
			user.coins = fundresult.coins;
			MainApplication.getUserCacheHelper().saveLoginProfile(user);
			MainApplication.setCurrentUser(user);
			store.runOnUiThread(new GiftSentToast(this, user));
			store.setResult(Activity.RESULT_OK, new Intent());
			store.finish();
		} else {
			store.runOnUiThread(new GiftErrorToast(this, fundresult));
		}
	}
}
