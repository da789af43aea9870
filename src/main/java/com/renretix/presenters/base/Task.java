package com.renretix.presenters.base;

import com.renretix.presenters.BaseErrorCallback;

import io.reactivex.disposables.Disposable;

/**
 * One service call of the legacy screens: execute keeps the request and the callback that the
 * answer goes to, starts the call and hands back its subscription, for the screen's scheduler to
 * cancel.
 *
 * @param <Q> what the call is made with
 * @param <C> who hears the answer
 */
public abstract class Task<Q extends Task.RequestValues, C> {

    protected Q requestValues;

    protected C callback;

    public abstract Disposable execute(Q requestValues, C callback);

    /** What a task is executed with. */
    public static class RequestValues {
    }

    /** What a task answers with. */
    public static class ResponseValue {
    }

    /** The side a task answers to; it also hears when the service is unavailable. */
    public interface TaskCallback extends BaseErrorCallback {
    }
}
