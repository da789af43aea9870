package com.renretix.launcher.businesslogic.managers

/**
 * Keeps whether each launcher flag is on, by flag name, as the flag requests report it. A flag never
 * reported reads as off.
 */
class LauncherSupportFlagManager {

    private val flags = mutableMapOf<String, Boolean>()

    fun addEnableValue(name: String, enabled: Boolean) {
        synchronized(flags) { flags[name] = enabled }
    }

    fun isEnable(name: String): Boolean = synchronized(flags) { flags[name] ?: false }
}
