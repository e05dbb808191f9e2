/*
 * Attaches a BankCardFormatter text watcher to an EditText and reads the field back with all
 * spaces removed, so "1234 5678" becomes "12345678".
 */
package com.ralrinia.mobilepay.util;

import android.widget.EditText;

public final class EditTextUtil {
	
	/**
	 * 为EditText绑定输入监听器
	 */
    public static void addTrimWatcher(EditText editText){
        editText.addTextChangedListener(new BankCardFormatter(editText));
    }
    
    /**
     * 获取去除空格后的文字内容
     */
    public static String getTrimmedText(EditText editText){
    	String content = editText.getText().toString();
		return content.replace(" ", "");
    }
}
