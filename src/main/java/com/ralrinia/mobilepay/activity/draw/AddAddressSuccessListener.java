/*
 * Runs when the add-address success toast closes and opens MainActivity from the activity held by
 * the parent AddAddressResultCallback.
 */
package com.ralrinia.mobilepay.activity.draw;

import com.ralrinia.mobilepay.fragment.MainActivity;
import com.ralrinia.mobilepay.view.dialog.ToastCallback;

final class AddAddressSuccessListener implements ToastCallback {

	final AddAddressResultCallback parent;
	
	AddAddressSuccessListener(AddAddressResultCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onDismiss() {
		parent.activity.openActivity(MainActivity.class);
	}
		
}
