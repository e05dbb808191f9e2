/*
 * Stores the WalletFragment passed at construction and ignores every click, reading neither the
 * view nor the fragment.
 */
package com.ralrinia.mobilepay.fragment;

import android.view.View;

final class FragmentClickListener implements View.OnClickListener {

    final WalletFragment fragment;

    FragmentClickListener(final WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        // 按钮点击事件没有任何反应
    }
}
