/*
 * Handles the server reply to a gesture-password switch request made from SetActivity. A null
 * response means no network. Otherwise the loading dialog is hidden and the header's RSP_CD
 * decides the outcome. Any code other than "000000" shows an error toast. Success updates
 * SetActivity according to its gestureAction, which must be set before the request is sent. Action
 * 1 turns the gesture on and opens gesture setup, 2 turns it off and deletes the local record for
 * loginName, and 3 reopens gesture setup so the gesture can be changed.
 */
package com.ralrinia.mobilepay.activity.account;

import android.view.View;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.activity.register.RegisterSetGestureActivity;
import com.ralrinia.mobilepay.db.UserDao;
import com.ralrinia.mobilepay.net.ResponseCallback;

import org.json.JSONObject;

/**
 * 手势开关同步网络数据 回调函数
 */
final class GestureSwitchResponseCallback implements ResponseCallback {

	final SetActivity activity;

	GestureSwitchResponseCallback(SetActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object response) {
		if (response != null) {
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.hide();
			}
			JSONObject responseJSONObject = (JSONObject) response;
			JSONObject responseHeader = (JSONObject) responseJSONObject.opt("responseHeader");
			// The locked-password toast is shown only for URM20048 when RSP_MSG contains a "0";
			// every other failure shows RSP_MSG as returned.
			if (!"000000".equals(responseHeader.opt("RSP_CD"))) {
				String rspMsg = responseHeader.opt("RSP_MSG").toString();
				if ("URM20048".equals(responseHeader.opt("RSP_CD").toString()) && rspMsg.contains("0")) {
						activity.showToast(R.string.hz_loginpassword_islock);
				} else {
						activity.showToast(responseHeader.opt("RSP_MSG").toString());
				}
			} else {
				// 操作成功，更改当前视图的状态
				switch (activity.gestureAction) {
				case 1:// 开启Gesture
					activity.passwordPopup.dismiss();
					activity.gestureCheckBox.setChecked(true);
					activity.updateGestureLayout.setVisibility(View.VISIBLE);
					// Divider visibility is the reverse of case 2: line1 shows only while the
					// gesture is off, and line2 and line3 only while it is on.
					activity.line1.setVisibility(View.GONE);
					activity.line2.setVisibility(View.VISIBLE);
					activity.line3.setVisibility(View.VISIBLE);
					// Case 3 reuses this same bundle but sets only Gesture, so GestureName keeps
					// whatever value the bundle already holds.
					activity.passwordTypeBundle.putString("Gesture", "3");
					activity.passwordTypeBundle.putString("GestureName", "1");
					activity.openActivityWithExtra(RegisterSetGestureActivity.class, activity.passwordTypeBundle, false);
					break;

				case 2:// 关闭GESTURE
					activity.gestureCheckBox.setChecked(false);
					activity.updateGestureLayout.setVisibility(View.GONE);
					activity.line1.setVisibility(View.VISIBLE);
					activity.line2.setVisibility(View.GONE);
					activity.line3.setVisibility(View.GONE);
					// Disabling removes the local record for loginName. The database is closed
					// through the dao's database field.
					UserDao userDao = new UserDao(activity.context3);
                    userDao.open();
                    userDao.deleteAccount(activity.loginName);
                    userDao.database.close();
					activity.passwordPopup.dismiss();
					break;

				case 3:// 修改GESTURE
					activity.passwordPopup.dismiss();
					activity.passwordTypeBundle.putString("Gesture", "3");
					activity.openActivityWithExtra(RegisterSetGestureActivity.class, activity.passwordTypeBundle, false);
					break;

				default:
					break;
				}

			}
		} else {
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.hide();
			}
			activity.showToast(R.string.network_not_work);
		}
	}
}
