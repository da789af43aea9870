package com.renretix.location.utils

/**
 * Holds the maps or location SDK object that a commons interface is implemented on.
 */
abstract class Wrapper<out T>(open val original: T)
