/*
 * A pull-to-refresh header built on LoadingLayout that uses its own header layout. It swaps the
 * hint text as the state moves between normal pull, ready to release and refreshing. While the
 * user pulls, the arrow image turns in proportion to the pull. During a refresh it spins without
 * end, and a reset stops the spin and sets the angle back to 0. initViews runs after the super
 * constructor and looks up child views by id, so those views must already be in the hierarchy by
 * then.
 */
package com.ralrinia.mobilepay.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;

public class RotateLoadingLayout extends LoadingLayout {

    /**
     * A linear interpolator keeps the spin at a constant speed, with no easing at the start or end
     * of each cycle.
     */
    static final Interpolator interpolator = new LinearInterpolator();
    private RelativeLayout headerContent;

    private ImageView arrowImage;

    private TextView hintText;
    private TextView timeText;
    private TextView lastUpdateText;

    private Animation rotateAnimation;

    public RotateLoadingLayout(Context context) {
        super(context);
        initViews();
    }

    public RotateLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        headerContent = (RelativeLayout) findViewById(R.id.pull_to_refresh_header_content);
        arrowImage = (ImageView) findViewById(R.id.pull_to_refresh_header_arrow);
        hintText = (TextView) findViewById(R.id.pull_to_refresh_header_hint_textview);
        timeText = (TextView) findViewById(R.id.pull_to_refresh_header_time);
        lastUpdateText = (TextView) findViewById(R.id.pull_to_refresh_last_update_time_text);


        arrowImage.setScaleType(ImageView.ScaleType.CENTER);

        arrowImage.setImageResource(R.drawable.default_ptr_rotate);


        // Two full turns (720 degrees) about the image's center every 1200 ms. The animation
        // repeats without end and restarts from 0 on each cycle.
        rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(interpolator);
        rotateAnimation.setDuration(1200);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
    }

    private void resetArrow() {
        // clearAnimation stops the refresh spin, and setRotation(0) undoes the angle that onPull
        // set.
        arrowImage.clearAnimation();
        arrowImage.setRotation(0);
    }

    @Override
    protected final View createLoadingView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header2, null);
    }

    @Override
    protected final void onReset() {
        resetArrow();

        hintText.setText(R.string.pull_to_refresh_header_hint_normal);
    }

    @Override
    protected final void onStateChanged(ILoadingLayout.State curState, ILoadingLayout.State oldState) {
        super.onStateChanged(curState, oldState);
    }

    @Override
    protected final void onPullToRefresh() {
        hintText.setText(R.string.pull_to_refresh_header_hint_normal);
    }

    @Override
    protected final void onReleaseToRefresh() {
        hintText.setText(R.string.pull_to_refresh_header_hint_ready);
    }

    @Override
    protected final void onRefreshing() {
        resetArrow();

        // resetArrow runs first so the spin starts from an upright arrow instead of adding to the
        // pull rotation.
        arrowImage.startAnimation(rotateAnimation);

        hintText.setText(R.string.pull_to_refresh_header_hint_loading);
    }

    @Override
    public int getContentSize() {
        if (null != headerContent)
            return headerContent.getHeight();
        // When headerContent is null, falls back to 60 dp in pixels, for example 180 px at density
        // 3.0.
        return (int) (60 * getResources().getDisplayMetrics().density);

    }

    @Override
    public void onPull(float scaleOfLayout) {
        // Maps the pull scale to an angle: 0.5 gives 90 degrees and 1.0 gives 180, so the arrow
        // has flipped over by full scale.
        arrowImage.setRotation(scaleOfLayout * 180);

    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        // For a null or empty label, the caption is hidden with INVISIBLE so it keeps its space.
        // The time text is set in either case.
        lastUpdateText.setVisibility(TextUtils.isEmpty(label) ? View.INVISIBLE
                : View.VISIBLE);
        timeText.setText(label);
    }

}
