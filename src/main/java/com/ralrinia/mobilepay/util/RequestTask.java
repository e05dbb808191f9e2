package com.ralrinia.mobilepay.util;

final class RequestTask {

    final RequestQueue owner;
    String endpoint;
    String request;
    String sign;
    String method;
    String httpHeaders;
    String image;
    boolean cancelled;
    StatusListener listener;
    int status;

    private RequestTask(final RequestQueue queue) {
        owner = queue;
        cancelled = false;
    }

    /**
     * The byte parameter is unused and only selects this constructor.
     */
    RequestTask(final RequestQueue queue, final byte b) {
        this(queue);
    }

    /**
     * Two tasks are equal when their request strings are equal. All other fields are
     * ignored.
     */
    @Override
    public final boolean equals(final Object obj) {
        final RequestTask t = (RequestTask) obj;
        return t.request.equals(request);
    }
}
