package com.renretix.my_account.landing.domain.service

import com.renretix.my_account.landing.domain.model.ConfigurationGroup

/**
 * The groups of options the account landing shows.
 */
interface ConfigurationService {
    suspend fun getConfiguration(): List<ConfigurationGroup>
}
