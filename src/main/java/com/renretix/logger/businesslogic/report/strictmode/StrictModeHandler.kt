package com.renretix.logger.businesslogic.report.strictmode

/**
 * Turns StrictMode on with the policies the debug settings choose, falling back to
 * [defaultConfiguration], and off again.
 */
interface StrictModeHandler {
    val defaultConfiguration: StrictModeDefaultConfiguration

    fun init()

    fun stop()
}
