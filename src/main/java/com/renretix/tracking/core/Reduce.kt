package com.renretix.tracking.core

/**
 * Turns a property value into what is sent.
 */
class Reduce<T, W>(val block: (T?) -> W)
