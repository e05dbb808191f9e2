/*
 * Takes callbacks from the gesture pad on the set-gesture screen and routes them by the activity's
 * gestureType string. In onClear, types "0", "2" and "7" each send the same TxnApp5080028 request
 * for userId with a different result callback, while "9" and "3" call verifyGestureResult
 * directly. The checks are separate ifs, so a type matching none of them does nothing. onComplete
 * deletes the local account row and opens the login screen. The other callbacks only update the
 * info text, its colour and the checked-point preview in gestureTitleTipView.
 */
package com.ralrinia.mobilepay.activity.register;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.activity.login.LoginActivity;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.config.ApiPaths;
import com.ralrinia.mobilepay.db.UserDao;
import com.ralrinia.mobilepay.util.RequestSender;
import com.ralrinia.mobilepay.view.GestureCallback;
import com.ralrinia.mobilepay.view.GesturePoint;

import java.util.List;

final class GestureActionHandler
    implements GestureCallback
{

    final RegisterSetGestureActivity activity;

    GestureActionHandler(RegisterSetGestureActivity registersetgestureactivity)
    {
        activity = registersetgestureactivity;
    }

    @Override
    public final void onClear()
    {
        // Types "0" and "2" send identical requests and differ only in their callback:
        // GestureVerifyCallback continues with verifyGestureResult(false, 1), and
        // GestureSecondVerifyCallback continues with verifyGestureResult(true, 1).
        if ("0".equals(activity.gestureType))
        {
            RequestSender.getInstance().sendRequest(ApiPaths.TxnApp5080028, activity.activityContext, activity.userId, "", activity.loadingDialog, new GestureVerifyCallback(this));
        }
        if ("2".equals(activity.gestureType))
        {
            RequestSender.getInstance().sendRequest(ApiPaths.TxnApp5080028, activity.activityContext, activity.userId, "", activity.loadingDialog, new GestureSecondVerifyCallback(this));
        }
        if ("9".equals(activity.gestureType))
        {
            activity.verifyGestureResult(false, 0);
        }
        if ("7".equals(activity.gestureType))
        {
            // Type "7" first reloads userId and loginPassword from the cached MAP_KEYS_REGISTER
            // map, so the request goes out for the phone bound during registration. That cache
            // entry must exist, or the chained get fails with a NullPointerException.
            activity.userId = AndroidApplication.getInstance().getStringCache().get("MAP_KEYS_REGISTER").get("BIND_PHONE");
            activity.loginPassword = AndroidApplication.getInstance().getStringCache().get("MAP_KEYS_REGISTER").get("LOG_PASSWORD");
            RequestSender.getInstance().sendRequest(ApiPaths.TxnApp5080028, activity.activityContext, activity.userId, "", activity.loadingDialog, new RegisterResultCallback(this));
        }
        if ("3".equals(activity.gestureType))
        {
            activity.verifyGestureResult(true, 3);
        }
    }

    @Override
    public final void onComplete()
    {
        UserDao userdao = new UserDao(activity.activityContext);
        // open() has to come before deleteAccount. Afterwards the DAO's database field is closed
        // directly.
        userdao.open();
        userdao.deleteAccount(activity.userId);
        userdao.database.close();
        // exitToLogin runs first. The extras are then filled with USRID and Gesture "7", and
        // LoginActivity is opened with request code 16.
        activity.exitToLogin();
        activity.extras.putString("USRID", activity.userId);
        activity.extras.putString("Gesture", "7");
        activity.openActivityForResultWithExtra(LoginActivity.class, "", activity.extras, 16);
    }

    @Override
    public final void onError(String s)
    {
        activity.infoTextView.setText(s);
    }

    @Override
    public final void onPointsChanged(List<GesturePoint> list)
    {
        activity.gestureTitleTipView.setCheckedPoint(list);
    }

    @Override
    public final void onStatus(String s, int i)
    {
        activity.infoTextView.setText(s);
        // Only status 1 and status 2 change the text colour; any other status keeps whatever
        // colour the text already had.
        switch (i)
        {
        case 1:
            activity.infoTextView.setTextColor(activity.context.getResources().getColor(R.color.read_pro));
            break;
        case 2:
            activity.infoTextView.setTextColor(activity.context.getResources().getColor(R.color.please_call_kefu_textcolor));
            break;
        default:
            break;
        }
    }
}
