/*
 * A TextView that animates a number counting up from 0 to the value given through withNumber, over
 * a configurable duration (1500 ms by default). start launches a ValueAnimator driven by a
 * NumberEvaluator and a NumberUpdateListener, and both receive this view. The state field marks a
 * run, so calling start again while state is 1 does nothing.
 */
package com.ralrinia.mobilepay.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 自定义TextView
 * 添加上升数字效果
 */
public class RiseNumberTextView extends TextView {
    private double number;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    int state = 0;

    public boolean isRunning() {
        return state == 1;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The two-decimal format object is created here, after inflation from layout XML.
        decimalFormat = new DecimalFormat("##0.00");
    }


    private long duration = 1500;

    /**
     * Returns this so setup can chain, for example setDuration(800).withNumber(12.5).start().
     */
    public RiseNumberTextView setDuration(long time) {
        duration = time;
        return this;
    }

    static final int[] thresholds = {9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999, Integer.MAX_VALUE};

    DecimalFormat decimalFormat;
    OnNumberEndListener onEndListener = null;

    public void setOnEnd(OnNumberEndListener onEndListener) {
        this.onEndListener = onEndListener;
    }

    public void start() {
        if (!isRunning()) {
            state = 1;
            // Animates from 0.0 to the stored number. If withNumber was never called, the target
            // is 0.0.
            ValueAnimator animator = ValueAnimator.ofObject(new NumberEvaluator(this), 0.0, number);
            animator.setDuration(duration);
            animator.addUpdateListener(new NumberUpdateListener(this));
            animator.start();
        }
    }

    public RiseNumberTextView withNumber(double number) {
        this.number = number;
        return this;
    }
}
