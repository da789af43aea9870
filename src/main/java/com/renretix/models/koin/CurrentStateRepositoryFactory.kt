/*
 * Koin definition function producing a CurrentStateRepositoryImpl around the
 * CurrentStateDataSource that the scope resolves; RepositoryModuleConfig registers it as a
 * factory.
 */
package com.renretix.models.koin

import com.renretix.models.state.CurrentStateRepository
import com.renretix.models.state.CurrentStateRepositoryImpl
import com.renretix.models.state.datasource.CurrentStateDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CurrentStateRepositoryFactory : Function2<Scope, DefinitionParameters, CurrentStateRepository> {
  /**
   * Because the data source is also a factory, each repository built here receives its own freshly
   * created data source.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): CurrentStateRepository =
      CurrentStateRepositoryImpl(scope.get(CurrentStateDataSource::class, null, null))
}
