package com.renretix.di

import android.content.Context
import org.koin.core.logger.Level
import org.koin.core.module.Module

/**
 * What a startKoinPeya block declares: the Android context, the logger level, the properties and
 * the modules, handed to the KoinApplication afterwards.
 */
class PeyaKoinConfiguration {
    var level: Level = Level.ERROR
    var context: Context? = null
    var properties: Map<String, String> = emptyMap()
    var modules: List<Module> = emptyList()

    fun androidContext(androidContext: Context) {
        context = androidContext
    }

    fun androidLogger(level: Level = Level.ERROR) {
        this.level = level
    }

    fun properties(values: Map<String, String>) {
        properties = properties + values
    }

    fun modules(modules: List<Module>) {
        this.modules = this.modules + modules
    }

    fun modules(vararg modules: Module) {
        modules(modules.toList())
    }
}
