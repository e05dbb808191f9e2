/*
 * Orders ResultEntity objects by code: @ sorts first, # sorts last, and other codes compare by
 * String.compareTo; equal codes give 0.
 */
package com.ralrinia.mobilepay.util;

import com.ralrinia.mobilepay.entity.ResultEntity;

import java.util.Comparator;

public final class MessageComparator implements Comparator {

    @Override
    public final int compare(final Object lhs, final Object rhs) {
        final ResultEntity entity1 = (ResultEntity) lhs;
        final ResultEntity entity2 = (ResultEntity) rhs;
        if (entity1.code.equals(entity2.code))
            return 0;
        // Examples: @ against A gives -1, A against # gives -1, and B against A gives 1.
        if (entity1.code.equals("@") || entity2.code.equals("#"))
            return -1;
        return entity1.code.equals("#") || entity2.code.equals("@")
                ? 1
                : entity1.code.compareTo(entity2.code);
    }

}
