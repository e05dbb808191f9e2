/*
 * This callback is invoked by ClassifyQueryPopup's click handler with the newly selected category
 * item.
 */
package com.ralrinia.mobilepay.view;

/**
 * 列表选中监听类
 */
public interface OnClassifyItemSelectedListener {
    void onItemSelected(ClassifyItem item);
}
