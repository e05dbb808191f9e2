package com.ralrinia.mobilepay.util;

/**
 * The login-check reply: CHECK_INFO on success, then the server code and message.
 */
public interface StringResultListener extends ResultCallback {

    void onResult(String checkInfo);

}
