/*
 * Koin definition function that creates a LocationChangeNotifierImpl without resolving anything
 * from the scope; it is registered as Kind.Single, so this runs once per root scope.
 */
package com.renretix.models.koin

import com.renretix.models.location.repositories.LocationChangeNotifier
import com.renretix.models.location.repositories.LocationChangeNotifierImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocationChangeNotifierFactory : Function2<Scope, DefinitionParameters, LocationChangeNotifier> {
  override fun invoke(scope: Scope, params: DefinitionParameters): LocationChangeNotifier = LocationChangeNotifierImpl()
}
