package com.renretix.gtmtracking.base;

/**
 * Base of the GTM dispatchers, which hand tracking events to their GTM service.
 */
public abstract class BaseDispatcher {
}
