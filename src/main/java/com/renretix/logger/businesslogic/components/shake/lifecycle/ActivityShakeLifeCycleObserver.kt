package com.renretix.logger.businesslogic.components.shake.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.renretix.logger.businesslogic.components.lifecycle.ParentActivityLifecycle

/**
 * Passes the pause and resume of every activity on to the listener, and keeps the activities
 * created and not yet destroyed, to tell whether one of the logger's own screens is among them.
 */
internal class ActivityShakeLifeCycleObserver(
    override val application: Application
) : ParentActivityLifecycle(application) {

    private var shakeLifeCycleListener: ShakeLifeCycleListener? = null
    private val activities = mutableListOf<String>()

    fun setShakeLifeCycleListener(shakeLifeCycleListener: ShakeLifeCycleListener) {
        this.shakeLifeCycleListener = shakeLifeCycleListener
    }

    fun isDebugInStackActivities(): Boolean = activities.any { it.startsWith(LOGGER_SCREENS) }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity.javaClass.name)
    }

    override fun onActivityResumed(activity: Activity) {
        shakeLifeCycleListener?.onActivityResume()
    }

    override fun onActivityPaused(activity: Activity) {
        shakeLifeCycleListener?.onActivityPause()
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity.javaClass.name)
    }

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    companion object {
        private const val LOGGER_SCREENS = "com.renretix.logger.view"
    }
}
