package com.ralrinia.mobilepay.util;

/**
 * AUTH_STATE of the logged-in user: "00" not real-name verified, "01" weak real-name, "02" and
 * "03" verified.
 */
public final class RealNameLevels {

	/** True when the user has not passed any real-name authentication yet. */
	public static boolean isUnregistered(String authState) {
		return "00".equals(authState);
	}
}
