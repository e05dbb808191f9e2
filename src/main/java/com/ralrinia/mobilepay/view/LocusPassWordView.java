/*
 * A 3x3 gesture-lock view that lays out nine points on its first draw, collects the points the
 * finger lands on in order, and on release either records a new pattern (SET) or checks one
 * against the stored pattern (CALIBRATION). A pattern is the comma-joined indices of the selected
 * points, built by getPointsString. Storage goes through a TextAccessor when one is set, otherwise
 * through SharedPreferences under the key "password". Results are reported to a GestureCallback
 * when set, else shown as Toasts. setGesturenMode must be called before the first finger release,
 * or that release throws.
 */
package com.ralrinia.mobilepay.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.ImageUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 手势密码控制器
 * 
 */
public class LocusPassWordView extends View {
	/**
	 * Segment bitmaps for drawLine; they are decoded on the first onDraw and stay null until then.
	 */
	private Bitmap lineBitmap;
	private Bitmap lineEndBitmap;
	private Bitmap locusLineStartBitmap;
	private Bitmap locusLineEndBitmap;
	private Bitmap lineErrorBitmap;
	private Bitmap locusLineErrorBitmap;
	/** 0 代表设置模式 */
	public final static int SET = 0;
	/** 1 代表校正模式 */
	public final static int CALIBRATION = 1;
	/** 是否需要 清除暂存的密码 */
	boolean clearCache = false;
	/** 是否已经初始化 */
	private boolean initialized = false;
	/** 点选开关 */
	private boolean touching = false;
	/** 是否响应触摸 */
	private boolean touchEnabled = true;
	/**
	 * Point bitmaps chosen by point state (normal, success, error); onDraw may replace them with
	 * scaled-down copies.
	 */
	private Bitmap circleBitmap;
	private Bitmap selectedBitmap;
	private Bitmap errorBitmap;
	/** every point's radius */
	private float pointRadius = 0;
	/** touch points */
	private GesturePoint[][] pointGrid = new GesturePoint[3][3];
	/** 创建一个点集合 */
	List<GesturePoint> selectedPoints = new ArrayList<GesturePoint>();
	/**
	 * After the first draw both hold the shorter side, so the points sit in a centered square.
	 */
	private float viewWidth = 0;
	private float viewHeight = 0;
	/**
	 * Wrong CALIBRATION attempts allowed before touches are refused; counted only once
	 * setLockoutCount has set lockoutEnabled.
	 */
	private int lockoutLimit = 5;
	private boolean lockoutEnabled;
	/** 最少需要点亮多少个点 */
	private int passwordMinLength = 4;
	/**
	 * Alpha used only while drawLinesCanvas draws segments; clearPassword with a delay above 1
	 * sets it to 130.
	 */
	private int paintAlpha = 50;
	/** 错误次数 */
	private int wrongCount = 0;
	/**
	 * Shared by all drawing; drawLinesCanvas swaps its alpha and restores it afterwards.
	 */
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Pixel inset between the square's edge and the centers of the outer rows and columns.
	 */
	private int pointPadding = 30;
	/**
	 * Runs the delayed GestureResultTask; ACTION_DOWN and clearPassword remove pending messages
	 * with what 0 before going on.
	 */
	Handler handler = new Handler();
	/**
	 * -1 means no mode set; a finger release in that state throws.
	 */
	private int mode = -1;
	/** default mistake time delay 默认错误误时间延迟 */
	private long errorDelay = 1000;
	/** 清除暂存密码间隔 */
	private long clearDelay = 2;
	/**
	 * Reused by drawLine for every segment: setScale replaces the previous transform before
	 * postTranslate adds the new offset.
	 */
	private Matrix matrix = new Matrix();
	/**
	 * When null, every result falls back to a Toast.
	 */
	GestureCallback gesturenInformationListener;
	/**
	 * Starts at 1; set to 2 after a matching check and to 3 after a counted miss reported to a
	 * listener.
	 */
	int status = 1;
	/**
	 * In SET mode, the first pattern awaiting confirmation, with null meaning none yet; in
	 * CALIBRATION each release overwrites it with the stored pattern.
	 */
	String firstPassword = null;
	/** 是否正在画线 */
	boolean drawingLine = false;
	/**
	 * Finger position for the trailing segment, drawn only while drawingLine is true.
	 */
	float touchX, touchY;

