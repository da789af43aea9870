/*
 * Builds a UserDataRepositoryImpl from the same SessionDataSource type that
 * SessionDataRepositoryFactory resolves; because that source is a factory, the user and session
 * repositories receive separate instances, each wrapping the scope's Session.
 */
package com.renretix.models.koin

import com.renretix.models.session.UserDataRepositoryImpl
import com.renretix.models.session.datasource.SessionDataSource
import com.renretix.models.session.interfaces.UserDataRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UserDataRepositoryFactory : Function2<Scope, DefinitionParameters, UserDataRepository> {
  override fun invoke(scope: Scope, params: DefinitionParameters): UserDataRepository = UserDataRepositoryImpl(scope.get(SessionDataSource::class,
      null, null))
}
