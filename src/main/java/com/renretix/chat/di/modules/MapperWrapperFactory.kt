/*
 * Supplies a MapperWrapper with no dependencies; the scope and parameters are unused.
 */
package com.renretix.chat.di.modules

import com.renretix.chat.data.mapper.MapperWrapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MapperWrapperFactory : Function2<Scope, DefinitionParameters, MapperWrapper> {
  /**
   * Registered as a single, so one wrapper is shared by all requesters.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters) : MapperWrapper =
      MapperWrapper()
}
