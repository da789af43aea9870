package com.renretix.di.context

import org.koin.core.KoinApplication

/**
 * Is used to isolate the context of Koin,
 * internally it is kept active and when it is reinitialized
 * it loads the properties and modules but does not create
 * a new KoinApplication instance
 */
object PeyaGlobalContext {

    /**
     * This stays null until start is called, and becomes null again after stop.
     */
    internal var app: KoinApplication? = null

    /**
     * get throws IllegalStateException when not started, so call getOrNull to test.
     */
    @JvmStatic
    fun get(): KoinApplication = checkNotNull(app) { "KoinApplication has not been started" }

    @JvmStatic
    fun start(koinApplication: KoinApplication) {
        app = koinApplication
    }

    fun getOrNull(): KoinApplication? = app

    fun stop() {
        // The app is closed before it is cleared.
        app?.close()
        app = null
    }
}
