/*
 * Asks the user web service for an SMS code for the number, object id and current username. On
 * code 0 it opens the messaging screen with the number as address and the prefix followed by the
 * returned message as body.
 */
package com.eldarex.gapnhauvn;

import android.content.Intent;

import com.eldarex.gapnhauvn.obj.FundResult;

class SmsSender implements Runnable {
	final ChatTagSelect outer;
	private final String phoneNumber;
	private final int objId;
	private final String prefix;
	
	SmsSender(ChatTagSelect chatTagSelect, String phoneNumber, int objId, String prefix){
		this.outer = chatTagSelect;
		this.phoneNumber = phoneNumber;
		this.objId = objId;
		this.prefix = prefix;
	}
	
	@Override
	public void run()
    {
		FundResult ketqua = MainApplication.getUserWebService().requestSmsId(phoneNumber, objId, MainApplication.getCurrentUser().username);
		if (ketqua.code == 0)
        {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setType("vnd.android-dir/mms-sms");
			intent.putExtra("address", phoneNumber);
			intent.putExtra("sms_body", prefix+ketqua.message);
			// Request code 16 is the value the activity's onActivityResult receives when the
			// messaging screen returns.
			outer.startActivityForResult(intent, 16);
		} else
		{
			
			// Any non-zero code shows the result's message on the UI thread instead.
			outer.runOnUiThread(new SendErrorToast(this, ketqua));
		}
    }
}
