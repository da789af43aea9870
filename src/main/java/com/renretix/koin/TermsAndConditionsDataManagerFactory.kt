/*
 * Builds TermsAndConditionsDataManager for injection from a TaskScheduler and the Session, both
 * resolved from the Koin scope; TermsAndConditionsComponentFactory in turn resolves this type.
 */
package com.renretix.koin

import com.renretix.models.models.Session
import com.renretix.presenters.terms.api.TermsAndConditionsDataManager
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TermsAndConditionsDataManagerFactory : Function2<Scope, DefinitionParameters, TermsAndConditionsDataManager> {
    /**
     * TaskScheduler is looked up before Session on each call, and the DefinitionParameters are
     * ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TermsAndConditionsDataManager =
        TermsAndConditionsDataManager(scope.get<TaskScheduler>(), scope.get<Session>())
}
