/*
 * Stand-in for the fragment manager of the ProGuard-renamed android-support-v4 (the type of
 * FragmentActivity's field b). It hands on to the host's platform android.app.FragmentManager.
 */
package android.support.v4.app;

import android.app.Activity;

public final class FragmentManager {

	private final Activity activity;

	FragmentManager(Activity activity) {
		this.activity = activity;
	}

	/** beginTransaction */
	public u a() {
		return new u(activity.getFragmentManager().beginTransaction());
	}

	/** popBackStack */
	public void c() {
		activity.getFragmentManager().popBackStack();
	}

	/** getBackStackEntryCount */
	public int d() {
		return activity.getFragmentManager().getBackStackEntryCount();
	}
}
