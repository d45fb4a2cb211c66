/*
 * On a zero check result, closes the progress dialog and swaps the activation-code step for the
 * profile form on the Register screen.
 */
package com.eldarex.gapnhauvn;

import android.view.View;

class CheckAtvcSuccessTask implements Runnable {
	final CheckAtvcResponseHandler handler;
	
	CheckAtvcSuccessTask(CheckAtvcResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.task.register.progressDialog.dismiss();
		handler.task.register.layoutStep.setVisibility(View.GONE);
		handler.task.register.layoutProfile.setVisibility(View.VISIBLE);
	}
	
}
