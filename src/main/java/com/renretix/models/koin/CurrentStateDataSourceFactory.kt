/*
 * Koin definition function that wraps the CurrentState resolved from the scope in a new
 * CurrentStateDataSourceImpl, ignoring the definition parameters.
 */
package com.renretix.models.koin

import com.renretix.models.models.shopping.CurrentState
import com.renretix.models.state.datasource.CurrentStateDataSource
import com.renretix.models.state.datasource.CurrentStateDataSourceImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CurrentStateDataSourceFactory : Function2<Scope, DefinitionParameters, CurrentStateDataSource> {
  /**
   * Resolution throws if no unqualified CurrentState definition is reachable from the scope.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): CurrentStateDataSource = CurrentStateDataSourceImpl(scope.get(CurrentState::class, null, null))
}
