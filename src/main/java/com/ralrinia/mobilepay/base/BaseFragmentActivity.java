/*
 * Base for activities that host BaseFragment screens. As BackHandledListener it remembers the last
 * fragment that started. onBackPressed offers each press first to that fragment, then pops the
 * fragment back stack. Only when the stack is empty does it ask for a second press within 2000 ms
 * before finishing every activity in ActivityStack. onCreate and onDestroy repeat BaseActivity's
 * setup and teardown, except that extras stays null when the intent carries none.
 */
package com.ralrinia.mobilepay.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.Receiver.KeyBroadCastReceiver;
import com.ralrinia.mobilepay.Receiver.ScreenStateListenerRecevier;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.callback.BackHandledListener;
import com.ralrinia.mobilepay.dialog.LoadingDialog;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.view.dialog.ToastManager;

public abstract class BaseFragmentActivity extends Activity implements BackHandledListener
{
	// ================================================================================
	// =================================== 公有变量 ===================================
	// ================================================================================
	// ActivityCode
	protected int pendingCode = 0;
	// Dialog
	protected Dialog loadingDialog = null;

	/**
	 * Set from BaseFragment.onStart and read by onBackPressed.
	 */
	private BaseFragment backHandledFragment;
	// Activity
	protected Intent intent = null;
	// 上下文
	protected Context context = null;
	// Bundle
	protected Bundle extras = null;
	// ================================================================================
	// ===================================== 退出控制 =====================================
	// ================================================================================
	/**
	 * 连续按两次返回退出
	 */
	private long lastBackPressTime = 0;

	// ================================================================================
	// ================================= 获取html标签中的图片资源 =================================
	// ================================================================================
	protected Html.ImageGetter resourceImageGetter = new FragmentActivityResourceImageGetter(this);

	protected Html.ImageGetter urlImageGetter = new FragmentActivityUrlImageGetter(this);

	// ================================================================================
	// ===================================== 广播 =====================================
	// ================================================================================
	protected KeyBroadCastReceiver keyReceiver;

	private ScreenStateListenerRecevier screenStateReceiver;

	// ================================================================================
	// ================================== fragment 回退处理 ==================================
	// ================================================================================
	@Override
	public final void setSelectedFragment(BaseFragment fragment)
	{
		this.backHandledFragment = fragment;
	}

	// ================================================================================
	// ================================= 加载动画框方法 =================================
	// ================================================================================
	// 判断动画是否显示
	public final boolean isDialogShowing()
	{
		return (this.loadingDialog != null ? this.loadingDialog.isShowing() : false);
	}

	// 隐藏动画
	public final void dismissDialog()
	{
		if (this.loadingDialog != null && this.loadingDialog.isShowing())
		{
			this.loadingDialog.dismiss();
		}
	}

	// ================================================================================
	// =============================== Activity生命周期方法 ===============================
	// ================================================================================
	@Override
	public void onBackPressed()
	{
		// A fragment that returns true from handleBackPressed ends the handling here.
		if (this.backHandledFragment != null && this.backHandledFragment.handleBackPressed())
		{
			return;
		}
		if (getFragmentManager().getBackStackEntryCount() != 0)
		{
			// One press removes one back-stack entry; the exit check begins only once the stack is
			// empty.
			getFragmentManager().popBackStack();// 移除Fragment
		}
		else
		{
			// 连续两次返回指定键退出应用
			long cruTm = System.currentTimeMillis();
			// Example: a press at 10000 ms shows the hint and stores 10000. A press at 11500 gives
			// 1500 < 2000 and finishes all activities. A press at 12500 instead gives 2500, so it
			// shows the hint again and restarts the window.
			if ((cruTm - this.lastBackPressTime) < 2000)
			{
				// 关闭所有activity
				for (int i = 0; i < ActivityStack.activities.size(); i++)
				{
					if (ActivityStack.activities.get(i) != null)
					{
						// Each activity removes itself from ActivityStack in its own onDestroy,
						// not in this loop.
						ActivityStack.activities.get(i).finish();
					}
				}
				return;
			}
			// Shows the press-again hint, then starts the 2000 ms window from this press.
			Toast.makeText(this, this.getString(R.string.TOAST_TWICE_HOME), Toast.LENGTH_SHORT).show();
			this.lastBackPressTime = cruTm;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// super.onCreate must run before a subclass calls setContentView, because
		// requestWindowFeature below throws once content exists.
		super.onCreate(savedInstanceState);
		// 去除标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// 全局Context
		this.context = this;
		// loadingDialog
		this.loadingDialog = LoadingDialog.create(this.context);
		// intent
		this.intent = this.getIntent();
		// bundle
		this.extras = this.intent.getExtras();

		// 监听home键
		keyReceiver = KeyBroadCastReceiver.getInstance();
		IntentFilter keyIntentFilter = new IntentFilter();
		keyIntentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		keyIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
		// Each instance registers its own receivers; the matching unregisterReceiver calls are in
		// onDestroy.
		registerReceiver(keyReceiver, keyIntentFilter);

		screenStateReceiver = ScreenStateListenerRecevier.getInstance();
		IntentFilter screenIntentFilter = new IntentFilter();
		screenIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
		registerReceiver(screenStateReceiver, screenIntentFilter);
	}

	@Override
	protected void onDestroy()
	{
		if (loadingDialog != null)
		{
			loadingDialog.dismiss();
		}
		// Unregistering a receiver that was not registered throws IllegalArgumentException, so
		// these calls must stay paired with onCreate.
		unregisterReceiver(keyReceiver);
		unregisterReceiver(screenStateReceiver);
		// Keeps the list used for the exit path from holding destroyed activities.
		ActivityStack.activities.remove(this);
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		// Set before super.onResume so ToastManager targets this activity as it resumes.
		ToastManager.getInstance().setActivity(this);
		super.onResume();
	}

	@Override
	protected void onStop()
	{
		// Taken before super.onStop, whereas BaseActivity stamps the time after it.
		AndroidApplication.lastStopTime = System.currentTimeMillis();
		super.onStop();
	}

}
