// Stand-in for the Facebook Android SDK 3.x (not served): the signed-in user ("me").
// Own code written from the callers.
package com.facebook.model;

public interface GraphUser extends GraphObject {

	String getId();

	String getUsername();

	String getName();

	String getBirthday();
}
