/*
 * Handles the reply to a SmallFreeSecretActivity limit request. A null reply is treated as a
 * network failure. Otherwise the loading and pay dialogs are closed and the responseHeader decides
 * the outcome. Success toasts differ by operation type and by isChanged, and each toast's
 * dismissal callback decides what happens next.
 */
package com.ralrinia.mobilepay.activity.account;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.net.ResponseCallback;
import com.ralrinia.mobilepay.view.dialog.ToastManager;

import org.json.JSONObject;

final class SecretResultCallback
        implements ResponseCallback
{

    SecretResultCallback(SmallFreeSecretActivity smallfreesecretactivity, String s)
    {
        activity = smallfreesecretactivity;
        // operType "Y" marks the open or update request sent by SecretSwitchClickListener; any
        // other value is treated as closing.
        operType = s;
    }

    @Override
    public final void onResponse(Object obj)
    {
        if(obj != null)
        {
            if(activity.loadingDialog.isShowing())
                activity.loadingDialog.hide();
            JSONObject header = (JSONObject)((JSONObject) obj).opt("responseHeader");
            if(activity.payDialog != null && activity.payDialog.isShowing())
                activity.payDialog.dismiss();
            // Any RSP_CD other than "000000" shows the server's RSP_MSG and stops there.
            if(!"000000".equals(header.opt("RSP_CD")))
            {
                activity.showToast(header.opt("RSP_MSG").toString());
            } else if(operType.equals("Y"))
            {
                // isChanged chooses the update-success toast over the open-success one; both
                // dismissal callbacks finish the activity.
                if(activity.isChanged)
                {
                    ToastManager.getInstance().showIconToast(activity,
                            activity.getString(R.string.MONEY_UPDATE_SUCCESS),
                            R.drawable.hz_transfer_success_toast_icon, new SecretUpdateSuccessListener(this));
                } else
                {
                    ToastManager.getInstance().showIconToast(activity,
                            activity.getString(R.string.OPEN_SUCCESS),
                            R.drawable.hz_transfer_success_toast_icon, new SecretCloseSuccessListener(this));
                }
            } else
            {
                ToastManager.getInstance().showIconToast(activity,
                        activity.getString(R.string.CLOSE_SUCEESS),
                        R.drawable.hz_transfer_success_toast_icon, new ResetCallback(this));
            }
        } else
        {
            // Both dialogs are closed on a null reply as well, so neither stays on screen behind
            // the network error toast.
            if(activity.loadingDialog.isShowing())
                activity.loadingDialog.hide();
            if(activity.payDialog != null && activity.payDialog.isShowing())
                activity.payDialog.dismiss();
            activity.showToast(R.string.network_not_work);
        }
    }

    final SmallFreeSecretActivity activity;
    private final String operType;
}
