package com.renretix.presenters;

/**
 * A presenter that handles the errors every service call can end in: the service being
 * unavailable (503).
 */
public interface BaseErrorCallback {

    void processUnavailableError();
}
