/*
 * Handles the version-check reply for AboutUsActivity, which arrives as a Map rather than a JSON
 * object. A null reply shows the network toast. RSP_CD "000000" stores PGM_VR and FIL_NM and opens
 * one of two dialogs, and any other code shows RSP_MSG as a toast. The loading dialog is hidden on
 * every path.
 */
package com.ralrinia.mobilepay.activity.version;

import android.app.AlertDialog;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.util.StringUtils;

import java.util.Map;

/**
 * 版本检测返回
 */
final class VersionCheckCallback implements ResponseCallback {
    final AboutUsActivity activity;

    VersionCheckCallback(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        if (response != null) {
            if (activity.loadingDialog.isShowing())
                activity.loadingDialog.hide();
            // The map's values are compared as Strings, so success needs RSP_CD to equal the
            // String "000000" exactly.
            Map map = (Map) response;
            if ("000000".equals(map.get("RSP_CD"))) {
                // Both values are stored before the comparison, so fileName changes even when no
                // update is offered.
                activity.latestVersion = (String) map.get("PGM_VR");
                AboutUsActivity.fileName = (String) map.get("FIL_NM");
                // isVersionOlder gets the current version first and the latest second. When it
                // holds, the dialog offers confirm with UpdateConfirmListener and cancel with
                // UpdateCancelListener; otherwise a dialog reports no update and has a single
                // button.
                if (StringUtils.isVersionOlder(activity.currentVersion, activity.latestVersion)) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                    dialog.setTitle(activity.getString(R.string.DIALOG_UPDATE_TITLE)).setMessage(activity.getString(R.string.DIALOG_UPDATE_MSG)).setPositiveButton(activity.getString(R.string.sure), new UpdateConfirmListener(this)).setNegativeButton(activity.getString(R.string.cancel),
                            new UpdateCancelListener(this));
                    dialog.create().show();
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                    dialog.setTitle(activity.getString(R.string.DIALOG_UPDATE_TITLE)).setMessage(activity.getString(R.string.DIALOG_NO_UPDATE_MSG)).setNegativeButton(activity.getString(R.string.sure), new NoUpdateOkListener(this));
                    dialog.create().show();
                }
            } else {
                if (activity.loadingDialog.isShowing())
                    activity.loadingDialog.hide();
                activity.showToast(map.get("RSP_MSG").toString());
            }
        } else {
            if (activity.loadingDialog.isShowing())
                activity.loadingDialog.hide();
            activity.showToast(activity.getString(R.string.network_not_work));
        }
    }
}
