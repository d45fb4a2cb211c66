// Stand-in for the Facebook Android SDK 3.x (not served): HTTP method of a Graph request.
// Own code written from the callers.
package com.facebook;

public enum HttpMethod {
	POST
}
