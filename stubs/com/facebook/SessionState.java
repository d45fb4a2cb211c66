// Stand-in for the Facebook Android SDK 3.x sign-in service (not served): the states a session
// reports to its StatusCallbacks. Own code written from the callers.
package com.facebook;

public enum SessionState {
	OPENED,
	CLOSED;

	public boolean isOpened() {
		return this == OPENED;
	}

	public boolean isClosed() {
		return this == CLOSED;
	}
}
