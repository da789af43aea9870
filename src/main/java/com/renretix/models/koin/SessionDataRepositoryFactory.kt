/*
 * Koin definition function producing a SessionDataRepositoryImpl over the SessionDataSource
 * resolved from the scope, ignoring the definition parameters.
 */
package com.renretix.models.koin

import com.renretix.models.session.SessionDataRepositoryImpl
import com.renretix.models.session.datasource.SessionDataSource
import com.renretix.models.session.interfaces.SessionDataRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SessionDataRepositoryFactory : Function2<Scope, DefinitionParameters, SessionDataRepository> {
  /**
   * That source is a factory, so each repository built here gets its own source instance.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): SessionDataRepository = SessionDataRepositoryImpl(scope.get(SessionDataSource::class,
      null, null))
}
