/*
 * Presents a preference screen of StrictMode options and passes each change to a StrictModeHandler
 * at once. When the fragment first attaches with no stored settings, it fills the default shared
 * preferences from the handler's default configuration. This happens before onCreatePreferences
 * builds the screen from XML. From onViewCreated until onDetach the fragment listens for
 * preference changes. The master switch starts or stops the handler, and any other key restarts
 * the handler only while strict mode is on. Each outcome is reported with a toast.
 */
package com.renretix.logger.view.debug

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import com.renretix.commons.util.extensions.getActivityCompat
import com.renretix.di.ext.getKoin
import com.renretix.logger.R
import com.renretix.logger.businesslogic.report.strictmode.StrictModeHandler

internal class StrictModeFragment : PreferenceFragmentCompat(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    var onBackListener: FragmentCallback? = null

    companion object {
        fun newInstance() = StrictModeFragment()
    }

    /**
     * Resolved from the Koin root scope when the fragment object is constructed, not when it
     * attaches, so a handler must already be registered at that point.
     */
    val strictModeHandler: StrictModeHandler =
        getKoin()._scopeRegistry.rootScope.get()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreatePreferences, so the seeded values are in place when the
        // preference widgets read them.
        initPreferencesFromDefaultConfiguration(context)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.logger_strict_mode_preferences, rootKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getActivityCompat()?.supportActionBar?.title = "Strict Mode"
        // Registered here and removed in onDetach, so changes are heard only while the fragment is
        // attached.
        PreferenceManager.getDefaultSharedPreferences(requireContext())
            .registerOnSharedPreferenceChangeListener(this)
    }

    override fun onDetach() {
        PreferenceManager.getDefaultSharedPreferences(requireContext())
            .unregisterOnSharedPreferenceChangeListener(this)
        super.onDetach()
    }

    /**
     * Every change to the default preferences arrives here, including those made by the preference
     * widgets on this screen.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        when (key) {
            "enableStrictMode" -> {
                // The default of true applies only when the key is missing; after seeding, the
                // stored value decides.
                val enableStrictMode =
                    sharedPreferences.getBoolean("enableStrictMode", true)

                if (enableStrictMode) {
                    strictModeHandler.init()
                    Toast.makeText(requireContext(), "Strict mode enabled with current settings", Toast.LENGTH_LONG).show()
                } else {
                    strictModeHandler.stop()
                    Toast.makeText(requireContext(), "Strict mode disabled", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // Reached for any other key, e.g. toggling detectNetwork; the master switch
                // decides whether the change is applied now or only stored.
                val enableStrictMode =
                    sharedPreferences.getBoolean("enableStrictMode", true)

                if (enableStrictMode) {
                    // The handler is stopped before init runs again, so it is re-initialised after
                    // each setting change instead of keeping its earlier state.
                    strictModeHandler.stop()
                    strictModeHandler.init()
                    Toast.makeText(requireContext(), "Changes applied", Toast.LENGTH_SHORT).show()
                } else {
                    // While strict mode is off, the changed value is only kept in the preferences
                    // and the handler is left untouched.
                    Toast.makeText(
                        requireContext(),
                        "Enable strict mode to see the changes",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Writes defaults only on first run: the enableStrictMode key alone serves as the marker, so
     * once it exists no other key is written, even if some are missing.
     */
    private fun initPreferencesFromDefaultConfiguration(context: Context) {
        val containsEnableStrictMode =
            PreferenceManager.getDefaultSharedPreferences(context).contains("enableStrictMode")

        if (containsEnableStrictMode) return

        val defaultConfiguration =
            strictModeHandler.defaultConfiguration

        // All keys go through one editor; apply() updates the in-memory preferences at once and
        // writes to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(context).edit().run {
            putBoolean("enableStrictMode", defaultConfiguration.enableStrictMode)
            putBoolean("detectDiskReads", defaultConfiguration.detectDiskReads)
            putBoolean("detectDiskWrites", defaultConfiguration.detectDiskWrites)
            putBoolean(
                "detectCustomSlowCalls",
                defaultConfiguration.detectCustomSlowCalls
            )
            putBoolean("detectNetwork", defaultConfiguration.detectNetwork)
            putBoolean(
                "detectResourceMismatches",
                defaultConfiguration.detectResourceMismatches
            )
            putBoolean(
                "detectUnbufferedIo",
                defaultConfiguration.detectUnbufferedIo
            )
            putBoolean(
                "penaltyFlashScreen",
                defaultConfiguration.penaltyFlashScreen
            )
            putBoolean(
                "detectLeakedClosableObjects",
                defaultConfiguration.detectLeakedClosableObjects
            )
            putBoolean(
                "detectLeakedSqlLiteObjects",
                defaultConfiguration.detectLeakedSqlLiteObjects
            )
            putBoolean(
                "detectActivityLeaks",
                defaultConfiguration.detectActivityLeaks
            )
            putBoolean(
                "detectFileUriExposure",
                defaultConfiguration.detectFileUriExposure
            )
            putBoolean(
                "detectLeakedRegistrationObjects",
                defaultConfiguration.detectLeakedRegistrationObjects
            )
            putBoolean(
                "detectCleartextNetwork",
                defaultConfiguration.detectCleartextNetwork
            )
            putBoolean(
                "detectContentUriWithoutPermission",
                defaultConfiguration.detectContentUriWithoutPermission
            )
            putBoolean(
                "detectUntaggedSockets",
                defaultConfiguration.detectUntaggedSockets
            )
            putBoolean(
                "detectCredentialProtectedWhileLocked",
                defaultConfiguration.detectCredentialProtectedWhileLocked
            )
            putBoolean(
                "detectNonSdkApiUsage",
                defaultConfiguration.detectNonSdkApiUsage
            )
            putBoolean(
                "detectImplicitDirectBoot",
                defaultConfiguration.detectImplicitDirectBoot
            )
            apply()
        }
    }

}
