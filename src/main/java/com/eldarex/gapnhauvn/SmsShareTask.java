/*
 * Asks the user web service for an SMS id for an object and phone number. On code 0 it opens the
 * SMS composer with the prefix plus the returned text, and otherwise it shows the error in a
 * toast.
 */
package com.eldarex.gapnhauvn;

import android.content.Intent;

import com.eldarex.gapnhauvn.obj.FundResult;

class SmsShareTask implements Runnable {
	final ChatRoom room;
	private final String phoneNumber;
	private final int objId;
	private final String prefix;
	SmsShareTask(ChatRoom room, String phoneNumber, int objId, String prefix){
		this.room = room;
		this.phoneNumber = phoneNumber;
		this.objId = objId;
		this.prefix = prefix;
	}
	@Override
	public void run(){
		FundResult fr = MainApplication.getUserWebService().requestSmsId(this.phoneNumber, this.objId ,MainApplication.getCurrentUser().username);
		if (fr.code == 0) {
			Intent sendIntent = new Intent(Intent.ACTION_VIEW);
			// This MIME type opens the platform's SMS composer, with the number in "address" and
			// the text in "sms_body".
			sendIntent.setType("vnd.android-dir/mms-sms");
			sendIntent.putExtra("address", this.phoneNumber);
			sendIntent.putExtra("sms_body",this.prefix + fr.message);
			// The result comes back to the room's onActivityResult with request code 16.
			this.room.startActivityForResult(sendIntent, 16);
		}
		else
			this.room.runOnUiThread(new ShowSmsErrorRunnable(this, fr));
	}

}
