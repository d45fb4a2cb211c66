package com.eldarex.gapnhauvn;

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
		// saved, and the screen finishes with result -1 (RESULT_OK).
		if (fundresult.code == 0) {
			int j = fundresult.coins;
			UserProfile userprofile1 = MainApplication.getCurrentUser();
			userprofile1.coins = j;
			MainApplication.getUserCacheHelper().saveLoginProfile(userprofile1);
			MainApplication.setCurrentUser(userprofile1);
			store.runOnUiThread(new GiftSentToast(this, userprofile1));
			Intent intent1 = new Intent();
			store.setResult(-1, intent1);
			store.finish();
		} else {
			store.runOnUiThread(new GiftErrorToast(this, fundresult));
		}
	}
}
