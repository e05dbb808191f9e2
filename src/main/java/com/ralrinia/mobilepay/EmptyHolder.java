/*
 * A final class with no fields or methods, so it holds no state.
 */
package com.ralrinia.mobilepay;

public final class EmptyHolder {
}
