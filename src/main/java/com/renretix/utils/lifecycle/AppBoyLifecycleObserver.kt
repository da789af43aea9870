/*
 * Opens a tracking session when an owner is created and closes it when the owner is destroyed,
 * tying the session to that screen's lifetime.
 */
package com.renretix.utils.lifecycle

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.appboy.Appboy

public class AppBoyLifecycleObserver : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public fun createListener(source: LifecycleOwner) {
        // The owner must be an Activity, because the cast to Context throws for other owners such
        // as fragments.
        Appboy.getInstance((source as Context)).openSession(source as Activity?)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public fun destroyListener(source: LifecycleOwner) {
        Appboy.getInstance((source as Context)).closeSession(source as Activity?)
    }
}
