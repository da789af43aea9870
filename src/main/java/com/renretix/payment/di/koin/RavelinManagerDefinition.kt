/*
 * Koin definition that builds a RavelinManager from the scope's Application, the shared
 * PaymentDataRepository single and AppProperties.
 */
package com.renretix.payment.di.koin

import android.app.Application
import com.renretix.commons.properties.AppProperties
import com.renretix.models.payments.repositories.PaymentDataRepository
import com.renretix.payment.businesslogic.managers.antifraud.RavelinManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * As a factory it is rebuilt per request, but each new manager receives the same
 * PaymentDataRepository instance.
 */
internal object RavelinManagerDefinition : Function2<Scope, DefinitionParameters, RavelinManager> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RavelinManager = RavelinManager(
        scope.get<Application>(),
        scope.get<PaymentDataRepository>(),
        scope.get<AppProperties>()
    )
}
