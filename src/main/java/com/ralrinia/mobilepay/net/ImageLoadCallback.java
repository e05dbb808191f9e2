/*
 * Callback type stored on ImageRequest; it declares no methods.
 */
package com.ralrinia.mobilepay.net;

public interface ImageLoadCallback {

}
