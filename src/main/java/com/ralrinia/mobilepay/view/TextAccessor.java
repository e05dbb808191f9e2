package com.ralrinia.mobilepay.view;

/**
 * @Title: TextAccessor
 * @Description: TODO(简单地文本存取接口) 
 */
public interface TextAccessor {
	/**
	 * Minimal contract for components whose text can be set and read back.
	 */
	void setText(String text);
	String getText();
}
