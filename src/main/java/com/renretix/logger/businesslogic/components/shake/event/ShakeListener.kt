package com.renretix.logger.businesslogic.components.shake.event

/**
 * Told when the device is shaken.
 */
interface ShakeListener {
    fun onShake()
}
