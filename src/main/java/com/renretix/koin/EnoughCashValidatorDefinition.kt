/*
 * Builds an EnoughCashValidator for Koin, giving it only the context returned by androidContext()
 * in the current scope.
 */
package com.renretix.koin

import com.renretix.di.ext.androidContext
import com.renretix.presenters.checkout.validator.EnoughCashValidator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal fun Scope.enoughCashValidator(
    parameters: DefinitionParameters
) = EnoughCashValidator(
    androidContext()
)
