package com.ralrinia.mobilepay.util;

/**
 * This class has no members and carries no state or behavior.
 */
public final class EmptyHolder {
}
