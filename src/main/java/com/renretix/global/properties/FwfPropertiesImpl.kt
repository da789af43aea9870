package com.renretix.global.properties

import com.renretix.BuildConfig
import com.renretix.commons.properties.AppProperties
import com.renretix.fwf.FwfProperties

/**
 * The feature-flag service's settings for the running build. The staging (demo) build works
 * offline, from the flags set in the app.
 */
class FwfPropertiesImpl(private val appProperties: AppProperties) : FwfProperties {
    override val fwfToken: String = BuildConfig.FWF_V2_ACCESS_TOKEN
    override val apiVersion: String = API_VERSION
    override val databaseUrl: String = ""
    override val databaseToken: String = ""
    override val userEmail: String = ""
    override val userPassword: String = ""
    override val defaultRegion: String = DEFAULT_REGION
    override val isOfflineMode: Boolean get() = appProperties.isDemoFlavor
    override val isDynamicRegionEnabled: Boolean = false

    private companion object {
        const val API_VERSION = "v2"
        const val DEFAULT_REGION = "us"
    }
}
