/*
 * A footer for pull-to-load-more lists that inflates pull_to_load_footer as its loading view. It
 * maps each loading state to the visibility of a progress bar and a hint text. Each state change
 * hides both before calling the superclass, and the per-state methods show only what their state
 * needs.
 */
package com.ralrinia.mobilepay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralrinia.mobilepay.R;

public class FooterLoadingLayout extends LoadingLayout {

    private ProgressBar progressBar;
    private TextView hintText;

    public FooterLoadingLayout(Context context) {
        super(context);
        initViews();
    }

    public FooterLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.pull_to_load_footer_progressbar);
        hintText = (TextView) findViewById(R.id.pull_to_load_footer_hint_textview);
        setState(ILoadingLayout.State.RESET);
    }

    @Override
    protected final View createLoadingView(Context context) {
        View footerView = LayoutInflater.from(context).inflate(R.layout.pull_to_load_footer, null);
        return footerView;
    }

    /**
     * Ignored: the footer shows no last-updated label.
     */
    @Override
    public void setLastUpdatedLabel(CharSequence label) {
    }

    @Override
    public int getContentSize() {
        View view = findViewById(R.id.pull_to_load_footer_content);
        // Falls back to 40 dp when the content view is missing, for example 120 pixels at density
        // 3.0; a view found before layout gives 0.
        return (null != view) ? view.getHeight()
                : (int) (getResources().getDisplayMetrics().density * 40);
    }

    /**
     * Changes the text but not the visibility, so the hint stays hidden in this state.
     */
    @Override
    protected final void onReset() {
        hintText.setText(R.string.pull_to_refresh_header_hint_loading);
    }

    @Override
    protected final void onStateChanged(ILoadingLayout.State curState, ILoadingLayout.State oldState) {
        progressBar.setVisibility(View.GONE);
        hintText.setVisibility(View.INVISIBLE);
        super.onStateChanged(curState, oldState);
    }

    @Override
    protected final void onPullToRefresh() {
        hintText.setVisibility(View.VISIBLE);
        hintText.setText(R.string.pull_to_refresh_header_hint_normal2);
    }

    @Override
    protected final void onReleaseToRefresh() {
        hintText.setVisibility(View.VISIBLE);
        hintText.setText(R.string.pull_to_refresh_header_hint_ready);
    }

    @Override
    protected final void onRefreshing() {
        progressBar.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.VISIBLE);
        hintText.setText(R.string.pull_to_refresh_header_hint_loading);
    }

    /**
     * Shows the no-more-messages hint and leaves the progress bar hidden.
     */
    @Override
    protected final void onNoMoreData() {
        hintText.setVisibility(View.VISIBLE);
        hintText.setText(R.string.pushmsg_center_no_more_msg);
    }

}
