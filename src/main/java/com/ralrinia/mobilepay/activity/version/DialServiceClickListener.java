/*
 * Opens the dialer with the service_phone string as a tel: URI. ACTION_DIAL only fills in the
 * number, so no call is placed without the user and no call permission is needed.
 */
package com.ralrinia.mobilepay.activity.version;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralrinia.mobilepay.R;

final class DialServiceClickListener implements View.OnClickListener {
    final AboutUsActivity activity;

    DialServiceClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Uri uri = Uri.parse("tel:" + activity.getString(R.string.service_phone));
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        activity.startActivity(intent);
    }
}
