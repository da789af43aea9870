package com.renretix.models.models.joker

/**
 * Posted on the EventBus when the Joker timer runs out; finish tells the screens to close the
 * Joker flow.
 */
class JokerEvent(val finish: Boolean)
