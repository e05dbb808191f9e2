/*
 * Builds canned JSON responses shaped like a server reply: a responseHeader carrying RSP_CD
 * 0000019 or 0000020 with a shared message, plus an empty body. Each getter builds its response
 * through RequestBuilder.mapToJson on the first call and caches it. Later calls return that same
 * object, so a change one caller makes is seen by every later caller.
 */
package com.ralrinia.mobilepay.config;

import com.ralrinia.mobilepay.util.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class MockResponses {

    private static JSONObject mockSessionExpired = null; // 会话过期 0000019
    private static JSONObject mockSessionKicked = null;

    private static Map<String, String> sessionExpiredHeader = new HashMap<String, String>(); // 会话过期 0000019
    /**
     * Nothing here fills this map, so both responses get an empty body object.
     */
    private static final Map<String, String> sessionMockBody = new HashMap<String, String>();
    private static Map<String, String> sessionKickedHeader = new HashMap<String, String>();

    /**
     * Fills a fresh map in which SUPPORT_VERSION and SERVER_TIME are empty, RSP_CD is the given
     * code and RSP_MSG is the same text for both codes.
     */
    private static Map<String, String> buildHeader(final String code) {
        final Map<String, String> header = new HashMap<String, String>();
        header.put("SUPPORT_VERSION", "");
        header.put("SERVER_TIME", "");
        header.put("RSP_CD", code);
        header.put("RSP_MSG", "登录超时，请重新登录");
        return header;
    }

    public static JSONObject getSessionExpiredResponse() {
        return mockSessionExpired == null
                ? (mockSessionExpired = buildResponse0000019())
                : mockSessionExpired;
    }

    public static JSONObject getSessionKickedResponse() {
        return mockSessionKicked == null
                ? (mockSessionKicked = buildResponse0000020())
                : mockSessionKicked;
    }

    private static JSONObject buildResponse0000020() {
        JSONObject response = new JSONObject();
        try {
            // The header map is built only when it is missing or empty, and is reused after that.
            if (sessionKickedHeader == null || sessionKickedHeader.isEmpty())
                sessionKickedHeader = buildHeader("0000020");
            final JSONObject header = RequestBuilder.mapToJson(sessionKickedHeader);
            final JSONObject body = RequestBuilder.mapToJson(sessionMockBody);
            response.put("responseHeader", header);
            response.put("body", body);
        } catch (final JSONException exception) {
            // After a JSONException the partly filled response is still returned, and the getter
            // caches it.
            exception.printStackTrace();
        }
        return response;
    }

    private static JSONObject buildResponse0000019() {
        final JSONObject response = new JSONObject();
        try {
            if (sessionExpiredHeader == null || sessionExpiredHeader.isEmpty())
                sessionExpiredHeader = buildHeader("0000019");
            final JSONObject header = RequestBuilder.mapToJson(sessionExpiredHeader);
            final JSONObject body = RequestBuilder.mapToJson(sessionMockBody);
            response.put("responseHeader", header);
            response.put("body", body);
        } catch (final JSONException exception) {
            exception.printStackTrace();
        }
        return response;
    }
}