	/**
	 * Callers pass absolute deltas, so the result lies in 0..90; angleOf(1, 1) is 45.
	 */
	private static float angleOf(float y, float x) {
		return (float) Math.toDegrees(Math.atan2(y, x));
	}

	/**
	 * Calling enableTouch here means every reset also undoes the disableTouch done when a result
	 * is reported.
	 */
	final void resetPoints() {
		for (GesturePoint p : selectedPoints) {
			p.state = GesturePoint.STATE_NORMAL;
		}
		selectedPoints.clear();
		enableTouch();
	}

	/**
	 * Rotates the canvas about a so the segment runs along the positive x axis, then lays a
	 * stretched body bitmap and an end cap along it; a's state picks the normal or error set.
	 */
	private void drawLine(Canvas canvas, GesturePoint a, GesturePoint b) {

		// Euclidean distance; a at (0,0) and b at (30,40) gives 50.
		float lineLength = (float) Math.sqrt(Math.abs((double) a.x - b.x)
				* Math.abs((double) a.x - b.x) + Math.abs((double) a.y - b.y)
				* Math.abs((double) a.y - b.y));// 两点间的距离
		float degrees = getDegrees(a, b);
		canvas.rotate(degrees, a.x, a.y); // 旋转画布
		if (a.state == GesturePoint.STATE_ERROR) {
			// The body is stretched so body plus end cap fill the segment: with length 50, a 10 px
			// cap and a 20 px body, the x scale is (50-10)/20 = 2.
			matrix.setScale((lineLength - locusLineEndBitmap.getWidth())
					/ locusLineErrorBitmap.getWidth(), 1);
			// Translating after scaling keeps the stretch anchored at a and centers the strip on
			// a's y.
			matrix.postTranslate(a.x, a.y - locusLineErrorBitmap.getHeight()
					/ 2.0f);
			canvas.drawBitmap(locusLineErrorBitmap, matrix, paint);
			// Placed at length minus cap width so the cap's far edge lands on b in the rotated
			// frame.
			canvas.drawBitmap(locusLineEndBitmap, lineLength + a.x
					- locusLineEndBitmap.getWidth(),  a.y- locusLineErrorBitmap.getHeight()
					/ 2.0f, paint);
			canvas.drawBitmap(locusLineStartBitmap, a.x,
					a.y - lineErrorBitmap.getHeight() / 2.0f, paint);
		} else {
			matrix.setScale((lineLength - lineEndBitmap.getWidth()) / lineBitmap.getWidth(), 1);
			matrix.postTranslate(a.x, a.y - lineBitmap.getHeight() / 2.0f);
			canvas.drawBitmap(lineBitmap, matrix, paint);
			canvas.drawBitmap(lineEndBitmap, lineLength + a.x
					- lineEndBitmap.getWidth(), a.y - lineBitmap.getHeight()
					/ 2.0f, paint);
			canvas.drawBitmap(lineErrorBitmap, a.x, a.y
					- lineErrorBitmap.getHeight() / 2.0f, paint);
		}

		// Without this rotation the next segment and later drawing would inherit this segment's
		// angle.
		canvas.rotate(-degrees, a.x, a.y); // 将画布旋转回去
	}

