package com.eldarex.gapnhauvn;

import android.widget.Toast;

import com.eldarex.gapnhauvn.obj.FundResult;

class ShowErrorRunnable implements Runnable {

	final AddChatUserRunnable sender;

	private final FundResult result;

	ShowErrorRunnable(AddChatUserRunnable addchatuserrunnable,
			FundResult fundresult) {
		sender = addchatuserrunnable;
		result = fundresult;
	}

	@Override
	public void run() {
		sender.room.joinDialog.dismiss();
		// The join dialog is closed on failure here, as it is on success.
		Toast.makeText(sender.room.getApplicationContext(), result.message, Toast.LENGTH_SHORT)
				.show();
	}
}
