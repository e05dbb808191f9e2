package com.ralrinia.mobilepay.util;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtil {

	/** The reply text as a JSONObject, or null when it is not one. */
	public static JSONObject parseJson(String text) {
		try {
			return new JSONObject(text);
		} catch (JSONException e) {
			return null;
		}
	}
}
