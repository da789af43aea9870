/*
 * Tracks started activities so other code can reach or finish the most recently started one.
 * onActivityStarted raises an atomic counter, reports the activity's module when isPeyaActivity
 * holds, and records the activity in a WeakReference so this observer does not keep it alive.
 * onActivityStopped lowers the counter and drops the reference once it reaches Int.default(). The
 * other callbacks do nothing.
 */
package com.renretix.logger.businesslogic.components.exception

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.renretix.di.ext.inject
import com.renretix.logger.businesslogic.components.lifecycle.ParentActivityLifecycle
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.models.extensions.default
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger

class ActivityHandlerLifeCycleObserver(
    override val application: Application
) : ParentActivityLifecycle(application) {

    private val reportHandlerInterface: ReportHandlerInterface by application.inject()
    private val startedActivities = AtomicInteger(0)
    private var lastStartedActivity: WeakReference<Activity?> = WeakReference(null)

    fun finishLastActivity() {
        // finish() runs only if the activity is still reachable. The reference is cleared
        // afterwards, so getLastStartedActivity returns null until the next start.
        getLastStartedActivity()?.finish()
        lastStartedActivity.clear()
    }

    fun getLastStartedActivity(): Activity? {
        return lastStartedActivity.get()
    }

    override fun onActivityResumed(activity: Activity?) {
        // Not used
    }

    override fun onActivityPaused(activity: Activity?) {
        // Not used
    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        // Not used
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
        // Not used
    }

    override fun onActivityDestroyed(activity: Activity?) {
        // Not used
    }

    override fun onActivityStarted(activity: Activity?) {
        if (activity != null) {
            if (activity.isPeyaActivity()) {
                reportHandlerInterface.setModuleName(activity.getModule())
            }
        }
        startedActivities.incrementAndGet()
        // The reference is replaced on every start, so it holds the latest started activity even
        // while earlier ones are still started. A null activity is stored and counted too.
        lastStartedActivity = WeakReference(activity)
    }

    override fun onActivityStopped(activity: Activity?) {
        val started = startedActivities.decrementAndGet()
        // With two activities started, stopping one leaves the count at 1 and keeps the reference,
        // even if the stopped activity is the one held.
        if (started <= Int.default()) {
            lastStartedActivity = WeakReference(null)
        }
    }
}
