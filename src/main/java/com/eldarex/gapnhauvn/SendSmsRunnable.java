/*
 * Asks the user web service for an SMS id for a phone number and the given id. On code 0 it opens
 * the SMS composer with the returned message appended to the body, using request code 16.
 * Otherwise it posts the error toast to the UI thread.
 */
package com.eldarex.gapnhauvn;

import android.content.Intent;

import com.eldarex.gapnhauvn.obj.FundResult;

class SendSmsRunnable implements Runnable 
{
	final FanList list;
	private final String phone;
	private final int id;
	private final String body;
	
	SendSmsRunnable(FanList l, String p, int i, String b)
	{
		list = l;
		phone = p;
		id = i;
		body = b;
	}
	
	@Override
	public void run() 
	{
		FundResult fundResult = MainApplication.getUserWebService().requestSmsId(phone, id, MainApplication.getCurrentUser().username);
				
		if( fundResult.code == 0 )
		{
			Intent smsIntent = new Intent(Intent.ACTION_VIEW);
			smsIntent.setType("vnd.android-dir/mms-sms");
			smsIntent.putExtra("address", phone);
						
			smsIntent.putExtra("sms_body", body + fundResult.message);

			list.startActivityForResult(smsIntent , 16);
		}
		else
		{
			list.runOnUiThread( new SmsErrorRunnable(this, fundResult) );
		}
	}
}
