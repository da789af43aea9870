package com.renretix.di

import android.content.Context
import org.koin.core.logger.Level
import org.koin.core.module.Module

/**
 * What a startKoinPeya block declares: the Android context, the logger level, the properties and
 * the modules, handed to the KoinApplication afterwards.
 *
 * What was declared is read back through the extension properties below, which only this package
 * sees, so that inside a block `modules(modules)` still means the caller's own modules.
 */
class PeyaKoinConfiguration {
    internal var declaredLevel: Level = Level.ERROR
    internal var declaredContext: Context? = null
    internal var declaredProperties: Map<String, String> = emptyMap()
    internal var declaredModules: List<Module> = emptyList()

    fun androidContext(androidContext: Context) {
        declaredContext = androidContext
    }

    fun androidLogger(level: Level = Level.ERROR) {
        declaredLevel = level
    }

    fun properties(values: Map<String, String>) {
        declaredProperties = declaredProperties + values
    }

    fun modules(modules: List<Module>) {
        declaredModules = declaredModules + modules
    }

    fun modules(vararg modules: Module) {
        modules(modules.toList())
    }
}

internal val PeyaKoinConfiguration.level: Level
    get() = declaredLevel

internal val PeyaKoinConfiguration.context: Context?
    get() = declaredContext

internal val PeyaKoinConfiguration.properties: Map<String, String>
    get() = declaredProperties

internal val PeyaKoinConfiguration.modules: List<Module>
    get() = declaredModules
