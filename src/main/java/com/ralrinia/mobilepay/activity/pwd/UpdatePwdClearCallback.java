/*
 * Handles an update reply the same way as UpdatePwdCallback, with one addition: on RSP_CD URM80119
 * the old and new password fields are cleared after RSP_MSG is shown. Success dismisses the
 * dialog, stops the keyboards and shows the hint with UpdatePwdClearSuccessListener, which calls
 * logoutToMain when it closes. A null reply shows the network error.
 */
package com.ralrinia.mobilepay.activity.pwd;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.view.dialog.ToastManager;

import org.json.JSONObject;

final class UpdatePwdClearCallback
    implements ResponseCallback
{

    UpdatePwdClearCallback(UpdatePwdActivity updatepwdactivity)
    {
        activity = updatepwdactivity;
    }

    @Override
    public final void onResponse(Object obj)
    {
        if (obj != null)
        {
            JSONObject jsonobject = (JSONObject)((JSONObject)obj).opt("responseHeader");
            if ("000000".equals(jsonobject.opt("RSP_CD")))
            {
                if (activity.loadingDialog.isShowing())
                {
                    activity.loadingDialog.dismiss();
                }
                activity.stopKeyboards();
                ToastManager.getInstance().showHint(activity.context, activity.context.getString(R.string.hz_change_pwd_success), new UpdatePwdClearSuccessListener(this));
                return;
            } else
            {
                activity.showToast(jsonobject.opt("RSP_MSG").toString());
                // Only URM80119 clears the fields. Other failure codes leave both password fields
                // as typed.
                if ("URM80119".equals(jsonobject.opt("RSP_CD")))
                {
                    // Both fields are cleared together, so the user types both again.
                    activity.oldPwdEdit.clear();
                    activity.newPwdEdit.clear();
                }
                if (activity.loadingDialog.isShowing())
                {
                    activity.loadingDialog.dismiss();
                }
                return;
            }
        } else
        {
            if (activity.loadingDialog.isShowing())
            {
                activity.loadingDialog.dismiss();
            }
            activity.showToast(R.string.network_not_work);
            return;
        }
    }

    final UpdatePwdActivity activity;
}
