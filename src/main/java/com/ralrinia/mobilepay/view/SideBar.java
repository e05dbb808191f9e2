/*
 * A vertical index bar that draws a static list of letters centered in the view and reports which
 * letter the finger is over. Letters are added through initStringB and ordered by SortStringB, and
 * both act on the static list, so every SideBar instance shows the same letters. onDraw computes
 * itemHeight and topOffset, and dispatchTouchEvent reuses them to turn a touch's y into an index,
 * so touches before the first draw see zero values. The hint TextView and the listener are both
 * optional.
 */
package com.ralrinia.mobilepay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SideBar extends View {
    public static List<String> letters = new ArrayList<String>();
    private static StringComparator comparator = new StringComparator();
    private OnTouchingLetterChangedListener listener;
    int itemHeight;
    int topOffset;
    private Paint paint = new Paint();
    private TextView hintView;
    private Context context;
    private int currentIndex = -1;

    public SideBar(Context context) {
        super(context);
        this.context = context;
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public static void SortStringB() {
        // Sorts the shared list in place with StringComparator. Call it after adding letters so
        // the drawn order is the sorted one.
        Collections.sort(letters, comparator);
    }

    public static void initStringB(String letter) {
        // Skips null, empty and duplicate letters, so each letter appears at most once.
        if ((letter != null) && (!letter.isEmpty()) && (!letters.contains(letter))) {
            letters.add(letter);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int prevIndex = currentIndex;
        OnTouchingLetterChangedListener listener = this.listener;
        // Multiplying and dividing by letters.size() cancel out, leaving (y - topOffset) /
        // itemHeight truncated toward zero. With topOffset 100 and itemHeight 48, y 250 gives
        // index 3. A y up to one row above the first letter also truncates to 0.
        int index = (int) ((y - topOffset) / (itemHeight * letters.size()) * letters.size());
        switch (action) {
            // Down, move, cancel and any other action except up report a letter only when the
            // index has changed and is in range, so the listener fires once per new letter.
            default:
                if ((prevIndex != index) && (index >= 0) && (index < letters.size())) {
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letters.get(index));
                    }
                    if (hintView != null) {
                        hintView.setText(letters.get(index));
                        hintView.setVisibility(View.VISIBLE);
                    }
                    currentIndex = index;
                    invalidate();
                }
                break;
            // Lifting the finger clears the highlight and hides the hint, so the next touch on the
            // same letter counts as a change.
            case MotionEvent.ACTION_UP:
                currentIndex = -1;
                invalidate();
                if (hintView != null) {
                    hintView.setVisibility(View.INVISIBLE);
                }
                break;
        }
        // Returns true for every event so the bar keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        Context localContext = context;
        // Each row is 24 dp (12 dp doubled), in pixels.
        itemHeight = (PayUiUtils.dpToPx(localContext, 12.0F) * 2);
        // Centers the block of letters vertically. For example, a height of 800 with 10 letters at
        // 48 px gives an offset of 160. When the list is taller than the view, Math.abs gives a
        // positive offset, so the first letter starts below the top edge.
        topOffset = Math.abs((height - letters.size() * itemHeight) / 2);
        float beginX;
        int beginY;
        for (int i = 0; i < letters.size(); i++) {
            //画笔颜色
            paint.setColor(context.getResources().getColor(R.color.general_textcolor));
            //设置粗体
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            //Paint.ANTI_ALIAS_FLAG 去掉文字毛边
            paint.setAntiAlias(true);
            //slidebar每一项的大小
            paint.setTextSize(PayUiUtils.getSmallTextPx(context));
            //选中
            if (i == currentIndex) {
                // The letter under the finger is drawn in a darker color.
                paint.setColor(Color.parseColor("#222222"));
            }
            //绘制文本x
            beginX = width / 2 - paint.measureText(letters.get(i)) / 2.0F;
            //绘制文本y
            beginY = (topOffset + i * itemHeight + itemHeight / 2);
            //绘制文本details
            canvas.drawText(letters.get(i), beginX, beginY, paint);
            // Resetting the paint returns it to defaults, so the letter after a highlighted one
            // goes back to the normal color and style.
            paint.reset();
        }
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingListener) {
        listener = onTouchingListener;
    }

    public void setTextView(TextView textview) {
        hintView = textview;
    }

}
