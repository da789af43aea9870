/*
 * Koin definition function building a LocationDataLocalDataSourceImpl from two unqualified scope
 * lookups, LocationState first and LocationPreferences second, matching the constructor's argument
 * order.
 */
package com.renretix.models.koin

import com.renretix.models.location.datasources.LocationDataLocalDataSource
import com.renretix.models.location.datasources.LocationDataLocalDataSourceImpl
import com.renretix.models.location.datasources.LocationPreferences
import com.renretix.models.location.state.LocationState
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocationDataLocalDataSourceFactory : Function2<Scope, DefinitionParameters, LocationDataLocalDataSource> {
  /**
   * If either type has no reachable definition, resolution throws and no data source is created;
   * neither type is registered by the module configs here.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): LocationDataLocalDataSource = LocationDataLocalDataSourceImpl(scope.get(LocationState::class, null, null),
      scope.get(LocationPreferences::class, null, null))
}
