/*
 * Reads the migration hide-password feature flag through the executor and passes its enabled state
 * to the caller's callback.
 */
package com.renretix.configuration

import com.renretix.funwithflags.Features
import com.renretix.fwf.businesslogic.executor.FwfExecutor

class ConfigMigration(private val fwfExecutor: FwfExecutor) {

    fun hideResetPasswordOption(success: (Boolean) -> Unit) {
        fwfExecutor.getFeature(Features.MIGRATION_HIDE_PASS.value, true) { success.invoke(it.isEnabled) }
    }
}
