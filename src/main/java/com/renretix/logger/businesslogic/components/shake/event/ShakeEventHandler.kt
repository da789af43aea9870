/*
 * Shake detection needs a listener from setShakeListener before register is called, or shakes are
 * detected and dropped. Between register and unregister, each accelerometer reading becomes a
 * g-force magnitude. A reading above the threshold and outside the slop window calls the listener.
 */
package com.renretix.logger.businesslogic.components.shake.event

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

/**
 * Listens to the accelerometer while registered and tells the listener of a shake: an
 * acceleration above [SHAKE_THRESHOLD_GRAVITY] g, at most once every [SHAKE_SLOP_TIME_MS].
 */
internal class ShakeEventHandler(application: Application) : SensorEventListener {

    /**
     * Null when the system has no sensor service; register and unregister then do nothing.
     */
    private val sensorManager = application.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private var shakeListener: ShakeListener? = null
    /**
     * Starts at 0, so the first shake always clears the slop check: the current time is far past
     * 1000 ms.
     */
    private var lastShake = 0L

    fun setShakeListener(shakeListener: ShakeListener) {
        this.shakeListener = shakeListener
    }

    fun register() {
        // A device without an accelerometer is never registered and never reports a shake.
        sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    fun unregister() {
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Each axis divided by standard gravity gives g units. Example: axes 20, 15 and 9.8 m/s²
        // give about 2.04, 1.53 and 1.0 g, a magnitude of about 2.74, just above 2.7.
        val gX = event.values[0] / SensorManager.GRAVITY_EARTH
        val gY = event.values[1] / SensorManager.GRAVITY_EARTH
        val gZ = event.values[2] / SensorManager.GRAVITY_EARTH
        val gForce = sqrt(gX * gX + gY * gY + gZ * gZ)
        if (gForce > SHAKE_THRESHOLD_GRAVITY) {
            val now = System.currentTimeMillis()
            // Shakes at t and t+999 ms: the second is ignored; one at t+1000 passes. lastShake
            // moves even when no listener is set.
            if (now - lastShake >= SHAKE_SLOP_TIME_MS) {
                lastShake = now
                shakeListener?.onShake()
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    companion object {
        const val SHAKE_THRESHOLD_GRAVITY = 2.7f
        const val SHAKE_SLOP_TIME_MS = 1000L
    }
}
