package com.renretix.payment.di.koin

import com.renretix.models.payments.repositories.PaymentMethodsRepository
import com.renretix.models.utils.preferences.PreferencesRepository
import com.renretix.payment.businesslogic.managers.IncludePaymentMethodsManager
import com.renretix.payment.services.apiclient.PaymentsApi
import com.renretix.payment.services.repositories.PaymentMethodsRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * A factory, so each lookup gets a new repository and a new PaymentsApi. The
 * IncludePaymentMethodsManager it receives is still the shared single.
 */
internal object PaymentMethodsRepositoryDefinition : Function2<Scope, DefinitionParameters, PaymentMethodsRepository> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): PaymentMethodsRepository = PaymentMethodsRepositoryImpl(
        p1.get<IncludePaymentMethodsManager>(),
        p1.get<PreferencesRepository>(),
        p1.get<PaymentsApi>()
    )
}
