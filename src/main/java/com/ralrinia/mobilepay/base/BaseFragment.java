/*
 * Base for fragments shown inside a BackHandledListener host. onCreate rejects any other host, and
 * onStart makes this fragment the host's current back-press target, which the host later asks
 * through handleBackPressed. Most lifecycle methods here are final, so subclasses supply their
 * view through createView and refresh through onShow, which runs on every resume. Navigation
 * helpers start activities through the host. One static progressDialog is shared by every fragment
 * and is dismissed on any fragment's onStop.
 */
package com.ralrinia.mobilepay.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.callback.BackHandledListener;
import com.ralrinia.mobilepay.dialog.LoadingDialog;
import com.ralrinia.mobilepay.view.dialog.ToastManager;

public abstract class BaseFragment extends Fragment
{
	// ================================================================================
	// =================================== 公共变量 ===================================
	// ================================================================================
	public String tipText;
	public String noticeText;
	public String warningText;
	public String messageText;
	public String contentText;
	protected String hintText;
	public String errorText;

	/**
	 * Within this class it is assigned only by showToast and showNetworkError, from getActivity();
	 * openActivity, openActivityWithResult and newDialog read it as it stands.
	 */
	public Context context;
	protected Activity activity;
	public Bundle bundle;
	protected View rootView;
	// 进度条
	public static Dialog progressDialog=null;
	// 实现回退键
	protected BackHandledListener backHandler;

	// ================================================================================
	// ================================= 获取html标签中的图片资源 =================================
	// ================================================================================
	public Html.ImageGetter resourceImageGetter = new FragmentResourceImageGetter(this);

	public Html.ImageGetter urlImageGetter = new FragmentUrlImageGetter(this);

	// ================================================================================
	// ================================= 监听fragment的生命周期 =================================
	// ================================================================================
	@Override
	public final void onAttach(Activity activity)
	{
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Checking here fails at creation instead of later in onStart, where backHandler is
		// dereferenced.
		if (!(getActivity() instanceof BackHandledListener))
		{
			throw new ClassCastException("Hosting Activity must implement IBackHandled");
		}
		this.backHandler = (BackHandledListener) getActivity();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// createView gets only the inflater, so container and saved state are not passed to
		// subclasses.
		return createView(inflater);
	}

	/** Makes this fragment's view. */
	protected abstract View createView(LayoutInflater inflater);

	/** Called each time the fragment resumes. */
	public void onShow()
	{
	}

	// ================================================================================
	// ===================================== 加载框 =====================================
	// ================================================================================
	public final Dialog newDialog()
	{
		return LoadingDialog.create(context);
	}

	/**
	 * Static because progressDialog is shared; it closes the dialog whichever fragment showed it.
	 */
	public final static void dismissProgress()
	{
		if (progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
	}

	// ================================================================================
	// =================================== 页面跳转方法 ===================================
	// ================================================================================
	/**
	 * openActivity
	 *
	 * @param clazz
	 */
	public final void openActivity(Class<?> clazz)
	{
		Intent i = new Intent(this.context, clazz);
		if (getActivity() == null)
		{
			// A detached fragment, where getActivity() is null, throws IllegalStateException
			// instead of starting anything.
			throw new IllegalStateException("Fragment " + this + " not attached to Activity");
		}
		getActivity().startActivity(i);
	}

	/**
	 * openActivityWithBundle
	 *
	 * @param clazz
	 * @param bundle
	 */
	public final void openActivityWithBundle(Class<?> clazz, Bundle bundle)
	{
		// Unlike openActivity, this method has no attachment check.
		Intent i = new Intent(getActivity(), clazz);
		if (bundle != null)
		{
			i.putExtras(bundle);
		}
		getActivity().startActivity(i);
	}

	public final void openActivityWithBundleForResult(Class<?> clazz, Bundle bundle, int requestCode)
	{
		Intent i = new Intent(getActivity(), clazz);
		if (bundle != null)
		{
			i.putExtras(bundle);
		}
		// Started through the host activity, so the result goes to the host's onActivityResult,
		// not to this fragment.
		getActivity().startActivityForResult(i, requestCode);
	}

	public final void openActivityWithResult(Class<?> clazz)
	{
		Intent intent = new Intent();
		intent.setClass(context, clazz);
		// Always uses request code 100, so the host must tell these results apart by that code.
		getActivity().startActivityForResult(intent, 100);
	}


	public final void setBundle(Bundle bundle)
	{
		this.bundle = bundle;
	}

	public final void showToast(String msg)
	{
	    if (context == null)
        {
            // Fills context from the host on first use; when the fragment is detached, both stay
            // null and no toast is shown.
            context = getActivity();
        }
        if (context != null)
        {
            ToastManager.getInstance().showHint(getActivity(), msg, null);
        }
	}

	public final void showNetworkError()
	{
	    if (context == null)
        {
            context = getActivity();
        }
        if (context != null)
        {
            ToastManager.getInstance().showHint(getActivity(), getString(R.string.network_not_work), null);
        }
	}

	// ================================================================================
	// ================================= fragment生命周期管理 =================================
	// ================================================================================
	@Override
	public final void onStart()
	{
		super.onStart();
		// The fragment started most recently becomes the back handler, replacing any earlier one.
		this.backHandler.setSelectedFragment(this);
	};

	@Override
	public void onResume()
	{
		super.onResume();
		// onShow therefore runs on first display and again each time the fragment returns to the
		// foreground.
		onShow();
	};

	@Override
	public final void onPause()
	{
		super.onPause();
	};

	@Override
	public final void onStop()
	{
		super.onStop();
		if (progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	/**
	 * Return true when the press was consumed; false lets the host pop the back stack or start its
	 * exit check.
	 */
	protected abstract boolean handleBackPressed();
}
