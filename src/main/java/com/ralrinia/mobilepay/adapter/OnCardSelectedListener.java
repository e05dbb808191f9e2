/*
 * Callback through which a card row reports the position that was tapped.
 */
package com.ralrinia.mobilepay.adapter;

public interface OnCardSelectedListener {
    void onItemClick(int position);
}
