// Stand-in for the Facebook Android SDK 3.x (not served): a Graph API object.
// Own code written from the callers.
package com.facebook.model;

import java.util.Map;

import org.json.JSONObject;

public interface GraphObject {

	JSONObject getInnerJSONObject();

	Map<String, Object> asMap();
}
