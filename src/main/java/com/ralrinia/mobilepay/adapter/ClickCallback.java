/*
 * Callback with no arguments, run when a message centre row's right panel is clicked.
 */
package com.ralrinia.mobilepay.adapter;

public interface ClickCallback {
    public void onItemAction();
}
