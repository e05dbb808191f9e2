/*
 * A serializable holder for a response status and body; statusCode starts at -1, which marks a
 * result where no status was recorded.
 */
package com.ralrinia.mobilepay.http;

import java.io.Serializable;

public class HttpSendResult implements Serializable {
	private int statusCode = -1;
	private String body;

	public final int getStatusCode() {
		return statusCode;
	}

	public final void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public final void setBody(String body) {
		this.body = body;
	}

	public final String getBody() {
		return body;
	}

}
