package com.ralrinia.mobilepay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * 手势密码的小预览：3x3 的点，已选的点实心
 */
public class LocusPassWordTitView extends View {
	private final boolean[] checked = new boolean[9];
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LocusPassWordTitView(Context context) {
		this(context, null);
	}

	public LocusPassWordTitView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFF2C8EE8);
		paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	/**
	 * 显示 LocusPassWordView 当前选中的点
	 */
	public void setCheckedPoint(List<GesturePoint> points) {
		Arrays.fill(checked, false);
		for (GesturePoint p : points) {
			checked[p.index] = true;
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = (int) (40 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cell = Math.min(getWidth(), getHeight()) / 3f;
		float left = (getWidth() - 3 * cell) / 2;
		float top = (getHeight() - 3 * cell) / 2;
		for (int i = 0; i < 9; i++) {
			paint.setStyle(checked[i] ? Paint.Style.FILL : Paint.Style.STROKE);
			canvas.drawCircle(left + (i % 3 + 0.5f) * cell, top + (i / 3 + 0.5f) * cell, cell / 4, paint);
		}
	}
}
