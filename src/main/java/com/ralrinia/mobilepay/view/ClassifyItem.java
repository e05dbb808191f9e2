/*
 * Holds one category entry: its display text, a numeric type code and a selected flag. Null text
 * marks the entry as empty.
 */
package com.ralrinia.mobilepay.view;

public final class ClassifyItem {
    public String text;
    public boolean selected;
    public int type;

    public ClassifyItem() {

    }

    public ClassifyItem(String text, int type) {
        this.text = text;
        this.type = type;
    }

    public final boolean isEmpty() {
        return text == null;
    }

    @Override
    public final String toString() {
        return text;
    }
}
