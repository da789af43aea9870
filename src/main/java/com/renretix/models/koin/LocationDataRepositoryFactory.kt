/*
 * Builds a LocationDataRepositoryImpl from the local data source and the change notifier resolved
 * from the scope.
 */
package com.renretix.models.koin

import com.renretix.models.location.datasources.LocationDataLocalDataSource
import com.renretix.models.location.repositories.LocationChangeNotifier
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.location.repositories.LocationDataRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocationDataRepositoryFactory : Function2<Scope, DefinitionParameters, LocationDataRepository> {
  /**
   * The data source is registered as a factory and the notifier as a singleton, so every
   * repository gets its own data source but all share one notifier; the data source comes first
   * and the notifier second, as the constructor expects.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): LocationDataRepository = LocationDataRepositoryImpl(scope.get(LocationDataLocalDataSource::class,
      null, null), scope.get(LocationChangeNotifier::class, null, null))
}
