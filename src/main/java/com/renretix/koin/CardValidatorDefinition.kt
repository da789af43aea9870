/*
 * Supplies Koin with a new CardValidator, built without resolving anything from the scope.
 */
package com.renretix.koin

import com.renretix.checkout.cardform.validator.CardValidator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal fun Scope.cardValidator(parameters: DefinitionParameters): CardValidator = CardValidator()
