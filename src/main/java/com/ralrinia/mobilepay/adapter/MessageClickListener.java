/*
 * Shows a short toast with a fixed text using the adapter's context, whichever view was clicked.
 */
package com.ralrinia.mobilepay.adapter;

import android.view.View;
import android.widget.Toast;

final class MessageClickListener implements View.OnClickListener {
    final MessageAdapter adapter;

    MessageClickListener(MessageAdapter messageAdapter) {
        this.adapter = messageAdapter;
    }

    @Override
    public final void onClick(View v) {
        Toast.makeText(this.adapter.context, "动态信息", Toast.LENGTH_SHORT).show();
    }
}
