/*
 * Koin definition that binds InstrumentsRepository to InstrumentsRepositoryImpl, which works
 * through a CerberusApi resolved from the scope; both are factories, so each repository gets a
 * fresh CerberusApi.
 */
package com.renretix.payment.di.koin

import com.renretix.models.payments.repositories.InstrumentsRepository
import com.renretix.payment.services.apiclient.CerberusApi
import com.renretix.payment.services.repositories.InstrumentsRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InstrumentsRepositoryDefinition : Function2<Scope, DefinitionParameters, InstrumentsRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): InstrumentsRepository = InstrumentsRepositoryImpl(
        scope.get<CerberusApi>()
    )
}
