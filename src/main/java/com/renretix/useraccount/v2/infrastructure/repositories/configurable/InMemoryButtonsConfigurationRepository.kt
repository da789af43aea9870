/*
 * Holds a single buttons configuration in memory, and each put replaces the previous one.
 */
package com.renretix.useraccount.v2.infrastructure.repositories.configurable

import com.renretix.useraccount.v2.domain.model.configurable.ButtonsConfiguration
import com.renretix.useraccount.v2.domain.repository.configurable.ButtonsConfigurationRepository

class InMemoryButtonsConfigurationRepository : ButtonsConfigurationRepository {
    private var config: ButtonsConfiguration? = null

    /**
     * Returns null until the first put; after that it returns the result of copy() on the stored
     * value.
     */
    override fun get(): ButtonsConfiguration? = config?.copy()
    override fun put(config: ButtonsConfiguration) {
        this.config = config
    }
}
