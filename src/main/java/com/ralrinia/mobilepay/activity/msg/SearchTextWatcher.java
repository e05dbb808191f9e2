/*
 * Text watcher on the phone input. Only onTextChanged acts: it switches the search icon to its
 * highlighted image whenever the text is non-empty.
 */
package com.ralrinia.mobilepay.activity.msg;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;

final class SearchTextWatcher implements TextWatcher {
    final AddContactsActivity activity;

    SearchTextWatcher(AddContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // 有文本时切换搜索图标
        if (s.length() > 0) {
            // Clearing the text does not restore the default icon; the search listeners restore it
            // after sending a request.
            activity.searchButton.setBackgroundResource(R.drawable.hz_search_click);
        }
    }
}
