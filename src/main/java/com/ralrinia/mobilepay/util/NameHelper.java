package com.ralrinia.mobilepay.util;

import android.icu.text.Transliterator;

/**
 * Spells names in lower-case pinyin without spaces ("张三" gives "zhangsan"); its first letter is
 * the A-Z section of a contact list.
 */
public final class NameHelper {

	private static NameHelper instance;

	private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Any-Lower");

	public static synchronized NameHelper getInstance() {
		if (instance == null) {
			instance = new NameHelper();
		}
		return instance;
	}

	public String getPinyin(String name) {
		return transliterator.transliterate(name).replace(" ", "");
	}
}
