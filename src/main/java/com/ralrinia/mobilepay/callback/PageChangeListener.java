/*
 * Callback that receives the index of the page that became current.
 */
package com.ralrinia.mobilepay.callback;

/**
 * 页面变化
 */
public interface PageChangeListener {

    void onPageChanged(int page);

}
