package com.renretix.koin

import android.content.Context
import com.renretix.commons.properties.AppProperties
import com.renretix.commons.properties.DeepLinkProperties

/**
 * The app's deep-link properties for its modules, made from the app's context and properties.
 */
class DeepLinkPropertiesDataManager(
    private val context: Context,
    private val appProperties: AppProperties
) : DeepLinkProperties
