/*
 * Moves the contacts list to the first entry of the index letter being touched.
 */
package com.ralrinia.mobilepay.activity.transfer;

import com.ralrinia.mobilepay.view.OnTouchingLetterChangedListener;

/**
 * 选中字母时滚动到对应分组
 */
final class SectionScrollListener implements OnTouchingLetterChangedListener {
    final TransferContactsActivity owner;

    SectionScrollListener(final TransferContactsActivity activity) {
        owner = activity;
    }

    @Override
    public final void onTouchingLetterChanged(String section) {
        // Only the first character of the section is used; null or empty input, or a letter for
        // which getPositionForSection gives -1, leaves the list where it is.
        if (section != null && !section.isEmpty()) {
            char sec = section.charAt(0);
            int position = owner.contactsAdapter.getPositionForSection(sec);
            if (position != -1) {
                owner.contactsList.setSelection(position);
            }
        }
    }
}
