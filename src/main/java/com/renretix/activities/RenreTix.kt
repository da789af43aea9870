/*
 * Sets up the application process: before the base context is attached it initializes Preferences,
 * and in onCreate it records a startup timestamp and runs a fixed sequence of setup steps inside a
 * performance trace. The Dagger wrapper is built first through PeyaDI, and the later steps then
 * resolve their services from getKoin in the order listed. The class hands out the injected Dagger
 * injectors for activities and content providers, and it keeps the application in the static
 * appContext.
 */
package com.renretix.activities

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.Context
import android.content.res.Configuration
import com.renretix.di.ext.getKoin
import com.renretix.handlers.AdjustInitialization
import com.renretix.infosec.utils.Infosec
import com.renretix.koin.PeyaDI
import com.renretix.performance.InteractiveApplication
import com.renretix.performance.PeyaPerformance
import com.renretix.peyadagger.PeYaDaggerWrapper
import com.renretix.servicecore.internal.utils.DebugManager
import com.renretix.tracking.PerformanceTrackingExt
import com.renretix.tracking.TrackingManager
import com.renretix.utils.BuildConfigUtils
import com.renretix.utils.LocaleUtil
import com.renretix.utils.Preferences
import com.renretix.utils.lifecycle.PeyaLifecycleObservers
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.HasContentProviderInjector
import javax.inject.Inject

class RenreTix : Application(), HasActivityInjector, HasContentProviderInjector, InteractiveApplication {

    /**
     * Read as daggerWrapper from Kotlin and getDaggerWrapper() from Java.
     */
    lateinit var daggerWrapper: PeYaDaggerWrapper
        private set

    /**
     * Stays 0 until onCreate runs, so getStartupTimestamp returns 0 if it is called earlier.
     */
    private var startupTimeStamp = 0L

    /**
     * These are lateinit, so reading either injector before it has been injected throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var activityInjector: DispatchingAndroidInjector<Activity>

    @Inject
    lateinit var contentProviderInjector: DispatchingAndroidInjector<ContentProvider>

    override fun getStartupTimestamp(): Long {
        return startupTimeStamp
    }

    override fun attachBaseContext(base: Context?) {
        // Preferences is initialized before super.attachBaseContext, and it is skipped when base
        // is null.
        base?.let {
            Preferences.init(base)
        }
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        // Assigned first so that every later step in onCreate can read appContext; reading it
        // before this line throws because it is lateinit.
        appContext = this
        startupTimeStamp = System.currentTimeMillis()

        // Runs before the trace is created, so the send flag is already set when the trace starts.
        setupPerformance()

        // The trace covers super.onCreate and all the setup steps up to stop();
        // PerformanceTrackingExt.initialize runs outside it.
        val appInitializationTrace = PeyaPerformance.newTrace(APP_INITIALIZATION_TRACE_ID)
        appInitializationTrace.start()

        super.onCreate()

        // daggerWrapper is assigned here, and this runs before the getKoin lookups that follow it.
        setupDependencyInjection()
        setupLocale()
        setupDebugManager()
        initializePerseus()
        initializeAdjust()
        initializeInfosec()
        registerLifecycleCallbacks()

        appInitializationTrace.stop()

        PerformanceTrackingExt.initialize()
    }

    private fun initializeAdjust() {
        val adjustInitialization: AdjustInitialization = getKoin().get()
        adjustInitialization.init(this)
    }

    private fun initializeInfosec() {
        val infosec: Infosec = getKoin().get()
        infosec.initDiagnostics()
    }

    private fun initializePerseus() = TrackingManager.initializePerseus(this)

    private fun registerLifecycleCallbacks() {
        val callbacks: PeyaLifecycleObservers = getKoin().get()
        registerActivityLifecycleCallbacks(callbacks)
    }

    private fun setupDebugManager() {
        val debugManager: DebugManager = getKoin().get()
        debugManager.initServices(this)
    }

    private fun setupDependencyInjection() {
        daggerWrapper = PeyaDI.init(this)
    }

    private fun setupLocale() {
        LocaleUtil.getInstance().invalidateCurrentLocale(this)
    }

    private fun setupPerformance() {
        // Demo-flavor builds turn off sending of performance data.
        PeyaPerformance.setEnabledSend(!BuildConfigUtils.isDemoFlavor)
    }

    override fun activityInjector(): AndroidInjector<Activity> {
        return activityInjector
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Repeats the setupLocale call so the cached locale is recomputed whenever the
        // configuration changes.
        LocaleUtil.getInstance().invalidateCurrentLocale(this)
    }

    override fun contentProviderInjector(): AndroidInjector<ContentProvider> {
        return contentProviderInjector
    }

    companion object {
        private const val APP_INITIALIZATION_TRACE_ID = "PYAppContextInit"

        lateinit var appContext: Application
            private set

        var uiInForeground: Boolean = false
    }
}
