/*
 * Lets adapters report the position of a clicked list row.
 */
package com.ralrinia.mobilepay.adapter;

public interface ItemClickCallback {
    void onItemClick(int i);
}
