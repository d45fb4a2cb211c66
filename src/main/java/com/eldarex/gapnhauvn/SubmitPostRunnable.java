/*
 * Submits the host's post data and routes the result: a non-zero code shows its message, while
 * zero closes the dialog and opens the member profile.
 */
package com.eldarex.gapnhauvn;

import android.app.Activity;
import android.content.Intent;

import com.eldarex.gapnhauvn.obj.FundResult;
import com.eldarex.gapnhauvn.obj.Setting;

import java.util.Calendar;
import java.util.TimeZone;

class SubmitPostRunnable implements Runnable {
	final AddUserPost host;
	
	SubmitPostRunnable(AddUserPost owner) {
		host = owner;
	}
	
	@Override
	public void run() {
		
		// All view work below goes through runOnUiThread, so run may execute on a worker thread.
		FundResult apiResult = MainApplication.getPostService().uploadPost(host.postData);
		if (apiResult.code != 0) {
			host.runOnUiThread(new SubmitErrorToastRunnable(this, apiResult));
		} else {
			host.runOnUiThread(new DismissSubmitDialogRunnable(this));
			Intent myIntent1 = new Intent(host.getApplicationContext(), MemberProfile.class);

			myIntent1.putExtra("username",host.userName);
			// The result is set before finish so the caller gets RESULT_OK; the lastpost setting
			// then records the submit time in epoch milliseconds.
			host.setResult(Activity.RESULT_OK, myIntent1);
			myIntent1.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			host.startActivityForResult(myIntent1, 14);
			MainApplication.getAppDatabaseHelper().insertSetting(new Setting("lastpost", Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTimeInMillis() + ""));
			host.finish();
		}
	}
}
