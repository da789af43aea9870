/*
 * Creates a new QrTracking on each call, resolving no dependencies from the scope.
 */
package com.renretix.koin

import com.renretix.paymentmethods.tracking.QrTracking
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal fun Scope.qrTracking(parameters: DefinitionParameters) = QrTracking()
