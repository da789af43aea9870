package com.renretix.commons.confgproviders

import com.renretix.commons.properties.AppProperties

/**
 * Gives the build's service keys; the network module binds it for the modules that read them.
 */
class KeyPropertiesProvider(private val appProperties: AppProperties)
