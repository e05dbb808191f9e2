/*
 * Shows a string resource in a full-screen custom toast layout unless the app is in the
 * background. One Toast object is created on first use and reused, with its view reinflated on
 * each call. A hide task posted ten seconds later cancels it through ToastHideTask.
 */
package com.ralrinia.mobilepay.util;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrinia.mobilepay.R;

/**
 * toast显示类
 */
public final class ToastUtil {

	private static View toastView;// toast视图
	private static FrameLayout toastLayout;// toast显示布局
	private static TextView messageView;// toast显示位置
	/**
	 * Handler() binds to the looper of whichever thread first loads this class, so the hide task
	 * runs on that thread.
	 */
	private static Handler handler = new Handler();
	private static int toastCount = 0;
	private static Runnable hideTask = new ToastHideTask();
	static Toast toast;// 创建的toast对象

	/**
	 * 自定义toast显示方式
	 * 
	 * @param context
	 *            显示的activity
	 * @param resId
	 *            要显示的字符串资源id
	 */
	public static void showToast(Context context, int resId) {
		// 显示的字符串内容
		String msg = context.getResources().getString(resId);
		// 如果app没有处于后台,显示；处于后台，不显示
		if (!(PayCodeUtil.isAppInBackground(context))) {
			// Removing the pending hide first makes each new message start a fresh ten-second
			// window, so an earlier call's timer cannot cut it short.
			handler.removeCallbacks(hideTask);
			if (toast == null) {
				// The toast is built on the application context, so it holds no reference to the
				// calling activity.
				toast = new Toast(context.getApplicationContext());
			}
			LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
			toastView = inflater.inflate(R.layout.hz_mytoast, null);
			toastLayout = (FrameLayout) toastView
					.findViewById(R.id.hz_mytoast_background);
			// 获取屏幕宽度
			int toastWidth = ((WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay().getWidth();
			// 获取屏幕高度
			int toastHeight = ((WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay().getHeight();
			// The toast background is sized to the full display width and height.
			LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(toastWidth, toastHeight);
			toastLayout.setLayoutParams(layParams);
			messageView = ((TextView) toastView
					.findViewById(R.id.hz_hinttoast_msg));
			messageView.setText(msg);
			toast.setView(toastView);
			handler.postDelayed(hideTask, 10 * 1000);
			toast.show();
		}
	}

}
