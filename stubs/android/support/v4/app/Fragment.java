/*
 * Stand-in for the ProGuard-renamed android.support.v4.app.Fragment of android-support-v4 that the
 * app was built against. It runs on the platform's android.app.Fragment and hands the platform's
 * lifecycle calls on to the renamed members the app overrides.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

	/** The host activity while attached, else null. */
	protected FragmentActivity t;

	/** onAttach */
	public void a(Activity activity) {
	}

	/** onCreate */
	public void a(Bundle savedInstanceState) {
	}

	/** onCreateView */
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	/** onStart */
	public void m() {
	}

	/** onResume */
	public void n() {
	}

	/** onPause */
	public void o() {
	}

	/** onStop */
	public void p() {
	}

	/** onDestroy */
	public void q() {
	}

	/** getString */
	public final String a(int resId) {
		return getString(resId);
	}

	/** getResources */
	public final Resources d() {
		return getResources();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		t = (FragmentActivity) activity;
		a(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		a(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return a(inflater, container, savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		m();
	}

	@Override
	public void onResume() {
		super.onResume();
		n();
	}

	@Override
	public void onPause() {
		super.onPause();
		o();
	}

	@Override
	public void onStop() {
		super.onStop();
		p();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		q();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		t = null;
	}
}
