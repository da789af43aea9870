package com.renretix.core.backendframework.bus

/**
 * This is the root class that all events related to components must extend,
 * in this way it is guaranteed that any type of Event related to components,
 * is registered in the event bus of this framework.
 */
open class ComponentEvent
