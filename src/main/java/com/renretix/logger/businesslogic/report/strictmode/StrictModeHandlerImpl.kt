/*
 * Builds Android StrictMode thread and VM policies from boolean switches in the app's default
 * SharedPreferences, using the matching field of defaultConfiguration whenever a key has never
 * been stored. init checks a master switch, then builds the thread policy and the VM policy from
 * the enabled detections. Each policy always logs violations, and from API 28 it also passes each
 * violation to a listener that saves it through EventExceptionRepository. stop replaces both
 * policies with empty ones, so calling init again re-reads the preferences and rebuilds them.
 */
package com.renretix.logger.businesslogic.report.strictmode

import android.app.Application
import android.content.SharedPreferences
import android.os.Build
import android.os.StrictMode
import android.os.strictmode.Violation
import androidx.annotation.RequiresApi
import androidx.preference.PreferenceManager
import com.renretix.di.ext.getKoin
import com.renretix.logger.businesslogic.repositories.EventExceptionRepository
import java.util.concurrent.Executor

/**
 * Facilitates configuring and enabling StrictMode
 * @param defaultConfiguration Optional param for default configuration when not found in preferences.
 */
internal class StrictModeHandlerImpl(
    application: Application,
    override val defaultConfiguration: StrictModeDefaultConfiguration = StrictModeDefaultConfiguration()
) : StrictModeHandler {

    /**
     * Values are read here each time init runs, not cached, so a changed preference takes effect
     * on the next init call.
     */
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)

    /**
     * Resolved from the Koin root scope on first use, which happens only when saveLog runs, so
     * nothing is looked up when StrictMode is disabled or no violation occurs; NONE mode adds no
     * locking around that first resolution.
     */
    private val eventExceptionRepository: EventExceptionRepository by lazy(mode = LazyThreadSafetyMode.NONE) {
        application.getKoin()._scopeRegistry.rootScope.get<EventExceptionRepository>()
    }

    /**
     * Every apply helper follows this shape: read one preference key with the configuration field
     * as fallback, and add the rule only when the result is true; a false value leaves the builder
     * unchanged rather than removing anything.
     */
    private fun applyDetectActivityLeaks(builder: StrictMode.VmPolicy.Builder) {
        val isEnabled = preferences.getBoolean("detectActivityLeaks", defaultConfiguration.detectActivityLeaks)
        if (isEnabled) {
            builder.detectActivityLeaks()
        }
    }

    /**
     * Both conditions must hold, e.g. the preference is true but the device runs API 22, below M
     * (23), so no rule is added and the setting is ignored without any error.
     */
    private fun applyDetectCleartextNetwork(builder: StrictMode.VmPolicy.Builder) {
        val isEnabled = preferences.getBoolean("detectCleartextNetwork", defaultConfiguration.detectCleartextNetwork)
        if (isEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.detectCleartextNetwork()
            }
        }
    }

    private fun applyDetectClosableObjects(builder: StrictMode.VmPolicy.Builder) {
        val isEnabled = preferences.getBoolean("detectLeakedClosableObjects", defaultConfiguration.detectLeakedClosableObjects)
        if (isEnabled) {
            builder.detectLeakedClosableObjects()
        }
    }

    private fun applyDetectContentUriWithoutPermission(builder: StrictMode.VmPolicy.Builder) {
        val isEnabled = preferences.getBoolean("detectContentUriWithoutPermission", defaultConfiguration.detectContentUriWithoutPermission)
        if (isEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.detectContentUriWithoutPermission()
            }
        }
    }

    private fun applyDetectCredentialProtectedWhileLocked(builder: StrictMode.VmPolicy.Builder) {
        val isEnabled = preferences.getBoolean("detectCredentialProtectedWhileLocked", defaultConfiguration.detectCredentialProtectedWhileLocked)
        if (isEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                builder.detectCredentialProtectedWhileLocked()
            }
        }
    }

    private fun applyDetectCustomSlowCalls(builder: StrictMode.ThreadPolicy.Builder) {
        val isEnabled = preferences.getBoolean("detectCustomSlowCalls", defaultConfiguration.detectCustomSlowCalls)
        if (isEnabled) {
            builder.detectCustomSlowCalls()
        }
    }

    private fun applyDetectDiskReads(builder: StrictMode.ThreadPolicy.Builder) {
        val isEnabled = preferences.getBoolean("detectDiskReads", defaultConfiguration.detectDiskReads)
        if (isEnabled) {
            builder.detectDiskReads()
        }
    }

    private fun applyDetectDiskWrites(builder: StrictMode.ThreadPolicy.Builder) {
        val isEnabled = preferences.getBoolean("detectDiskWrites", defaultConfiguration.detectDiskWrites)
        if (isEnabled) {
            builder.detectDiskWrites()
        }
    }

    private fun applyDetectFileUriExposure(builder: StrictMode.VmPolicy.Builder) {
        val isEnabled = preferences.getBoolean("detectFileUriExposure", defaultConfiguration.detectFileUriExposure)
        if (isEnabled) {
            builder.detectFileUriExposure()
        }
    }

    /**
     * Despite the helper's name, this reads the "penaltyFlashScreen" key and adds a penalty, which
     * changes how violations are reported rather than which ones are detected.
     */
    private fun applyDetectFlashScreen(builder: StrictMode.ThreadPolicy.Builder) {
        val isEnabled = preferences.getBoolean("penaltyFlashScreen", defaultConfiguration.penaltyFlashScreen)
        if (isEnabled) {
            builder.penaltyFlashScreen()
        }
    }

    private fun applyDetectImplicitDirectBoot(builder: StrictMode.VmPolicy.Builder) {
        val isEnabled = preferences.getBoolean("detectImplicitDirectBoot", defaultConfiguration.detectImplicitDirectBoot)
        if (isEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                builder.detectImplicitDirectBoot()
            }
        }
    }

    private fun applyDetectLeakedRegistrationObjects(builder: StrictMode.VmPolicy.Builder) {
        val isEnabled = preferences.getBoolean("detectLeakedRegistrationObjects", defaultConfiguration.detectLeakedRegistrationObjects)
        if (isEnabled) {
            builder.detectLeakedRegistrationObjects()
        }
    }

    private fun applyDetectLeakedSqlLiteObjects(builder: StrictMode.VmPolicy.Builder) {
        val isEnabled = preferences.getBoolean("detectLeakedSqlLiteObjects", defaultConfiguration.detectLeakedSqlLiteObjects)
        if (isEnabled) {
            builder.detectLeakedSqlLiteObjects()
        }
    }

    private fun applyDetectNetwork(builder: StrictMode.ThreadPolicy.Builder) {
        val isEnabled = preferences.getBoolean("detectNetwork", defaultConfiguration.detectNetwork)
        if (isEnabled) {
            builder.detectNetwork()
        }
    }

    private fun applyDetectNonSdkApiUsage(builder: StrictMode.VmPolicy.Builder) {
        val isEnabled = preferences.getBoolean("detectNonSdkApiUsage", defaultConfiguration.detectNonSdkApiUsage)
        if (isEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                builder.detectNonSdkApiUsage()
            }
        }
    }

    private fun applyDetectResourceMismatches(builder: StrictMode.ThreadPolicy.Builder) {
        val isEnabled = preferences.getBoolean("detectResourceMismatches", defaultConfiguration.detectResourceMismatches)
        if (isEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.detectResourceMismatches()
            }
        }
    }

    private fun applyDetectUnbufferedIo(builder: StrictMode.ThreadPolicy.Builder) {
        val isEnabled = preferences.getBoolean("detectUnbufferedIo", defaultConfiguration.detectUnbufferedIo)
        if (isEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.detectUnbufferedIo()
            }
        }
    }

    private fun applyDetectUntaggedSockets(builder: StrictMode.VmPolicy.Builder) {
        val isEnabled = preferences.getBoolean("detectUntaggedSockets", defaultConfiguration.detectUntaggedSockets)
        if (isEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.detectUntaggedSockets()
            }
        }
    }

    /**
     * Shared by the thread and VM listeners; it only runs on API 28+, because both listener
     * helpers register it only at that level.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    private fun saveLog(throwable: Violation) {
        eventExceptionRepository.saveStrictModeViolation(throwable)
    }

    /**
     * The executor runs the callback directly on the thread that delivers the violation, with no
     * hand-off, so the repository save runs on that thread. Below API 28 no listener is set and
     * violations only reach the log.
     */
    private fun applyThreadPolicyListener(builder: StrictMode.ThreadPolicy.Builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            builder.penaltyListener(Executor { it.run() },
                StrictMode.OnThreadViolationListener(::saveLog)
            )
        }
    }

    /**
     * The detection helpers must run before build(), because the policy built here is fixed once
     * built; the order among the helpers does not matter because each only adds its own rule.
     */
    private fun applyTreadPolicy() {
        val builder = StrictMode.ThreadPolicy.Builder()

        applyDetectDiskReads(builder)
        applyDetectDiskWrites(builder)
        applyDetectCustomSlowCalls(builder)
        applyDetectNetwork(builder)
        applyDetectResourceMismatches(builder)
        applyDetectUnbufferedIo(builder)
        applyDetectFlashScreen(builder)
        applyThreadPolicyListener(builder)

        // Added unconditionally, so violations are logged on every API level even when the
        // listener cannot be installed.
        builder.penaltyLog()

        // A thread policy applies only to the thread that calls it, so init must run on the thread
        // meant to be monitored.
        StrictMode.setThreadPolicy(builder.build())
    }

    /**
     * Builds the VM policy in the same way as the thread policy, but its detections cover leaked
     * objects, URI exposure, network and API usage rather than work done on a single thread.
     */
    private fun applyVmPolicy() {
        val builder = StrictMode.VmPolicy.Builder()

        applyDetectClosableObjects(builder)
        applyDetectLeakedSqlLiteObjects(builder)
        applyDetectActivityLeaks(builder)
        applyDetectFileUriExposure(builder)
        applyDetectLeakedRegistrationObjects(builder)
        applyDetectCleartextNetwork(builder)
        applyDetectContentUriWithoutPermission(builder)
        applyDetectUntaggedSockets(builder)
        applyDetectCredentialProtectedWhileLocked(builder)
        applyDetectNonSdkApiUsage(builder)
        applyDetectImplicitDirectBoot(builder)
        applyVmPolicyListener(builder)

        builder.penaltyLog()

        // Unlike the thread policy, the VM policy applies to the whole process.
        StrictMode.setVmPolicy(builder.build())
    }

    /**
     * Mirrors the thread listener: the same direct executor and the same saveLog target,
     * registered only on API 28 and above.
     */
    private fun applyVmPolicyListener(builder: StrictMode.VmPolicy.Builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            builder.penaltyListener(Executor { it.run() },
                StrictMode.OnVmViolationListener(::saveLog)
            )
        }
    }

    /**
     * When the master switch is off, neither policy is touched, so any policy already in place
     * stays as it was.
     */
    override fun init() {
        val isEnabled = preferences.getBoolean("enableStrictMode", defaultConfiguration.enableStrictMode)
        if (!isEnabled) return

        // The thread policy is set before the VM policy; because the two are independent, swapping
        // these calls would not change the result.
        applyTreadPolicy()
        applyVmPolicy()
    }

    /**
     * Empty builders produce policies with no detections, which replace the earlier ones; the
     * thread policy is reset only for the thread calling stop.
     */
    override fun stop() {
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().build())
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
    }
}
