/*
 * Receives the position of a bank card row whose right panel was clicked.
 */
package com.ralrinia.mobilepay.adapter;

public interface ItemClickListener {
    public void onItemClick(final int pos);
}
