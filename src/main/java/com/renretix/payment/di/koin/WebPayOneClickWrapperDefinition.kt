/*
 * Koin definition that binds WebPayOneClickWrapper to WebPayOneClickWrapperImpl over a
 * PaymentProvidersApi resolved from the scope.
 */
package com.renretix.payment.di.koin

import com.renretix.models.payments.repositories.WebPayOneClickWrapper
import com.renretix.payment.businesslogic.managers.paymentproviders.webpay.WebPayOneClickWrapperImpl
import com.renretix.payment.services.apiclient.PaymentProvidersApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Both entries are factories, so every wrapper gets its own PaymentProvidersApi built through
 * PaymentProvidersApiDefinition.
 */
internal object WebPayOneClickWrapperDefinition : Function2<Scope, DefinitionParameters, WebPayOneClickWrapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): WebPayOneClickWrapper = WebPayOneClickWrapperImpl(
        scope.get<PaymentProvidersApi>()
    )
}
