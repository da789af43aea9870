/*
 * Returns the login buttons configuration as a Single, serving the stored copy when there is one
 * and otherwise fetching it from the service and storing it.
 */
package com.renretix.useraccount.v2.domain.actions.configurable

import com.renretix.useraccount.v2.domain.model.configurable.ButtonsConfiguration
import com.renretix.useraccount.v2.domain.repository.configurable.ButtonsConfigurationRepository
import com.renretix.useraccount.v2.domain.service.configurable.ButtonsConfigurationService

import io.reactivex.Single

class GetLoginButtonsConfiguration(
        private val buttonsConfigurationService: ButtonsConfigurationService,
        private val configurationRepository: ButtonsConfigurationRepository
) {

    // Uses the cached configuration if present, otherwise fetches it and caches the result.
    operator fun invoke(): Single<ButtonsConfiguration> {
        // The repository is read when invoke is called, not on subscription, so calls made before
        // the first fetch succeeds each go to the service.
        val configuration = configurationRepository.get()
        return if (configuration != null) {
            Single.just(configuration)
        } else {
            // Nothing is stored on failure, so the next call tries the service again.
            buttonsConfigurationService.getConfig()
                    .doOnSuccess { configurationRepository.put(it) }
        }
    }
}
