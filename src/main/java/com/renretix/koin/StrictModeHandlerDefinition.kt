/*
 * Creates the StrictModeHandler as a StrictModeHandlerImpl bound to the Application and a default
 * configuration built here.
 */
package com.renretix.koin

import android.app.Application
import com.renretix.logger.businesslogic.report.strictmode.StrictModeDefaultConfiguration
import com.renretix.logger.businesslogic.report.strictmode.StrictModeHandler
import com.renretix.logger.businesslogic.report.strictmode.StrictModeHandlerImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StrictModeHandlerDefinition : Function2<Scope, DefinitionParameters, StrictModeHandler> {
    override fun invoke(scope: Scope, params: DefinitionParameters): StrictModeHandler {
        // The explicit Application type tells the reified get() which binding to look up; without
        // it the call has no type to infer.
        val application: Application = scope.get()
        // Only the first flag is set explicitly; all others keep their defaults
        val defaultConfiguration = StrictModeDefaultConfiguration(false)

        // The definition parameters are unused.
        return StrictModeHandlerImpl(
            application = application,
            defaultConfiguration = defaultConfiguration
        )
    }
}
