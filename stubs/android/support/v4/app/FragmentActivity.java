/*
 * Stand-in for the ProGuard-renamed android.support.v4.app.FragmentActivity of android-support-v4
 * that the app was built against. It is a platform Activity; its fragment manager hands on to
 * the platform's.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

public class FragmentActivity extends Activity {

	/** The fragment manager. */
	protected final FragmentManager b = new FragmentManager(this);

	/** startActivity */
	public void a(Intent intent) {
		startActivity(intent);
	}
}
