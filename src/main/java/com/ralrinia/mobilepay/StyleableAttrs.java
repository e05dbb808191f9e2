/*
 * Holds two public constant int arrays of one and nine elements; final fixes only the array
 * references, not their contents.
 */
package com.ralrinia.mobilepay;

public final class StyleableAttrs {

    public static final int[] extraAttrs = {2130771968};

    public static final int[] attrs = {16842927, 16843026, 2130771969, 2130771970, 2130771971, 2130771972,
            2130771973, 2130771974, 2130771975};
}
