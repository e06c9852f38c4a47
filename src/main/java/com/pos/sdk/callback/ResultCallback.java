package com.pos.sdk.callback;

/**
 * Answer of an asynchronous SDK call: the result, or an error code and message.
 */
public interface ResultCallback<T> {
    void onFinish(T result);

    void onError(int code, String message);
}
