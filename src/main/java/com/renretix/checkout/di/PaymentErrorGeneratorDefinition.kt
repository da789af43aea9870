/*
 * Supplies Koin with a payment error generator built from the Android context, the vertical text
 * repository and the checkout state repository.
 */
package com.renretix.checkout.di

import com.renretix.checkout.view.customviews.PaymentErrorGenerator
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.servicecore.repositories.VerticalTextRepository

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PaymentErrorGeneratorDefinition : Function2<Scope, DefinitionParameters, PaymentErrorGenerator> {
    /**
     * androidContext throws unless a context was registered when Koin was started, so this
     * definition only works in a Koin setup that provides an Android context.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaymentErrorGenerator = PaymentErrorGenerator(
        scope.androidContext(),
        scope.get<VerticalTextRepository>(),
        scope.get<CheckoutStateRepository>()
    )
}
