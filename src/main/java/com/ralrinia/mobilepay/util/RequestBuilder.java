/*
 * Builds the JSON envelope for a request. buildCommonHeader fills one shared static header map,
 * and buildRequestJson wraps that map and a body map under a request name. buildCommonHeader must
 * run first, because buildRequestJson reads whatever commonHeaders holds at that moment, and the
 * map is empty before the first build.
 */
package com.ralrinia.mobilepay.util;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestBuilder {

    private static String appVersion;
    private static String deviceId;
    private static String deviceModel;
    private static Map<String, String> commonHeaders = new HashMap<String, String>();

    public static Map<String, String> createEmptyMap() {
        return new HashMap<String, String>();
    }

    /**
     * Clears and refills the shared map on every call and returns that same map, so a reference a
     * caller kept from an earlier call changes too. Version, device id and model are looked up
     * once and reused while they are non-blank.
     */
    public static Map<String, String> buildCommonHeader(final Context context, final String mcOauth) {
        commonHeaders.clear();
        appVersion = StringUtils.isBlank(appVersion) ? PayCodeUtil.getAppVersion(context) : appVersion;
        deviceId = StringUtils.isBlank(deviceId) ? DeviceIdUtil.getDeviceId2(context) : deviceId;
        deviceModel = StringUtils.isBlank(deviceModel) ? Build.MODEL : deviceModel;
        commonHeaders.put("API_CODE", "");
        commonHeaders.put("VERSION", appVersion);
        commonHeaders.put("MCID", "");
        commonHeaders.put("LOGIN_NAME", mcOauth);
        commonHeaders.put("USER_NO", mcOauth);
        commonHeaders.put("EMAIL", "");
        commonHeaders.put("DEVICE_ID", deviceId);
        commonHeaders.put("DEVICE_OS", "android");
        commonHeaders.put("DEVICE_NAME", deviceModel);
        commonHeaders.put("PLATFORM", "3");
        return commonHeaders;
    }

    /**
     * Example: the name app4080010In yields {app4080010In: {requestHeader: {...}, body: {...}}}.
     * putOpt adds nothing when the name is null, which leaves an empty object.
     */
    public static JSONObject buildRequestJson(final String requestName, Map<String, String> bodyParams) {
        final JSONObject request = new JSONObject();
        final JSONObject wrapper = new JSONObject();
        try {
            final JSONObject header = mapToJson(commonHeaders);
            final JSONObject body = mapToJson(bodyParams);
            wrapper.put("requestHeader", header);
            wrapper.put("body", body);
            request.putOpt(requestName, wrapper);
        } catch (final JSONException exception) {
            exception.printStackTrace();
        }
        return request;
    }

    /**
     * Null values in the map are dropped, since JSONObject.put with a null value removes the key.
     */
    public static JSONObject mapToJson(final Map<String, String> map) throws JSONException {
        final Set<String> keys = map.keySet();
        if (keys == null)
            return null;
        else {
            final JSONObject json = new JSONObject();

            for (String key : keys) {
                json.put(key, map.get(key));
            }

            return json;
        }
    }
}
