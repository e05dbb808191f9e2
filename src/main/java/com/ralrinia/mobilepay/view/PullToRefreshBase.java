package com.ralrinia.mobilepay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.ralrinia.mobilepay.view.ILoadingLayout.State;

/**
 * 下拉刷新、上拉加载的容器：头部、可刷新的视图、尾部自上而下排列，头部和尾部由负的内边距
 * 藏在可见区域之外，拉动时整体滚动把它们露出来
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** 手指移动距离与布局移动距离之比 */
	private static final float OFFSET_RADIO = 2.5f;
	/** 回弹动画时长(ms) */
	private static final int SCROLL_DURATION = 150;

	LoadingLayout headerLayout;
	LoadingLayout footerLayout;
	int headerHeight;
	int footerHeight;
	boolean scrollLoadEnabled = false;
	private final T refreshableView;
	private PullCallback<T> refreshListener;
	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled = false;
	/** 刷新结束、布局回弹期间为 false，不接受新的拉动 */
	private boolean interceptEnabled = true;
	private boolean pulling = false;
	private float lastY;
	private final int touchSlop;
	private SmoothScrollRunnable smoothScrollRunnable;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerLayout = new RotateLoadingLayout(context);
		footerLayout = new FooterLoadingLayout(context);
		refreshableView = createRefreshableView(context);
		addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
	}

	protected abstract T createRefreshableView(Context context);

	/** 可刷新的视图已到顶，可以下拉 */
	protected abstract boolean isReadyForPullDown();

	/** 可刷新的视图已到底，可以上拉 */
	protected abstract boolean isReadyForPullUp();

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(PullCallback<T> listener) {
		refreshListener = listener;
	}

	public void setPullRefreshEnabled(boolean enabled) {
		pullRefreshEnabled = enabled;
	}

	public void setPullLoadEnabled(boolean enabled) {
		pullLoadEnabled = enabled;
	}

	/** 滚动到底时自动加载更多 */
	public void setScrollLoadEnabled(boolean enabled) {
		scrollLoadEnabled = enabled;
	}

	public void setLastUpdatedLabel(CharSequence label) {
		headerLayout.setLastUpdatedLabel(label);
	}

	/** 头部、尾部的高度确定后，用负的上下内边距把它们藏起来 */
	void initLayout() {
		headerHeight = headerLayout.getContentSize();
		footerHeight = footerLayout.getContentSize();
		setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), -footerHeight);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		initLayout();
		// The padding set during layout takes effect on the next pass.
		post(new LayoutRequestTask(this));
	}

	/** 延迟 delayMillis 后展开头部并开始刷新 */
	public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
		postDelayed(new PullScrollRunnable(this, smoothScroll), delayMillis);
	}

	void startRefreshing() {
		if (headerLayout.getState() != State.REFRESHING) {
			headerLayout.setState(State.REFRESHING);
			notifyListener(true);
		}
	}

	void startLoading() {
		if (footerLayout.getState() != State.REFRESHING) {
			footerLayout.setState(State.REFRESHING);
			notifyListener(false);
		}
	}

	/**
	 * Posted after the scroll that opens the header or footer has started, so a listener that
	 * finishes at once still closes it.
	 */
	private void notifyListener(final boolean pullDown) {
		if (refreshListener != null) {
			postDelayed(new Runnable() {
				@Override
				public void run() {
					if (pullDown) {
						refreshListener.onPullBegin();
					} else {
						refreshListener.onPullEnd();
					}
				}
			}, SCROLL_DURATION);
		}
	}

	/** 下拉刷新结束：收起头部，回弹后头部复位 */
	public void onPullDownRefreshComplete() {
		if (headerLayout.getState() == State.REFRESHING) {
			interceptEnabled = false;
			smoothScrollTo(0, SCROLL_DURATION);
			postDelayed(new ResetStateRunnable(this), SCROLL_DURATION);
		}
	}

	/** 上拉加载结束：收起尾部，回弹后尾部复位 */
	public void onPullUpRefreshComplete() {
		if (footerLayout.getState() == State.REFRESHING) {
			interceptEnabled = false;
			smoothScrollTo(0, SCROLL_DURATION);
			postDelayed(new ResetStateTask(this), SCROLL_DURATION);
		}
	}

	/** 回弹结束，重新接受拉动 */
	void onPullEnd() {
		interceptEnabled = true;
	}

	void setHeaderScroll(int y) {
		scrollTo(0, y);
	}

	void smoothScrollTo(int newScrollValue, long duration) {
		if (smoothScrollRunnable != null) {
			smoothScrollRunnable.stop();
		}
		int oldScrollValue = getScrollY();
		if (oldScrollValue != newScrollValue) {
			smoothScrollRunnable = new SmoothScrollRunnable(this, oldScrollValue, newScrollValue, duration);
			post(smoothScrollRunnable);
		}
	}

	/** 头部或尾部已拉出，或到顶下拉、到底上拉时，由本容器处理移动 */
	private boolean canPull(float deltaY) {
		if (getScrollY() != 0) {
			return true;
		}
		return deltaY > 0 ? pullRefreshEnabled && isReadyForPullDown()
				: deltaY < 0 && pullLoadEnabled && isReadyForPullUp();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!interceptEnabled) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = event.getY() - lastY;
			if (Math.abs(deltaY) > touchSlop) {
				lastY = event.getY();
				pulling = canPull(deltaY);
			}
			break;
		default:
			break;
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			float deltaY = event.getY() - lastY;
			lastY = event.getY();
			if (canPull(deltaY)) {
				pulling = true;
				pull(deltaY / OFFSET_RADIO);
			}
			return pulling;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pulling) {
				pulling = false;
				release();
				return true;
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	/** 按手指移动滚动布局，拉出超过内容高度即为松手可刷新 */
	private void pull(float delta) {
		int scrollY = getScrollY();
		boolean header = scrollY < 0 || (scrollY == 0 && delta > 0);
		int newY = scrollY - (int) delta;
		if (header ? newY > 0 : newY < 0) {
			newY = 0;
		}
		setHeaderScroll(newY);
		LoadingLayout layout = header ? headerLayout : footerLayout;
		int height = header ? headerHeight : footerHeight;
		if (height > 0) {
			layout.onPull(Math.abs(newY) / (float) height);
		}
		if (layout.getState() != State.REFRESHING) {
			layout.setState(Math.abs(newY) > height ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
		}
	}

	/** 松手：够远则开始刷新或加载并停在展开处，否则收回 */
	private void release() {
		boolean header = getScrollY() < 0;
		LoadingLayout layout = header ? headerLayout : footerLayout;
		if (layout.getState() == State.RELEASE_TO_REFRESH) {
			if (header) {
				startRefreshing();
			} else {
				startLoading();
			}
		} else if (layout.getState() != State.REFRESHING) {
			layout.setState(State.RESET);
		}
		int open = header ? -headerHeight : footerHeight;
		smoothScrollTo(layout.getState() == State.REFRESHING ? open : 0, SCROLL_DURATION);
	}
}
