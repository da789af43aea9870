package com.renretix.global.properties

import android.content.Context
import android.os.Build
import android.preference.PreferenceManager
import android.provider.Settings
import com.renretix.BuildConfig
import com.renretix.R
import com.renretix.commons.properties.AppPlatform
import com.renretix.commons.properties.AppProperties
import java.util.UUID

/**
 * The running build, read from BuildConfig and the app's resources: brand, flavors, version and
 * the device's ids.
 */
class AppPropertiesImpl(private val context: Context) : AppProperties {

    override fun appDBName(): String = "${BuildConfig.FLAVOR_app}_database"

    override fun appParamId(): String = BuildConfig.APP_DOMAIN

    override fun getAppName(): String = context.getString(R.string.app_name)

    override fun getAppNotificationIcon(): Int =
        if (isThisPlatform(AppPlatform.DOMI)) R.drawable.domi_icon_16_px else R.drawable.peya_icon_16_px

    override fun getAppPlatform(): AppPlatform =
        AppPlatform.values().firstOrNull { it.platform == BuildConfig.FLAVOR_app } ?: AppPlatform.PEYA

    override fun isThisPlatform(platform: AppPlatform): Boolean = appPlatform == platform

    /**
     * ANDROID_ID; empty where the device gives none.
     */
    override fun getDeviceId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    /**
     * The id the app made up on its first run and kept under "device_id" in the default
     * preferences.
     */
    override fun getDeviceIdLegacy(): String {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        return preferences.getString(DEVICE_ID, null).takeUnless { it.isNullOrEmpty() }
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(DEVICE_ID, it).apply() }
    }

    /**
     * Manufacturer, model, OS version, SDK and app version, e.g. samsung|SM-G900M|4.4.4|19|4.5.0.
     */
    override fun getDeviceData(): String =
        listOf(Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE, Build.VERSION.SDK_INT, versionName)
            .joinToString("|")

    override fun getSolidityFlavor(): String = BuildConfig.FLAVOR_solidity

    override fun getVersionCode(): Long = BuildConfig.VERSION_CODE.toLong()

    override fun getVersionName(): String = BuildConfig.VERSION_NAME

    override fun isAppDebug(): Boolean = BuildConfig.DEBUG

    override fun isDemoFlavor(): Boolean = BuildConfig.FLAVOR_environment == STAGING

    override fun isNightFlavor(): Boolean = BuildConfig.FLAVOR_environment == NIGHT

    override fun shouldCallConfig(): Boolean = BuildConfig.SHOULD_CALL_CONFIG

    private companion object {
        const val DEVICE_ID = "device_id"
        const val STAGING = "staging"
        const val NIGHT = "night"
    }
}
