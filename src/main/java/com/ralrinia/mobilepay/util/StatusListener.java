/*
 * Callback that receives the status code stored on a finished upload task.
 */
package com.ralrinia.mobilepay.util;

public interface StatusListener {

    void onStatusChanged(int status);

}
