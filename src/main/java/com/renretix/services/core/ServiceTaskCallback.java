package com.renretix.services.core;

/**
 * The answer of one of the older background service tasks: its result, a failure, or a refused
 * session that asks the screen to run the app's init again.
 */
public interface ServiceTaskCallback<T> {

    void onSuccess(T result);

    void onFail();

    void onRefreshToken();
}
