/*
 * Stores the landing's buttons configuration; get's result is nullable, so callers must handle a
 * missing one.
 */
package com.renretix.useraccount.v2.domain.repository.configurable

import com.renretix.useraccount.v2.domain.model.configurable.ButtonsConfiguration

interface ButtonsConfigurationRepository {
    fun get(): ButtonsConfiguration?
    fun put(config: ButtonsConfiguration)
}
