/*
 * On every text change, logs the full text at error level under the tag "input" and passes it to
 * TransferWaySelectActivity.filterAccounts, so an empty box is filtered with an empty string too.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

/**
 * 输入变化时按关键字搜索
 */
final class WaySelectSearchWatcher implements TextWatcher {
    final TransferWaySelectActivity owner;

    WaySelectSearchWatcher(final TransferWaySelectActivity activity) {
        owner = activity;
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        String s = sequence.toString();
        Log.e("input", s);
        TransferWaySelectActivity.filterAccounts(owner, s);
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