	/**
	 * Angle from a to b in screen coordinates (y grows downward), in 0..360: b at (+10,+10) from a
	 * gives 45, and b at (+10,-10) gives 315.
	 */
	private float getDegrees(GesturePoint a, GesturePoint b) {
		if (b.x == a.x) { // 90度或270度
			if(b.y > a.y)
				return 90;
			else if(b.y < a.y)
				return 270;
		} else if (b.y == a.y) { // 0度或180度
			if(b.x > a.x)
				return 0;
			else if(b.x < a.x)
				return 180;
		} else if (b.x > a.x) { // 270~360度 或 0~90度之间
			if(b.y > a.y)
				return angleOf(Math.abs(b.y - a.y), Math.abs(b.x - a.x)); 
			else if(b.y < a.y)
				return  360 - angleOf(Math.abs(b.y - a.y), Math.abs(b.x - a.x));
		} else if (b.x < a.x) { // 90~180度或180~270度之间
			if(b.y > a.y)
				return 90 + angleOf(Math.abs(b.x - a.x), Math.abs(b.y - a.y));
			else if(b.y < a.y)
				return 270 - angleOf(Math.abs(b.x - a.x), Math.abs(b.y - a.y));
		}
		// Reached only when a and b coincide.
		return 0;
	}

	public LocusPassWordView(Context context) {
		super(context);
	}

	public LocusPassWordView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LocusPassWordView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Segments join consecutive selected points; while drawingLine is set, one more runs from the
	 * last point to the finger.
	 */
	private void drawLinesCanvas(Canvas canvas) {
		// draw the lines
		if (selectedPoints.size() > 0) {
			int alpha = paint.getAlpha();
			paint.setAlpha(paintAlpha);
			GesturePoint tp = selectedPoints.get(0);
			for (int i = 1; i < selectedPoints.size(); i++) {
				GesturePoint p = selectedPoints.get(i);
				drawLine(canvas, tp, p);
				tp = p;
			}
			if (drawingLine) {
				// drawLine reads only its first argument's state, so this trailing segment takes
				// the color of the last selected point.
				GesturePoint mp = new GesturePoint((int)touchX, (int)touchY);
				drawLine(canvas, tp, mp);
			}
			paint.setAlpha(alpha);
		}
	}

	/**
	 * Returns the first grid point whose center lies strictly within pointRadius of the truncated
	 * touch; with radius 40, a touch 30 px away hits and one 40 px away does not. Cells are null
	 * before the first draw, so this returns null then.
	 */
	private GesturePoint pointAt(float x, float y) {
		GesturePoint[] row;
		for (int i = 0; i < pointGrid.length; i++) {
			row = pointGrid[i];
			for (int j = 0; j < row.length; j++) {
				GesturePoint p = row[j];
				if (p != null && Math.sqrt((p.x - (int) x) * (p.x - (int) x)
						+ (p.y - (int) y) * (p.y - (int) y)) < pointRadius) {
					return p;
				}
			}
		}
		return null;
	}

	/**
	 * 获取当前手势密码的字符串
	 * 
	 * @return
	 */
	private String getPointsString() {
		Log.e("sPoints.size()", "-_-#");
		// Patterns shorter than passwordMinLength become "", which the callers treat as no
		// pattern; indices 0, 1, 2, 5 give "0,1,2,5".
		if (selectedPoints.size()>=passwordMinLength) {
			StringBuffer sb = new StringBuffer();
			for (GesturePoint p : selectedPoints) {
				sb.append(",");
				sb.append(p.index);
			}
			Log.e("sPoints.size()===", String.valueOf(selectedPoints.size()));
			// Drops the comma written before the first index; this needs at least one selected
			// point, which holds when passwordMinLength is 1 or more.
			sb.deleteCharAt(0);
			return sb.toString();
		} else {
			return "";
		}
	}

	/**
	 * Unlike markError, this marks the points without scheduling a clear.
	 */
	private void setPointsError() {
		Iterator<GesturePoint> it;
		it = selectedPoints.iterator();
		while (it.hasNext()) {
			GesturePoint p = it.next();
			p.state = GesturePoint.STATE_ERROR;
		}
	}

	/**
	 * 使用默认延迟清除密码
	 */
	public void clearPassword() {
		// clearDelay is 2, above the threshold of 1, so this takes the delayed path.
		clearPassword(clearDelay);
	}

