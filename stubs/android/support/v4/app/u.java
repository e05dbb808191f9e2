/*
 * Stand-in for the ProGuard-renamed fragment transaction (android.support.v4.app.u) of
 * android-support-v4. It hands on to a platform android.app.FragmentTransaction.
 */
package android.support.v4.app;

import android.app.FragmentTransaction;

public final class u {

	private final FragmentTransaction transaction;

	u(FragmentTransaction transaction) {
		this.transaction = transaction;
	}

	/** add, without a container: the fragment's view is placed nowhere */
	public u a(Fragment fragment) {
		transaction.add(fragment, null);
		return this;
	}

	/** add into the container view with this id */
	public u a(int containerViewId, Fragment fragment) {
		transaction.add(containerViewId, fragment);
		return this;
	}

	/** hide */
	public u b(Fragment fragment) {
		transaction.hide(fragment);
		return this;
	}

	/** show */
	public u c(Fragment fragment) {
		transaction.show(fragment);
		return this;
	}

	/** commit */
	public int a() {
		return transaction.commit();
	}
}
