package com.ralrinia.mobilepay.net;

import java.util.List;
import java.util.Map;
import java.util.Objects;

final class ImageRequest {

    String url;
    ImageLoadCallback callback;
    List<String> keys;
    Map<String, String> results;

    ImageRequest() {
    }

    /**
     * Compares url and keys by hash code. o must be a non-null ImageRequest whose url and keys are
     * non-null.
     */
    @Override
    public final boolean equals(Object o) {
        ImageRequest another = (ImageRequest) o;
        return (another.url.hashCode() == Objects.hashCode(url))
                && (another.keys.hashCode() == keys.hashCode());
    }

}
