/*
 * Acts as app-wide activity callbacks that attach a fixed set of lifecycle observers to qualifying
 * activities. An activity qualifies only if it is a LifecycleOwner and implements
 * UseCommonLifecycleObservers. All such activities share the same observer instances held by this
 * object.
 */
package com.renretix.utils.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.renretix.baseui.utils.UseCommonLifecycleObservers

public class PeyaLifecycleObservers(logsLifecycleObserver: LogsLifecycleObserver) : Application.ActivityLifecycleCallbacks {
    /**
     * Built once per instance, so every qualifying activity receives these same objects. The
     * logging observer is the instance passed to the constructor.
     */
    private val observers: List<LifecycleObserver> = listOf(
        AppBoyLifecycleObserver(),
        logsLifecycleObserver,
        AdjustLifecycleObserver()
    )

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        // Activities that don't opt in through the marker interface get no observers.
        if (activity != null && activity is LifecycleOwner && activity is UseCommonLifecycleObservers) {
            (activity as LifecycleOwner).lifecycle.apply {
                observers.forEach {
                    // LifecycleRegistry brings a newly added observer up to the lifecycle's
                    // current state, dispatching the events it missed.
                    addObserver(it)
                }
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity?) {
        if (activity != null && activity is LifecycleOwner && activity is UseCommonLifecycleObservers) {
            (activity as LifecycleOwner).lifecycle.apply {
                observers.forEach {
                    addObserver(it)
                }
            }
        }
    }

    /**
     * The callbacks interface requires these methods even though nothing is needed here.
     */
    override fun onActivityStarted(activity: Activity?) {
        // No-op
    }

    override fun onActivityResumed(activity: Activity?) {
        //  No-op
    }

    override fun onActivityPaused(activity: Activity?) {
        // No-op
    }

    override fun onActivityStopped(activity: Activity?) {
        // No-op
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
        // No-op
    }
}
