/*
 * Receives each result, or an error as a code and a message.
 */
package com.alnedex.lib_network;

public interface SubscriberOnNextListener<T> {
    void onNext(T t);

    void onError(int code, String message);
}
