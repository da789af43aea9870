package com.renretix.performance;

/**
 * An Application that knows when the process started, so the time to the first interactive
 * screen can be measured from it.
 */
public interface InteractiveApplication {
    long getStartupTimestamp();
}
