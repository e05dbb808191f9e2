/*
 * Base for the app's screens. onCreate hides the title bar and keyboard, keeps this activity as
 * context and creates the loading dialog. It also reads the launching intent's extras, taking
 * USRID and USRNO or substituting an empty Bundle, and registers the key and screen broadcast
 * receivers. onDestroy undoes those registrations, dismisses the dialog and removes the activity
 * from ActivityStack. The openActivity family builds explicit intents, with putExtraValue turning
 * one object into extras by its runtime type. onResume hands this activity to ToastManager for the
 * toast helpers, and onStop stamps AndroidApplication.lastStopTime.
 */
package com.ralrinia.mobilepay.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.Receiver.KeyBroadCastReceiver;
import com.ralrinia.mobilepay.Receiver.ScreenStateListenerRecevier;
import com.ralrinia.mobilepay.application.AndroidApplication;
import com.ralrinia.mobilepay.dialog.LoadingDialog;
import com.ralrinia.mobilepay.entity.ActivityStack;
import com.ralrinia.mobilepay.view.dialog.ToastManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public abstract class BaseActivity extends Activity {
	// ActivityName
	public String className;
	public String cachedText;
	public String cachedText2;
	public String pendingText;
	public String pendingText2;
	/**
	 * Session user number from the USRNO extra: "" when extras exist without that key, and null
	 * when the activity was started with no extras.
	 */
	public String userNo;
	// ActivityCode
	protected int requestCode = 0;
	// Dialog
	public Dialog loadingDialog = null;
	// Activity
	public Intent intent = null;
	// 上下文
	public Context context = null;
	// Bundle
	public Bundle extras = null;
	// 会话编号
	public String userId = null;

	// ================================================================================
	// ===================================== 广播 =====================================
	// ================================================================================
	protected KeyBroadCastReceiver keyReceiver;

	private ScreenStateListenerRecevier screenStateReceiver;

	// ================================================================================
	// ================================= 获取html标签中的图片资源 =================================
	// ================================================================================
	protected Html.ImageGetter resourceImageGetter = new ActivityResourceImageGetter(this);

	protected Html.ImageGetter urlImageGetter = new ActivityUrlImageGetter(this);

	// ================================================================================
	// ================================== 页面跳转方法 ==================================
	// ================================================================================
	/**
	 * openActivity
	 * 
	 * @param clazz
	 */
	public final void openActivity(Class<?> clazz) {
		// Starts clazz with no extras and keeps this activity on the back stack.
		this.openActivityWithExtraAndFinish(clazz, null, null, false);

	}

	public final void openActivityForResult(Class<?> clazz, int request) {
		// Delegates with no payload; the result arrives in onActivityResult with the given request
		// code.
		this.openActivityForResultWithExtra(clazz, null, null, request);
	}

	/**
	 * openActivityWithBundle
	 * 
	 * @param clazz
	 * @param bundle
	 */
	public final void openActivityWithBundle(Class<?> clazz, Bundle bundle) {
		// Uses the context field, which is null until onCreate has run.
		Intent i = new Intent(this.context, clazz);
		if (bundle != null) {
			i.putExtras(bundle);
		}
		this.startActivity(i);
	}

	public final void openActivityWithBundleForResult(Class<?> clazz, Bundle bundle, int requestCode) {
		Intent i = new Intent(this, clazz);
		if (bundle != null) {
			i.putExtras(bundle);
		}
		this.startActivityForResult(i, requestCode);
	}

	/**
	 * openActivityWithParam
	 * 
	 * @param clazz
	 * @param obj
	 * @param bl
	 */
	public final void openActivityWithExtra(Class<?> clazz, Object obj, boolean bl) {
		this.openActivityWithExtraAndFinish(clazz, null, obj, bl);
	}

	/**
	 * A null obj adds no extra. With bl true, this activity finishes right after starting the next
	 * one, so Back does not return to it.
	 */
	public final void openActivityWithExtraAndFinish(Class<?> clazz, String name, Object obj, boolean bl) {
		Intent intent = new Intent(this.context, clazz);
		if (obj != null) {
			putExtraValue(intent, name, obj);
		}
		this.startActivity(intent);
		if (bl) {
			this.finish();
		}
	}

	public final void openActivityForResultWithExtra(Class<?> clazz, String name, Object obj, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(this.context, clazz);
		if (obj != null) {
			putExtraValue(intent, name, obj);
		}
		this.startActivityForResult(intent, requestCode);
	}

	/**
	 * Copies obj into intent by its runtime type under name; for example, putExtraValue(i, null,
	 * 5) stores the int extra "paras" = 5. Bundle and Map payloads become top-level extras and
	 * ignore name, and types not listed here, such as a Parcelable, add nothing.
	 */
	private static void putExtraValue(Intent intent, String name, Object obj) {
		if (obj != null) {
			name = name == null ? "paras" : name;// 如果name为空，则设置一个默认的对象名称
			if (obj instanceof Integer) {
				intent.putExtra(name, (Integer) obj);
			} else if (obj instanceof String) {
				intent.putExtra(name, (String) obj);
			} else if (obj instanceof Boolean) {
				intent.putExtra(name, (Boolean) obj);
			} else if (obj instanceof Character) {
				intent.putExtra(name, (Character) obj);
			} else if (obj instanceof Byte) {
				intent.putExtra(name, (Byte) obj);
			} else if (obj instanceof Double) {
				intent.putExtra(name, (Double) obj);
			} else if (obj instanceof Float) {
				intent.putExtra(name, (Float) obj);
			} else if (obj instanceof Long) {
				intent.putExtra(name, (Long) obj);
			} else if (obj instanceof StringBuffer) {
				intent.putExtra(name, ((StringBuffer) obj).toString());
			} else if (obj instanceof Bundle) {
				intent.putExtras((Bundle) obj);
			} else if (obj instanceof ArrayList) {

				ArrayList<?> list = (ArrayList<?>) obj;
				if (list != null && list.size() != 0)// 数组长度为0，则不需要设置参数
				{
					// Only the last element's type decides: ["a", 2] is stored as an Integer list
					// and ["a", "b"] as a String list.
					if (list.get(list.size() - 1) instanceof Integer) {
						intent.putIntegerArrayListExtra(name, (ArrayList<Integer>) obj);
					} else {
						intent.putStringArrayListExtra(name, (ArrayList<String>) obj);
					}
				}
			} else if (obj instanceof Map) {
				// Each String key becomes its own extra; values of types not checked below, such
				// as Character or a nested Map, are skipped.
				Map<?, ?> map = (Map<?, ?>) obj;
				Iterator<?> iterator = ((Map<?, ?>) obj).keySet().iterator();
				Bundle bundle = new Bundle();
				while (iterator.hasNext()) {
					// A key that is not a String throws ClassCastException here.
					String key = (String) iterator.next();
					Object value = map.get(key);
					// The checks are separate ifs, but a value matches at most one of these
					// disjoint types, so each key is written once.
					if (value instanceof Integer) {
						bundle.putInt(key, (Integer) value);
					}
					if (value instanceof String) {
						bundle.putString(key, (String) value);
					}
					if (value instanceof Boolean) {
						bundle.putBoolean(key, (Boolean) value);
					}
					if (value instanceof Byte) {
						bundle.putByte(key, (Byte) value);
					}
					if (value instanceof Double) {
						bundle.putDouble(key, (Double) value);
					}
					if (value instanceof Float) {
						bundle.putFloat(key, (Float) value);
					}
					if (value instanceof Long) {
						bundle.putLong(key, (Long) value);
					}
					if (value instanceof StringBuffer) {
						bundle.putString(key, ((StringBuffer) value).toString());
					}
					if (value instanceof ArrayList) {
						ArrayList<?> list = (ArrayList<?>) value;
						if (list != null && list.size() != 0)// 数组长度为0，则不需要设置参数
						{
							if (list.get(list.size() - 1) instanceof Integer) {
								bundle.putIntegerArrayList(key, (ArrayList<Integer>) value);
							} else {
								bundle.putStringArrayList(key, (ArrayList<String>) value);
							}
						} else {
							// 空列表时不设置该参数
							continue;
						}
					}
				}
				// name is not used in this branch, and merging replaces any extras already on the
				// intent that have the same keys.
				intent.putExtras(bundle);
			}
		}
	}

	// ================================================================================
	// ================================== 提示框方法 ==================================
	// ================================================================================

	/**
	 * 确认对话框
	 * 
	 * @param msg
	 *            提示内容
	 * @param listener
	 *            确定按钮事件监听对象
	 */
	public final void showConfirmDialog(String msg, DialogInterface.OnClickListener listener) {
		// The cancel label sits on the positive button and only dismisses. The sure label is on
		// the negative button and runs listener, which therefore receives
		// DialogInterface.BUTTON_NEGATIVE as which.
		new AlertDialog.Builder(this).setTitle(this.getString(R.string.DIALOG_COMMON_TITLE)).setMessage(msg)
				.setPositiveButton(this.getString(R.string.cancel), new DismissClickListener(this)).setNegativeButton(this.getString(R.string.sure), listener)
				.show();
	}

	public final void showToast(String msg) {
		ToastManager.getInstance().showHint(this, msg, null);
	}

	public final void showToast(int id) {
		ToastManager.getInstance().showHint(this, this.getString(id), null);
	}

	// 设置标题
	protected final void setHeaderTitle(int id) {
		// Needs a TextView with id header_title_content in the current layout, so call it after
		// setContentView; without that view nothing happens.
		TextView v = (TextView) this.findViewById(R.id.header_title_content);
		// -1: the screen sets its title itself later.
		if (v != null && id != -1) {
			v.setText(this.getResources().getString(id));
		}

	}

	// 隐藏键盘
	public final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the decor view's window token, so it does not depend on which view holds focus.
		imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	// ================================================================================
	// ================================= 加载动画框方法 =================================
	// ================================================================================
	public final Dialog createDialog() {
		// Returns a dialog from LoadingDialog without storing it in loadingDialog, so
		// isDialogShowing and dismissDialog do not see it.
		return LoadingDialog.create(this.context);
	}

	// 判断动画是否显示
	public final boolean isDialogShowing() {
		return (this.loadingDialog != null ? this.loadingDialog.isShowing() : false);
	}

	// 隐藏动画
	public final void dismissDialog() {
		if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
			this.loadingDialog.dismiss();
		}
	}

	// ================================================================================
	// ================================ Activity生命周期方法 ================================
	// ================================================================================
	public void onBack(View view) {
		// The public (View) signature lets a layout bind it through android:onClick; it just
		// finishes this activity.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Subclasses must call super.onCreate before setContentView, because requestWindowFeature
		// below throws once content has been added.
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
		if (this.extras != null) {
			// With extras present but no USRID key, userId becomes "". With no extras at all it
			// stays null, while extras becomes an empty Bundle so later reads need no null check.
			this.userId = this.extras.containsKey("USRID") ? this.extras.getString("USRID") : "";
			// 保存会话用户编号
			this.userNo = this.extras.containsKey("USRNO") ? this.extras.getString("USRNO") : "";
		} else {
			this.extras = new Bundle();
		}
		this.className = this.getClass().getSimpleName();

		// 监听home键
		keyReceiver = KeyBroadCastReceiver.getInstance();
		screenStateReceiver = ScreenStateListenerRecevier.getInstance();
		IntentFilter keyIntentFilter = new IntentFilter();
		keyIntentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		keyIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
		// Each live instance registers the receiver itself and must unregister it in onDestroy.
		registerReceiver(keyReceiver, keyIntentFilter);

		IntentFilter screenIntentFilter = new IntentFilter();
		screenIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
		registerReceiver(screenStateReceiver, screenIntentFilter);
	}

	@Override
	protected void onDestroy() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		// These calls must match the registrations in onCreate; unregistering a receiver that is
		// not registered throws IllegalArgumentException.
		unregisterReceiver(keyReceiver);
		unregisterReceiver(screenStateReceiver);
		// Keeps the list from which BaseFragmentActivity finishes all screens from holding a
		// destroyed activity.
		ActivityStack.activities.remove(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Runs before super.onResume, so toasts shown during resume already target this activity.
		ToastManager.getInstance().setActivity(this);

		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stamp of the latest stop of any base screen, kept on AndroidApplication.
		AndroidApplication.lastStopTime = System.currentTimeMillis();
	}
}
