/*
 * One head-image job: the keys to resolve, the results map ImageLoadRunnable fills, and a
 * callback.
 */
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
     * Compares url and keys by value. o must be a non-null ImageRequest.
     */
    @Override
    public final boolean equals(Object o) {
        ImageRequest another = (ImageRequest) o;
        return Objects.equals(another.url, url)
                && Objects.equals(another.keys, keys);
    }

    /**
     * Hashes the same url and keys that equals compares, so equal requests share a hash code;
     * callback and results play no part.
     */
    @Override
    public final int hashCode() {
        return Objects.hash(url, keys);
    }

}