	/**
	 * A delay above 1 cancels pending messages, redraws with paintAlpha 130 and posts a
	 * GestureResultTask; a delay of 0 or 1 resets the points at once. The default markError delay
	 * of 1000 therefore goes the delayed way.
	 */
	public void clearPassword(long delay) {
		// 清除
		Log.e("LocusPassWordView",
				" clearPassword -_-! : " + delay + "    " + System.currentTimeMillis());
		if (delay > 1) {
			if (handler.hasMessages(0)) {
				handler.removeMessages(0);
			}
			paintAlpha = 130;
			postInvalidate();
			handler.postDelayed(new GestureResultTask(this), delay);
		} else {
			resetPoints();
			postInvalidate();
		}
	}

	public void deletePassWord() {

		// The prefs entry is removed only when no TextAccessor is set; with an accessor, nothing
		// is removed here.
		if (this.accessPasswordListener == null) {
			// The prefs file is named after the runtime class, so a subclass reads and writes its
			// own file.
			SharedPreferences settings = getContext()
					.getSharedPreferences(getClass().getName(), 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.remove("password");
			editor.commit();
		} else {
			TextAccessor accessor = this.accessPasswordListener;
		}
	}

	/**
	 * While disabled, onTouchEvent refuses every event; resetPoints turns touch back on.
	 */
	public void disableTouch() {
		touchEnabled = false;
	}

	public void enableTouch() {
		touchEnabled = true;
	}

	public int getMode() {
		return mode;
	}

	public int getPasswordMinLength() {
		return passwordMinLength;
	}

	public void markError() {
		markError(errorDelay);
	}

	/**
	 * Marks each selected point as an error, then clears through clearPassword, so the red marks
	 * show until the clear takes effect.
	 */
	public void markError(long delay) {
		Iterator<GesturePoint> it;
		it = selectedPoints.iterator();
		while (it.hasNext()) {
			GesturePoint p = it.next();
			p.state = GesturePoint.STATE_ERROR;
		}
		clearPassword(delay);
	}

	/**
	 * The first call fixes the layout from the current size; initialized then stays true, so later
	 * size changes do not move the points.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		// 如果 没有被 初始化
		if (!initialized) {
			viewWidth = getWidth();
			viewHeight = getHeight();
			float offsetX = 0, offsetY = 0;
			// A 1080x1920 view gives offsetY = (1920-1080)/2 = 420, and both sides become 1080.
			if (viewWidth > viewHeight) {
				offsetX = (viewWidth - viewHeight) / 2.0f;
				viewWidth = viewHeight;
			} else {
				offsetY = (viewHeight - viewWidth) / 2.0f;
				viewHeight = viewWidth;
			}

			circleBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.hz_gesture_circle);
			selectedBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.hz_gesture_bule);
			errorBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.h_zh_btn_shoushi_big_sel2x);
			lineBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.hz_gesture_line_bule);
			lineEndBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.hz_gesture_line_bule);
			locusLineErrorBitmap= BitmapFactory.decodeResource(getResources(),
					R.drawable.h_zh_locus_line);
			locusLineEndBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.h_zh_locus_line);
			lineErrorBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.hz_gesture_line_bule);
			locusLineStartBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.h_zh_locus_line);
			/** 手势密码最小的边长 */
			float sideMin = viewWidth;
			if (viewWidth > viewHeight) {
				sideMin = viewHeight;
			}
			/** 手势密码的边长 */
			float side = sideMin / 8.0f * 2.0f;
			/** 圆点宽度 */
			float pointWidth = side / 2.0f;
			// With 1080, the remainder is 1080 % 16 = 8, so remainderX is 4 and paddingLeft is 4 +
			// (0 + 4) = 8 in portrait.
			float sideRemainder = sideMin % 16;
			/** 留白数量 */
			float remainderX = sideRemainder / 2.0f;
			float paddingLeft = remainderX + (offsetX + remainderX);
			float paddingTop = offsetY;
			/** 圆点图片过大时按边长缩放 */
			if (circleBitmap.getWidth() > side) {
				float scaleValue = side * 1.0f / circleBitmap.getWidth();
				circleBitmap = ImageUtil.scaleBitmap(circleBitmap, scaleValue);
				selectedBitmap = ImageUtil.scaleBitmap(selectedBitmap,
						scaleValue);

				errorBitmap = ImageUtil.scaleBitmap(errorBitmap, scaleValue);
				pointWidth = circleBitmap.getWidth() / 2;
			}

			// 定义9个手势密码 位置
			pointGrid[0][0] = new GesturePoint(paddingLeft + 0.0f + pointWidth
					+ pointPadding, paddingTop + 0.0f + pointWidth
					+ pointPadding);
			pointGrid[0][1] = new GesturePoint(paddingLeft + viewWidth / 2.0f,
					paddingTop + 0.0f + pointWidth + pointPadding);
			pointGrid[0][2] = new GesturePoint(paddingLeft + viewWidth
					- pointWidth - pointPadding - 1.0f, paddingTop + 0.0f
					+ pointWidth + pointPadding);
			pointGrid[1][0] = new GesturePoint(paddingLeft + 0.0f + pointWidth
					+ pointPadding, paddingTop + viewHeight / 2.0f);
			pointGrid[1][1] = new GesturePoint(paddingLeft + viewWidth / 2.0f,
					paddingTop + viewHeight / 2.0f);
			pointGrid[1][2] = new GesturePoint(paddingLeft + viewWidth
					- pointWidth - pointPadding - 1.0f, paddingTop
					+ viewHeight / 2.0f);
			pointGrid[2][0] = new GesturePoint(paddingLeft + 0.0f + pointWidth
					+ pointPadding, paddingTop + viewHeight - pointWidth
					- pointPadding);
			pointGrid[2][1] = new GesturePoint(paddingLeft + viewWidth / 2.0f,
					paddingTop + viewHeight - pointWidth - pointPadding);
			pointGrid[2][2] = new GesturePoint(paddingLeft + viewWidth
					- pointWidth - pointPadding - 1.0f, paddingTop + viewHeight
					- pointWidth - pointPadding);
			// Numbers the points 0..8 row by row (top 0,1,2; middle 3,4,5; bottom 6,7,8); these
			// indices form the stored string, so changing the order changes what every saved
			// pattern means.
			int index = 0;
			GesturePoint[][] grid;
			int rowCount = (grid = pointGrid).length;
			for (int j = 0; j < rowCount; j++) {
				GesturePoint[] row = grid[j];
				GesturePoint[] rowPoints;
				int columnCount = (rowPoints = row).length;
				for (int i = 0; i < columnCount; i++) {
					GesturePoint p = rowPoints[i];
					p.index = index;
					index++;
				}
			}

			// Half the circle height serves as both the hit radius in pointAt and the offset that
			// centers each bitmap on its point.
			pointRadius = circleBitmap.getHeight() / 2;
			initialized = true;
		}
		for (int i = 0; i < pointGrid.length; i++) {
			for (int j = 0; j < pointGrid[i].length; j++) {
				GesturePoint p = pointGrid[i][j];
				if (p.state == GesturePoint.STATE_SUCCESS) {// 正确路径点画图
					canvas.drawBitmap(selectedBitmap, p.x - pointRadius, p.y
							- pointRadius, paint);
				} else if (p.state == GesturePoint.STATE_ERROR) {// 错误路径点画图
					canvas.drawBitmap(errorBitmap, p.x - pointRadius, p.y
							- pointRadius, paint);
				} else {
					canvas.drawBitmap(circleBitmap, p.x - pointRadius, p.y
							- pointRadius, paint);
				}
			}
		}
		// draw the lines
		drawLinesCanvas(canvas);

	}

	/**
	 * 滑动监听器
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Input is refused while touch is disabled or once CALIBRATION lockout has reached its
		// limit; returning false on the down event means the rest of that gesture is not delivered
		// here.
		if (!touchEnabled || (mode == CALIBRATION && lockoutEnabled && wrongCount >= lockoutLimit)) {
			return false;
		}
		GesturePoint point = null;
		// Cleared on every event, so the trailing line appears only while a move sits between
		// points.
		drawingLine = false;
		float x = event.getX();
		float y = event.getY();
		// 点之间的关系的判断
		boolean action_up = false;

		switch (event.getAction()) {
		// 屏幕接触时触发
		case MotionEvent.ACTION_DOWN:
			// A new press cancels any pending delayed clear and resets at once, so the previous
			// result does not linger into the new gesture.
			if (this.handler.hasMessages(0)) {
				this.handler.removeMessages(0);
			}
			this.resetPoints();

			// 获取按下的输入点坐标(对应状态)
			point = this.pointAt(x, y);
			// Tracking starts only if the press lands on a point; a press between points does
			// nothing until the next press.
			if (point != null) {
				this.touching = true;
			}
			break;
		// 滑动时
		case MotionEvent.ACTION_MOVE:
			if (this.touching == true) {
				// 获取滑动最后一点的坐标
				point = this.pointAt(x, y);
				if (point == null) {
					this.drawingLine = true;
					this.touchX = x;
					this.touchY = y;
				}
			}
			break;
		// 屏幕取消接触时触发
		case MotionEvent.ACTION_UP:
			action_up = true;
			// On release the point is looked up but not added, because the add step below requires
			// action_up to be false.
			point = this.pointAt(x, y);
			touching = false;
			break;
		}

		// A point is added only on first contact, so each index appears at most once; a point the
		// finger jumps over without landing on it is not inserted.
		if ((!action_up) && (this.touching) && (point != null)) {
			int i = 0;
			// 当前点是否已在集合中
			if (this.selectedPoints.contains(point)) {

				// With 0,1,2 selected and the finger crossing 1 again, size 3 > 2 and the last
				// index 2 differs from 1, so i is 2 and only the trailing line is drawn.
				if ((this.selectedPoints.size() > 2)
						&& ((this.selectedPoints
								.get(-1
										+ this.selectedPoints.size())).index != point.index)) {
					i = 2;
				} else {
					i = 1;
				}
			}
			// 点在中间
			if (i == 2) {
				this.drawingLine = true;
				this.touchX = x;
				this.touchY = y;
			} else if (i == 0) {
				point.state = GesturePoint.STATE_SUCCESS;
				this.selectedPoints.add(point);
				// 监听不能为空
				if (this.gesturenInformationListener != null) {
					this.gesturenInformationListener
							.onPointsChanged(this.selectedPoints);
				}
			}
		}
		// 若屏幕取消接触
		if (action_up) {
			// 如果 没有手势模式 throw exception
			if (this.mode == -1) {
				throw new RuntimeException(
						getContext().getString(R.string.ERROR_CHECK_MODE));
			}
			switch (this.mode) {
			// 设置手势密码 模式下的 情况
			case SET:
				if (this.firstPassword == null) {
					// Zero or one point is taken as a stray tap and reset silently.
					if ((this.selectedPoints.size() == 1)
							|| (this.selectedPoints.size() == 0)) {
						resetPoints();
					} else if ((this.selectedPoints.size() < this.passwordMinLength)
							&& (this.selectedPoints.size() > 0)) {
						// Without a listener only a Toast appears; the points stay selected until
						// the next press resets them.
						if (this.gesturenInformationListener == null) {
							Toast.makeText(
									getContext(),
									getContext().getString(
											R.string.ERROR_GESTURE_SHORT),
									Toast.LENGTH_SHORT).show();
						} else {
							this.gesturenInformationListener.onStatus(
									getContext().getString(
											R.string.ERROR_GESTURE_SHORT),
									CALIBRATION);
							setPointsError();
							this.gesturenInformationListener
									.onPointsChanged(this.selectedPoints);
							markError(this.errorDelay);
							
						}
					} else {
						// 设置第一次输入的 密码
						this.firstPassword = getPointsString();
						disableTouch();
						if (this.gesturenInformationListener == null)
							Toast.makeText(
									getContext(),
									getContext().getString(
											R.string.ERROR_GESTURE_CONFIRM),
									Toast.LENGTH_SHORT).show();
						else {
							this.gesturenInformationListener.onStatus(
									getContext().getString(
											R.string.ERROR_GESTURE_CONFIRM),
									CALIBRATION);
						}
						clearPassword();
					}

				} else if (this.firstPassword.equals(getPointsString())) {
					disableTouch();
					if (this.accessPasswordListener != null) {
						this.accessPasswordListener
								.setText(this.firstPassword);// 保存手势密码
					} else {
						// Writes the same prefs file and key that CALIBRATION reads.
						resetPassWord(this.firstPassword);// 保存手势密码
					}
					if (this.gesturenInformationListener == null) {
						// 提示密码创建成功
						Toast.makeText(
								getContext(),
								getContext().getString(
										R.string.TV_GESTURE_SUCCEED),
								Toast.LENGTH_SHORT).show();
					} else {
						if (this.accessPasswordListener == null)
							this.gesturenInformationListener
									.onError(getContext().getString(
											R.string.TV_GESTURE_SUCCEED)
											+ "@m_GesturenInfoListener");
						else {
							// 提示密码创建成功
							this.gesturenInformationListener.onStatus(
									getContext().getString(
											R.string.TV_GESTURE_SUCCEED), 2);
						}
						this.gesturenInformationListener.onClear();
					}
					clearPassword();
				} else {
					this.disableTouch();
					if (this.gesturenInformationListener == null) {
						Toast.makeText(
								getContext(),
								getContext().getString(
										R.string.ERROR_GESTURE_NOT_MATCH)
										+ "@m_GesturenInfoListener",
								Toast.LENGTH_SHORT).show();
					} else {
						this.gesturenInformationListener.onStatus(
								getContext().getString(
										R.string.ERROR_GESTURE_NOT_MATCH),
								CALIBRATION);
					}
					// With clearCache true the first entry is dropped and the user starts over;
					// otherwise the next try is compared to the same first pattern.
					if (clearCache == true) {
						this.firstPassword = null;
					}
					setPointsError();
					if (this.gesturenInformationListener != null) {
						this.gesturenInformationListener
								.onPointsChanged(this.selectedPoints);
					}
					markError(this.errorDelay);
				}
				break;
			// 校正密码
			case CALIBRATION:
				// Both branches below overwrite this value at once with the stored pattern, which
				// defaults to "" when absent.
				firstPassword = getPointsString();
				if (accessPasswordListener != null)
					firstPassword = accessPasswordListener.getText();
				else
					// 获取 手势密码字符串
					firstPassword = getContext().getSharedPreferences(
							getClass().getName(), 0).getString("password", "");
				// The length test stops a short gesture (which gives "") from matching an absent
				// stored value of "".
				if (getPointsString().length() > 0 && getPointsString().equals(firstPassword)) {
					if (gesturenInformationListener == null)
						Toast.makeText(
								getContext(),
								getContext().getString(
										R.string.TV_GESTURE_VIREFY_SUCCEED),
								Toast.LENGTH_SHORT).show();
					else if (accessPasswordListener == null)
						// 手势密码校验成功
						gesturenInformationListener.onError(getContext()
								.getString(R.string.TV_GESTURE_VIREFY_SUCCEED)
								+ "@m_GesturenInfoListener");
					else
						gesturenInformationListener.onClear();
					// 状态 为 2
					status = 2;
					clearPassword();
					// The break skips the wrong-count logic; wrongCount is not reset on success.
					break;
				}

				// 开启错误次数限制时计数
				if (lockoutEnabled == true) {
					wrongCount++;
					if (wrongCount == lockoutLimit) {
						if (gesturenInformationListener == null) {
							// 错误次数达到上限
							Toast.makeText(
									getContext(),
									getContext().getString(
											R.string.ERROR_GESTURE_WRONG_LIMIT),
									Toast.LENGTH_SHORT).show();
						} else {
							gesturenInformationListener.onComplete();
							if (accessPasswordListener == null) {
								gesturenInformationListener.onStatus(
										getContext()
												.getString(
														R.string.ERROR_GESTURE_WRONG_LIMIT)
												+ "@m_GesturenInfoListener",
										CALIBRATION);
							} else {
								gesturenInformationListener.onStatus(
										getContext()
												.getString(
														R.string.ERROR_GESTURE_WRONG_LIMIT),
										CALIBRATION);
								markError(errorDelay);
							}
						}
					} else {
						// The message carries the tries left: a limit of 5 after 2 misses shows 3.
						if (gesturenInformationListener == null) {
							Toast.makeText(
									getContext(),
									getContext().getString(
											R.string.ERROR_GESTURE_WRONG_LIMIT1)
											+ (lockoutLimit - wrongCount)
											+ getContext()
													.getString(
															R.string.ERROR_GESTURE_WRONG_LIMIT3),
									Toast.LENGTH_SHORT).show();
							// 清除当前手势
							clearPassword();
						} else {
							gesturenInformationListener.onStatus(
									getContext()
											.getString(
													R.string.ERROR_GESTURE_WRONG_LIMIT1)
											+ (lockoutLimit - wrongCount)
											+ getContext()
													.getString(
															R.string.ERROR_GESTURE_WRONG_LIMIT3),
									CALIBRATION);
							status = 3;
							setPointsError();
							gesturenInformationListener
									.onPointsChanged(selectedPoints);
							// 做出错误的标记
							markError(this.errorDelay);
						}
					}
				} else {
					if (gesturenInformationListener == null) {
						Toast.makeText(
								getContext(),
								getContext().getString(
										R.string.ERROR_GESTURE_WRONG),
								Toast.LENGTH_SHORT).show();
						clearPassword();
					} else {
						gesturenInformationListener.onStatus(getContext()
								.getString(R.string.ERROR_GESTURE_WRONG),
								CALIBRATION);
						clearPassword();
					}
				}
				break;
			default:
				break;
			}

		}
		// Every handled event redraws, which shows new points and moves the trailing line.
		postInvalidate();
		return true;
	}

	/**
	 * 重置密码
	 * 
	 * @param password
	 *            新的手势密码
	 */
	public void resetPassWord(String password) {

		// commit writes synchronously; its boolean result is not checked.
		SharedPreferences preferences = getContext()
				.getSharedPreferences(getClass().getName(), 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("password", password);
		editor.commit();

	}

	/**
	 * 调接口保存密码
	 */
	private TextAccessor accessPasswordListener;

	/**
	 * 设置存储手势密码
	 */
	public void setAccessPasswordListener(TextAccessor accessor) {
		this.accessPasswordListener = accessor;
	}

	/**
	 * 是否使用缓存
	 */
	public void setClearCache(boolean clearCache) {
		this.clearCache = clearCache;
	}

	/**
	 * 用接口回调手势密码
	 */
	public void setGesturenInformationListener(
			GestureCallback listener) {
		this.gesturenInformationListener = listener;
	}

	/**
	 * 设置手势密码模式：校正和设置两种模式
	 */
	public void setGesturenMode(int gestureMode) {
		// Only SET and CALIBRATION act on release; any value other than -1 reaches the default
		// case and does nothing.
		mode = gestureMode;
	}

	/**
	 * 设置手势密码错误警告和 使用标识
	 */
	public void setLockoutCount(int count) {
		// Enables lockout without resetting wrongCount.
		lockoutEnabled = true;
		lockoutLimit = count;
	}

	/**
	 * 设置手势密码的最短密码
	 */
	public void setPasswordMinLength(int length) {
		passwordMinLength = length;
	}

}
