package com.ralrinia.mobilepay.view;

import java.util.Comparator;

/**
 * Orders the SideBar letters alphabetically, with "#" last.
 */
final class StringComparator implements Comparator<String> {

	@Override
	public final int compare(final String lhs, final String rhs) {
		if (lhs.equals(rhs))
			return 0;
		if (lhs.equals("#"))
			return 1;
		return rhs.equals("#") ? -1 : lhs.compareTo(rhs);
	}
}
