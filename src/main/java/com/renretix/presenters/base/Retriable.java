package com.renretix.presenters.base;

/**
 * A call that failed and can be made again as it was first made; the error dialog's retry button
 * runs it.
 */
public interface Retriable {
    void retry();
}
