/*
 * Koin definition function that wraps the scope's Session in a new SessionDataSourceImpl;
 * definition parameters are unused.
 */
package com.renretix.models.koin

import com.renretix.models.models.Session
import com.renretix.models.session.datasource.SessionDataSource
import com.renretix.models.session.datasource.SessionDataSourceImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SessionDataSourceFactory : Function2<Scope, DefinitionParameters, SessionDataSource> {
  /**
   * Session must be registered elsewhere in the container, since neither module config here
   * defines it.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): SessionDataSource = SessionDataSourceImpl(scope.get(Session::class,
      null, null))
}
