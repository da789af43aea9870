package com.renretix.logger.businesslogic.components.shake.lifecycle

/**
 * Told when the activity in front pauses and resumes.
 */
interface ShakeLifeCycleListener {
    fun onActivityPause()

    fun onActivityResume()
}
