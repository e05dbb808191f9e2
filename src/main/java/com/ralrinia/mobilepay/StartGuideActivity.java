/*
 * A paged intro that keeps a row of dot images in step with the visible pager page. The dots are
 * the children of the guide_dots layout, so their count sets the valid page range. The activity
 * schedules its own exit through a handler, and the Back key cancels that exit before finishing.
 */
package com.ralrinia.mobilepay;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralrinia.mobilepay.base.BaseActivity;
import com.ralrinia.mobilepay.callback.PageChangeListener;
import com.ralrinia.mobilepay.entity.ActivityStack;

/**
 * Guide screen. Four seconds after creation it moves on to MainActivity, whatever page is
 * showing, unless Back has finished it first.
 */
public class StartGuideActivity extends BaseActivity implements PageChangeListener {
    /**
     * Number of dots, taken from the dot layout's children; page indexes are valid from 0 to
     * pageCount minus one.
     */
    private int pageCount;

    private ImageView[] pageDots;

    /**
     * Index of the dot shown as selected; it starts at 0 and changes only inside onPageChanged.
     */
    private int currentPage;

    private Handler handler;

    /**
     * Held so onKeyDown can remove exactly this pending callback from the handler.
     */
    private Runnable guideToMain;

    @Override
    public final void onPageChanged(int index) {
        // Out-of-range or repeated indexes are ignored. With 3 dots, moving from 0 to 2 re-enables
        // dot 0, disables dot 2 and sets currentPage to 2, while an index of 3 changes nothing.
        if (index >= 0 && index <= pageCount - 1 && currentPage != index) {
            pageDots[currentPage].setEnabled(true);
            pageDots[index].setEnabled(false);
            currentPage = index;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ActivityStack.activities.add(this);
        LinearLayout dots = (LinearLayout) findViewById(R.id.guide_dots);
        pageCount = dots.getChildCount();
        pageDots = new ImageView[pageCount];
        for (int i = 0; i < pageCount; i++) {
            pageDots[i] = (ImageView) dots.getChildAt(i);
        }
        // A disabled dot marks the current page, so page 0 is marked before any page change is
        // reported.
        pageDots[currentPage].setEnabled(false);
        ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
        pager.setAdapter(new GuidePagerAdapter(this));
        pager.setOnPageChangeListener(new GuidePageChangeListener(this));
        handler = new Handler();
        guideToMain = new GuideToMainRunnable(this);
        handler.postDelayed(guideToMain, 4000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Removing the callback first stops the delayed switch from opening MainActivity
                // after the guide has already closed.
                handler.removeCallbacks(guideToMain);
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
