package com.renretix.presenters.base;

/**
 * A task that can be made again as it was last executed: the error dialog's retry runs it with
 * the same request and callback.
 */
public abstract class RetriableTask<Q extends Task.RequestValues, C> extends Task<Q, C> implements Retriable {

    @Override
    public void retry() {
        execute(requestValues, callback);
    }
}
