/*
 * Callback that receives a response code and a message, both as strings.
 */
package com.ralrinia.mobilepay.util;

public interface ResultCallback {

    void onResult(String code, String message);

}
