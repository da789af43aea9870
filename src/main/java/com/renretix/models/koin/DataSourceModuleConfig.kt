/*
 * Binds three data source interfaces to their factory objects, one BeanDefinition each, saved
 * directly into the module's rootScope. The factories themselves look up CurrentState, Session,
 * LocationState and LocationPreferences, none of which are registered here, so those must be
 * defined elsewhere in the same container before any of these sources is resolved.
 */
package com.renretix.models.koin

import com.renretix.models.location.datasources.LocationDataLocalDataSource
import com.renretix.models.session.datasource.SessionDataSource
import com.renretix.models.state.datasource.CurrentStateDataSource
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module

/** Registers the data sources as factories in the module's root scope. */
object DataSourceModuleConfig : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    module.run {
      // The null qualifier and empty secondary-type list mean lookups must use the exact interface
      // class; makeOptions(false) adds no override or eager-start request beyond the module's own
      // settings.
      BeanDefinition<SessionDataSource>(this@run.rootScope, SessionDataSource::class, null, SessionDataSourceFactory,
          Kind.Factory, emptyList(), this@run.makeOptions(false)).let { this@run.rootScope.save(it) }
      BeanDefinition<CurrentStateDataSource>(this@run.rootScope, CurrentStateDataSource::class, null,
          CurrentStateDataSourceFactory, Kind.Factory, emptyList(), this@run.makeOptions(false)).let { this@run.rootScope.save(it) }
      BeanDefinition<LocationDataLocalDataSource>(this@run.rootScope, LocationDataLocalDataSource::class, null,
          LocationDataLocalDataSourceFactory, Kind.Factory, emptyList(), this@run.makeOptions(false)).let { this@run.rootScope.save(it) }
    }
  }
}
