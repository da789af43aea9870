/*
 * Chooses the logger's New Relic token from the brand AppProperties reports: DOMI gets its own
 * token, and every other platform falls back to the PEYA one.
 */
package com.renretix.global.properties

import com.renretix.commons.properties.AppPlatform
import com.renretix.commons.properties.AppProperties

/**
 * The New Relic application token of the running build's brand.
 */
class LoggerPropertiesImpl(private val appProperties: AppProperties) : LoggerProperties {

    /**
     * Computed on each read, not stored.
     */
    override val newRelicToken: String
        get() = if (appProperties.isThisPlatform(AppPlatform.DOMI)) DOMI_NEW_RELIC_TOKEN else PEYA_NEW_RELIC_TOKEN

    private companion object {
        const val DOMI_NEW_RELIC_TOKEN = "YOUR_DOMI_NEW_RELIC_TOKEN"
        const val PEYA_NEW_RELIC_TOKEN = "YOUR_PEYA_NEW_RELIC_TOKEN"
    }
}
