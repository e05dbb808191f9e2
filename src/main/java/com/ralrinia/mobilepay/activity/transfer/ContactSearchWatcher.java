/*
 * On each text change, hides the search hint while the box has text and shows it when the box is
 * empty, then re-filters TransferContactsActivity's contacts with the full current text. Clearing
 * the box therefore re-runs the filter with an empty string.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入变化时切换提示文字并过滤联系人
 */
final class ContactSearchWatcher implements TextWatcher {
    final TransferContactsActivity owner;

    ContactSearchWatcher(final TransferContactsActivity activity) {
        owner = activity;
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        if (sequence.length() > 0) {
            owner.searchText.setVisibility(View.GONE);
        } else {
            owner.searchText.setVisibility(View.VISIBLE);
        }

        TransferContactsActivity.filterContacts(owner, sequence.toString());
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
