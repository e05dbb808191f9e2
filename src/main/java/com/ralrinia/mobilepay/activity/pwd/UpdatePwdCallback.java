/*
 * Handles the server reply to a password update sent from UpdatePwdActivity. A null reply is
 * treated as a network failure, and a reply whose responseHeader has RSP_CD 000000 takes the
 * success path. Any other code shows RSP_MSG. Every path dismisses the loading dialog if it is
 * showing. Success also stops the keyboards and shows a hint, and its UpdatePwdSuccessListener
 * calls logoutToMain once the hint closes.
 */
package com.ralrinia.mobilepay.activity.pwd;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.view.dialog.ToastManager;

import org.json.JSONObject;

final class UpdatePwdCallback
    implements ResponseCallback
{

    UpdatePwdCallback(UpdatePwdActivity updatepwdactivity)
    {
        activity = updatepwdactivity;
    }

    @Override
    public final void onResponse(Object obj)
    {
        if (obj != null)
        {
            // A non-null reply is expected to carry a responseHeader JSON object.
            JSONObject jsonobject = (JSONObject)((JSONObject)obj).opt("responseHeader");
            if ("000000".equals(jsonobject.opt("RSP_CD")))
            {
                if (activity.loadingDialog.isShowing())
                {
                    activity.loadingDialog.dismiss();
                }
                activity.stopKeyboards();
                ToastManager.getInstance().showHint(activity.context, activity.context.getString(R.string.hz_change_pwd_success), new UpdatePwdSuccessListener(this));
                return;
            } else
            {
                activity.showToast(jsonobject.opt("RSP_MSG").toString());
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
