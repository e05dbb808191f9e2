/*
 * An ImageView that sizes itself to the width/height ratio of its background image. The ratio
 * comes from the background drawable at construction, from the decoded bitmap whenever
 * setBackgroundResource is called, or directly from setRatio. onMeasure uses it to derive the free
 * dimension from whichever one the layout fixes exactly.
 */
package com.ralrinia.mobilepay.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片控件，按照背景图比例计算宽高
 * 
 * 
 */
public class MyImageView extends ImageView {
	/** 比例 */
	private float ratio;

	private Context context;

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public MyImageView(Context context) {
		super(context);
		this.context = context;
		updateRatio();
	}

	public MyImageView(Context context, int resId) {
		super(context);
		this.context = context;
		updateRatio();
		setBackgroundResource(resId);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		updateRatio();
	}

	public MyImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		updateRatio();
	}

	/**
	 * 更新比例数据
	 */
	private void updateRatio() {
		// With no background the ratio stays 0 and onMeasure leaves the specs unchanged; a 200x100
		// drawable gives 2.0.
		if (getBackground() == null) {
			return;
		}
		ratio = (float) getBackground().getIntrinsicWidth()
				/ getBackground().getIntrinsicHeight();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int mForceHeight = 0;
		int mForceWidth = 0;
		int widthMeasureMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMeasureMode = MeasureSpec.getMode(heightMeasureSpec);

		// Padding is removed first so the ratio applies to the content area and is added back
		// afterwards.
		int widthSize = MeasureSpec.getSize(widthMeasureSpec)
				- getPaddingLeft() - getPaddingRight();
		int heightSize = MeasureSpec.getSize(heightMeasureSpec)
				- getPaddingTop() - getPaddingBottom();

		// 如果，view是 填充模式，并且 高不是填充模式。则，得到跟随 Width 实际大小的跟随比例的 高
		if (widthMeasureMode == MeasureSpec.EXACTLY && heightMeasureMode != MeasureSpec.EXACTLY && ratio != 0) {

			// 计算出需要的高
			mForceHeight = (int) (widthSize / ratio + 0.5f)
					+ getPaddingTop() + getPaddingBottom();
			// 计算真实的高度
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(mForceHeight, MeasureSpec.EXACTLY);
		} else if (widthMeasureMode != MeasureSpec.EXACTLY && heightMeasureMode == MeasureSpec.EXACTLY && ratio != 0) {

			// 计算出需要的Width跟随高度实际大小的跟随比例的Width
			mForceWidth = (int) (heightSize * ratio + 0.5f)
					+ getPaddingLeft() + getPaddingRight();
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(mForceWidth, MeasureSpec.EXACTLY);
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void setBackgroundResource(int resid) {
		super.setBackgroundResource(resid);

		// 找到这个图片控件的背景图，指定图片资源，得到这个图片对象
		Bitmap temp = BitmapFactory.decodeResource(context.getResources(),resid);

		if (temp != null) {
			ratio = (float) temp.getWidth() / temp.getHeight(); // 重写获得比例
		}
	}

	/**
	 * Takes effect on the next measure pass; no relayout is requested here.
	 */
	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

}
