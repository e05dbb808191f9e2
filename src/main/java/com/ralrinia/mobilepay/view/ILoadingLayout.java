package com.ralrinia.mobilepay.view;

/**
 * 下拉刷新的头部、上拉加载的尾部
 */
public interface ILoadingLayout {

	/**
	 * 布局的状态；NONE 只是初始值，使第一次 setState(RESET) 也会生效
	 */
	enum State {
		NONE, RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, NO_MORE_DATA
	}

	void setState(State state);

	State getState();

	/** 头部、尾部内容的高度，即拉出多远才可松手刷新 */
	int getContentSize();

	/** 拉动时调用，scale 为拉出的距离与内容高度之比 */
	void onPull(float scale);

	void setLastUpdatedLabel(CharSequence label);
}
