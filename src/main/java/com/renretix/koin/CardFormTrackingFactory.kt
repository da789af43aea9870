/*
 * Constructs CardFormTracking for dependency injection by resolving its two collaborators,
 * checkout state and card-data helper, from the Koin scope.
 */
package com.renretix.koin

import com.renretix.checkout.cardform.tracking.CardFormTracking
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.paymentmethods.presenter.PaymentMethodsCCDataHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CardFormTrackingFactory : Function2<Scope, DefinitionParameters, CardFormTracking> {
    /**
     * Arguments resolve left to right, so a missing CheckoutStateRepository fails before
     * PaymentMethodsCCDataHelper is looked up.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CardFormTracking =
        CardFormTracking(scope.get<CheckoutStateRepository>(), scope.get<PaymentMethodsCCDataHelper>())
}
