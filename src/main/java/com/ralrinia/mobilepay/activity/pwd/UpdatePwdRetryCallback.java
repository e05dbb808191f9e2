/*
 * Handles a password-update reply like UpdatePwdCallback. On success, the hint goes to
 * UpdatePwdRetrySuccessListener, which calls finishWithResult instead of logoutToMain. A null
 * reply shows the network error. A failure shows RSP_MSG and dismisses the loading dialog before
 * the URM80119 check, so the dialog is already gone when the password fields are cleared.
 */
package com.ralrinia.mobilepay.activity.pwd;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.view.dialog.ToastManager;

import org.json.JSONObject;

final class UpdatePwdRetryCallback
    implements ResponseCallback
{

    UpdatePwdRetryCallback(UpdatePwdActivity updatepwdactivity)
    {
        activity = updatepwdactivity;
    }

    /**
     * The success path matches the other update callbacks, but its hint listener calls finishWithResult
     * instead of logoutToMain.
     */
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
                // The listener keeps this callback and reaches the activity through its activity
                // field.
                ToastManager.getInstance().showHint(activity.context, activity.context.getString(R.string.hz_change_pwd_success), new UpdatePwdRetrySuccessListener(this));
                return;
            } else
            {
                activity.showToast(jsonobject.opt("RSP_MSG").toString());
                if (activity.loadingDialog.isShowing())
                {
                    activity.loadingDialog.dismiss();
                }
                // Only URM80119 clears both fields. For other failure codes, control leaves the
                // else branch with the fields untouched.
                if ("URM80119".equals(jsonobject.opt("RSP_CD")))
                {
                    activity.oldPwdEdit.clear();
                    activity.newPwdEdit.clear();
                    return;
                }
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
