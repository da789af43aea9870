/*
 * Builds a PhoneValidator for Koin from four scope-resolved dependencies, in constructor order:
 * the Session, the CheckoutStateRepository, the LocationDataRepository and the
 * CheckIsCountryEnableSMS instance. A missing definition for any of them makes resolution fail.
 */
package com.renretix.koin

import com.renretix.country.CheckIsCountryEnableSMS
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.presenters.checkout.validator.PhoneValidator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal fun Scope.phoneValidator(
    parameters: DefinitionParameters
) = PhoneValidator(
    get<Session>(),
    get<CheckoutStateRepository>(),
    get<LocationDataRepository>(),
    get<CheckIsCountryEnableSMS>()
)
