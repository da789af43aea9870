/*
 * Returns the domi 16 px icon drawable when AppProperties reports the DOMI platform, and the peya
 * icon for every other platform.
 */
package com.renretix.detail.businesslogic.utils

import com.renretix.commons.properties.AppPlatform
import com.renretix.commons.properties.AppProperties
import com.renretix.detail.R

internal class FlavorResourcesManagerImp(
    private val appProperties: AppProperties
) : FlavorResourcesManager {

    override fun getAppIcon(): Int = if (appProperties.isThisPlatform(AppPlatform.DOMI)) R.drawable.domi_icon_16_px else R.drawable.peya_icon_16_px
}
