/*
 * Runnable that, for type 0 or 1, refreshes an Image3DSwitchView's images and then requests a new
 * layout; any other type does nothing.
 */
package com.ralrinia.mobilepay.view;

final class ImageSwitchTask implements Runnable {
	final Image3DSwitchView view;
	private final int type;

	ImageSwitchTask(final Image3DSwitchView view, final int type) {
		this.view = view;
		this.type = type;
	}

	@Override
	public final void run() {
		if (0 == this.type || 1 == this.type) {
			view.refreshImages();
			view.requestLayout();
		}
	}
}
