// Stand-in for the Facebook Android SDK 3.x (not served): a Graph object (user or post result)
// backed by a JSONObject; missing text fields read as null, as the SDK's graph objects give them. Own code
// written from the callers.
package com.facebook;

import com.facebook.model.GraphUser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

class JsonGraphObject implements GraphUser {

	private final JSONObject json;

	JsonGraphObject(JSONObject json) {
		this.json = json;
	}

	public JSONObject getInnerJSONObject() {
		return json;
	}

	public Map<String, Object> asMap() {
		Map<String, Object> map = new HashMap<String, Object>();
		for (Iterator<String> keys = json.keys(); keys.hasNext();) {
			String key = keys.next();
			map.put(key, json.opt(key));
		}
		return map;
	}

	public String getId() {
		return json.optString("id", null);
	}

	public String getUsername() {
		return json.optString("username", null);
	}

	public String getName() {
		return json.optString("name", null);
	}

	public String getBirthday() {
		return json.optString("birthday", null);
	}
}
