/*
 * Koin definition that binds IngenicoFingerprinting to a new IngenicoFingerprintingImpl with no
 * dependencies; scope and parameters are ignored, and as a factory it yields a separate instance
 * per request.
 */
package com.renretix.payment.di.koin

import com.renretix.payment.businesslogic.managers.paymentproviders.fingerprinting.IngenicoFingerprinting
import com.renretix.payment.businesslogic.managers.paymentproviders.fingerprinting.IngenicoFingerprintingImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IngenicoFingerprintingDefinition : Function2<Scope, DefinitionParameters, IngenicoFingerprinting> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IngenicoFingerprinting = IngenicoFingerprintingImpl()
}
