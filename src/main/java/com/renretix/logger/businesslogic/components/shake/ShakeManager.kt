/*
 * Opens the debug screen through LoggerFlows when the device is shaken, unless that screen is
 * already in the activity stack or the manager is disabled. setup() makes this object the listener
 * of both the lifecycle observer and the shake handler. After that, each Activity resume registers
 * shake detection and each pause unregisters it.
 */
package com.renretix.logger.businesslogic.components.shake

import android.app.Application

import com.renretix.logger.businesslogic.components.shake.event.ShakeEventHandler
import com.renretix.logger.businesslogic.components.shake.event.ShakeListener
import com.renretix.logger.businesslogic.components.shake.lifecycle.ActivityShakeLifeCycleObserver
import com.renretix.logger.businesslogic.components.shake.lifecycle.ShakeLifeCycleListener
import com.renretix.logger.commons.flows.LoggerFlows

import java.util.concurrent.atomic.AtomicBoolean

internal class ShakeManager(private val shakeEventHandler: ShakeEventHandler,
                        private val activityShakeLifeCycleObserver: ActivityShakeLifeCycleObserver,
                        private val loggerFlows: LoggerFlows,
                        private val application: Application) :
    ShakeListener, ShakeLifeCycleListener {

    private var enabled = AtomicBoolean(false)

    fun setup() {
        // The guard makes repeated setup() calls do nothing while enabled, so listeners are not
        // attached twice.
        if (!enabled.get()) {
            activityShakeLifeCycleObserver.setShakeLifeCycleListener(this)
            activityShakeLifeCycleObserver.register()
            shakeEventHandler.setShakeListener(this)
            enabled.set(true)
        }
    }

    private fun isDebugActivityShowed(): Boolean {
        return activityShakeLifeCycleObserver.isDebugInStackActivities()
    }

    fun clear() {
        // Only the flag is reset, so listeners stay attached and onShake ignores incoming shakes.
        enabled.set(false)
    }

    override fun onActivityPause() {
        shakeEventHandler.unregister()
    }

    override fun onActivityResume() {
        shakeEventHandler.register()
    }

    override fun onShake() {
        if (!isDebugActivityShowed() && enabled.get()) {
            loggerFlows.gotoDebugActivity(application)
        }
    }

}
