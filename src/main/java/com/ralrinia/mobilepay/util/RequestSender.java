/*
 * Lazily held singleton that shows the dialog, builds the common header and a JSON request for the
 * URL, and passes that request to the network client. The network client receives a
 * DialogResponseHandler that wraps the dialog and the result callback.
 */
package com.ralrinia.mobilepay.util;

import android.app.Dialog;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.ralrinia.mobilepay.net.HttpClient;

/**
 * 请求发送器
 */
public final class RequestSender {

	public static RequestSender instance = null;

	public static RequestSender getInstance() {
		if (instance == null) {
			instance = new RequestSender();
		}
		return instance;
	}

	public final void sendRequest(final String url, final Context context,
			final String imei, final String reqData, final Dialog dialog,
			final ResultCallback resultCallback) {
		dialog.show();
		RequestBuilder.buildCommonHeader(context, imei);
		Map<String, String> params = new HashMap<String, String>();
		// A null or empty reqData leaves the parameter map empty, so LOG_PASSWORD is sent only
		// when a value is given.
		if (reqData != null && !reqData.isEmpty()) {
			params.put("LOG_PASSWORD", reqData);
		}
		JSONObject requestJson = RequestBuilder.buildRequestJson(url, params);
		HttpClient
				.getInstance()
				.request(requestJson,
						new DialogResponseHandler(this, dialog, resultCallback));
	}
}
