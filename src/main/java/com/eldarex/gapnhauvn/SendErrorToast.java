/*
 * Shows the message of a failed SMS-id request as a short toast; SmsSender posts it to the UI
 * thread when the result code is not zero.
 */
package com.eldarex.gapnhauvn;

import android.widget.Toast;

import com.eldarex.gapnhauvn.obj.FundResult;

class SendErrorToast implements Runnable
{
	final SmsSender outer;
	private final FundResult result;
	
	SendErrorToast(SmsSender smsSender, FundResult result){
		this.outer = smsSender;
		this.result = result;
	}
	
	@Override
	public void run()
	{
		Toast.makeText(outer.outer.getApplicationContext(), result.message, Toast.LENGTH_SHORT).show();
	}
}
