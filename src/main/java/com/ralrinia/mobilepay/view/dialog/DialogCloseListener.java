/*
 * Click listener that dismisses the RegisterSuccessDialog it holds; that dialog attaches it to its
 * cancel button.
 */
package com.ralrinia.mobilepay.view.dialog;

import android.view.View;

final class DialogCloseListener implements View.OnClickListener {
    final RegisterSuccessDialog dialog;

    DialogCloseListener(RegisterSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
