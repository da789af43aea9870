/*
 * Base for navigation flow interfaces, deriving the scheme string from the app platform in
 * AppProperties, fetched from Koin on every read.
 */
package com.renretix.commons.flows

import com.renretix.commons.properties.AppPlatform
import com.renretix.commons.properties.AppProperties
import com.renretix.di.core.PeyaKoinComponent

interface Flow : PeyaKoinComponent {
    val scheme: String
        get() {
            // Exhaustive when: adding an AppPlatform value requires a scheme here.
            return when (getAppProperties().appPlatform) {
                AppPlatform.PEYA -> "renretix"
                AppPlatform.DOMI -> "domicilios"
                AppPlatform.APP24 -> "appetito24"
            }
        }

    /**
     * For example, PEYA gives "internal-renretix".
     */
    val internalScheme: String get() = "internal-$scheme"
    private fun getAppProperties(): AppProperties {
        return getKoin().get()
    }
}
