package com.renretix.utils.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.adjust.sdk.Adjust

/**
 * Tells Adjust when a screen is in front, so it counts the app's sessions.
 */
public class AdjustLifecycleObserver : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public fun resumeListener() {
        Adjust.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public fun pauseListener() {
        Adjust.onPause()
    }
}
