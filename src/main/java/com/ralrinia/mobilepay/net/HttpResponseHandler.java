/*
 * Runs on the client's handler thread and turns each finished HttpTask into a callback call or a
 * re-login tip. checkSession reads RSP_CD from the reply's responseHeader: 0000019 gives 1 and
 * 0000020 gives 2. For those two codes the callback is not called. Instead, any dialog or fragment
 * progress on ToastManager's current activity is dismissed and a tip is shown. Every other reply,
 * including null, goes to the callback.
 */
package com.ralrinia.mobilepay.net;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.base.BaseFragment;
import com.ralrinia.mobilepay.base.BaseFragmentActivity;
import com.ralrinia.mobilepay.view.dialog.ToastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class HttpResponseHandler extends Handler {

    final HttpClient client;

    HttpResponseHandler(HttpClient c) {
        client = c;
    }

    @Override
    public final void handleMessage(Message msg) {
        HttpTask req = (HttpTask) msg.obj;

        switch (checkSession(client, req.response)) {
            case 0:
                ResponseCallback cb = req.callback;
                // Only a url-and-params task with a reply gets the Map form; a raw JSON request or
                // a null reply reaches onResponse unchanged.
                cb.onResponse(req.url == null || req.response == null ? req.response : toMap(req.response));
                break;
            case 1:
                // With no current activity, nothing is dismissed and no tip is shown.
                final Activity activityNoAuth = ToastManager.getInstance().getActivity();
                if (activityNoAuth != null) {
                    if (activityNoAuth instanceof BaseActivity) {
                        BaseActivity activity = (BaseActivity) activityNoAuth;
                        if (activity.isDialogShowing()) {
                            activity.dismissDialog();
                        }
                    }
                    // Fragment screens also have the shared fragment progress indicator dismissed
                    // before the activity's own dialog.
                    if (activityNoAuth instanceof BaseFragmentActivity) {
                        BaseFragment.dismissProgress();
                        BaseFragmentActivity activity = (BaseFragmentActivity) activityNoAuth;
                        if (activity.isDialogShowing()) {
                            activity.dismissDialog();
                        }
                    }
                    // The tip says the session lapsed after long inactivity and a new login is
                    // needed.
                    ToastManager.getInstance()
                            .showTip("由于长时间未操作，需重新登录");
                }
                break;
            case 2:
                Activity activityAuthOtherPlace = ToastManager.getInstance()
                        .getActivity();
                if (activityAuthOtherPlace != null) {
                    if (activityAuthOtherPlace instanceof BaseActivity) {
                        BaseActivity activity = (BaseActivity) activityAuthOtherPlace;
                        if (activity.isDialogShowing()) {
                            activity.dismissDialog();
                        }
                    }
                    if (activityAuthOtherPlace instanceof BaseFragmentActivity) {
                        BaseFragment.dismissProgress();
                        BaseFragmentActivity activity = (BaseFragmentActivity) activityAuthOtherPlace;
                        if (activity.isDialogShowing()) {
                            activity.dismissDialog();
                        }
                    }

                    // The tip says the account was logged in elsewhere.
                    ToastManager.getInstance()
                            .showTip("您的账号已在别处登录，请重新登录");
                }
                break;
            default:
                cb = req.callback;
                cb.onResponse(req.url == null || req.response == null ? req.response : toMap(req.response));
                break;
        }

    }

    /**
     * A form-style (url, params) reply as its callbacks read it: one Map of the responseHeader
     * and body fields, lists as Lists of Maps.
     */
    private static Map<String, Object> toMap(JSONObject response) {
        Map<String, Object> map = new HashMap<String, Object>();
        // Header fields go in first, so a body field with the same name overwrites one. A missing
        // header or body adds nothing. For example,
        // {"responseHeader":{"RSP_CD":"x"},"body":{"list":[{"a":1}]}} becomes {RSP_CD=x,
        // list=[{a=1}]}.
        toPlain(response.opt("responseHeader"), map);
        toPlain(response.opt("body"), map);
        return map;
    }

    /**
     * An array becomes a List of converted elements. An object puts its converted fields into the
     * given map and returns it. Anything else, including JSONObject.NULL, is returned unchanged.
     */
    private static Object toPlain(Object value, Map<String, Object> into) {
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                // Each element gets a fresh map, so sibling objects never share fields.
                list.add(toPlain(((JSONArray) value).opt(i), new HashMap<String, Object>()));
            }
            return list;
        }
        if (!(value instanceof JSONObject)) {
            return value;
        }
        for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
            String key = keys.next();
            into.put(key, toPlain(((JSONObject) value).opt(key), new HashMap<String, Object>()));
        }
        return into;
    }

    /**
     * Returns 0 for a null reply; otherwise the reply must carry a responseHeader object with an
     * RSP_CD field, compared as a string.
     */
    private int checkSession(HttpClient client, JSONObject response) {
        int code = 0;
        if (response != null) {
            JSONObject header = (JSONObject) response.opt("responseHeader");
            if (header.opt("RSP_CD").toString().equals("0000019")) {
                code = 1;
            } else if (header.opt("RSP_CD").toString().equals("0000020")) {
                code = 2;
            } else {
                code = 0;
            }
        }

        return code;
    }
}
