/*
 * Treats any build that is not the demo flavor as production, and checks this again on every read.
 */
package com.renretix.useraccount.v2.infrastructure.services

import com.renretix.commons.properties.AppProperties
import com.renretix.useraccount.v2.domain.service.BuildInfoProvider

class MainAppBuildInfoProvider(private val appProperties: AppProperties) : BuildInfoProvider {
    override val isProd: Boolean
        get() = !appProperties.isDemoFlavor()
}
