/*
 * Builds the landing's groups from the bundled JSON, asking the flag service about each option
 * that has a flag.
 */
package com.renretix.my_account.landing.infrastructure.service

import com.renretix.my_account.core.service.FeatureFlagService
import com.renretix.my_account.landing.domain.model.ConfigurationGroup
import com.renretix.my_account.landing.domain.service.ConfigurationService
import com.renretix.my_account.landing.infrastructure.ConfigurationParser
import com.renretix.my_account.landing.infrastructure.ConfigurationProvider

/**
 * The configuration that ships with the app, less the options whose flag is off and the groups
 * left empty.
 */
class LocalConfigurationService(
    private val configurationProvider: ConfigurationProvider,
    private val configurationParser: ConfigurationParser,
    private val featureFlagService: FeatureFlagService
) : ConfigurationService {
    /**
     * Flags are checked one option at a time, in order, inside the inline filter. For example,
     * with the coupons flag off the benefits group is left empty and is dropped, leaving only the
     * profile group.
     */
    override suspend fun getConfiguration(): List<ConfigurationGroup> =
        configurationParser.parse(configurationProvider.getConfiguration())
            .map { group -> group.copy(options = group.options.filter { it.flag == null || featureFlagService.isEnabled(it.flag) }) }
            .filter { it.options.isNotEmpty() }
}
