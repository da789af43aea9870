/*
 * Builds a DocumentValidator for Koin from three scope-resolved dependencies, passed in
 * constructor order: the Session, the CheckoutStateRepository and the LocationDataRepository.
 */
package com.renretix.koin

import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.presenters.checkout.validator.DocumentValidator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal fun Scope.documentValidator(
    parameters: DefinitionParameters
) = DocumentValidator(
        get<Session>(),
        get<CheckoutStateRepository>(),
        get<LocationDataRepository>()
    )
