/*
 * Builds a non-cancellable, full-screen dialog whose image plays the anim_loading animation.
 * create() inflates activity_loading_common, starts the animation on its img view and sets the
 * dialog_view layout as content. show() looks up that view again and starts a new animation if
 * none is attached before displaying.
 */
package com.ralrinia.mobilepay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralrinia.mobilepay.R;

public final class LoadingDialog extends Dialog {

	/**
	 * Private, so instances come only from create(), which supplies the img view that show()
	 * expects to find.
	 */
	private LoadingDialog(Context context) {
		super(context,R.style.loading_dialog);

	}

	/**
	 * 
	 * 创建全局Dialog
	 * 
	 * @param context
	 *            调用此方法的流程Activity
	 * @return Dialog加载的Dialog
	 */

	public static Dialog create(Context context) {
		// 得到加载view
		View v = LayoutInflater.from(context).inflate(
				R.layout.activity_loading_common, null);
		// 得到加载的布局
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
		// 得到imageview对象
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
		// 得到动画对象
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context,
				R.anim.anim_loading);
		// 使用imageview显示动画
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);
		// 创建Dialog
		LoadingDialog loadingDialog = new LoadingDialog(context);
		// The back key cannot dismiss it, so it stays up until code dismisses it.
		loadingDialog.setCancelable(false);
		// 添加布局
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return loadingDialog;
	}
	@Override
	public final void show() {
		ImageView socreImage = (ImageView) getWindow().getDecorView()
				.findViewById(R.id.img);
		// A new animation starts only when none is attached, so a repeated show() leaves an
		// attached one in place.
		if(socreImage.getAnimation() == null){
			Animation hyperspaceJumpAnimation=AnimationUtils.loadAnimation(getContext(), R.anim.anim_loading);
			socreImage.startAnimation(hyperspaceJumpAnimation);
		}
		super.show();
	}
}
