// Stand-in for the Facebook Android SDK 3.x (not served): the error of a failed Request.
// Own code written from the callers.
package com.facebook;

public class FacebookRequestError {

	private final String errorMessage;

	FacebookRequestError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
