/*
 * Binds the session, user, current-state and location repositories and the location change
 * notifier to their factory objects, each as a BeanDefinition with no qualifier and no secondary
 * types saved straight into rootScope. The session and user repository factories both resolve
 * SessionDataSource, and the location repository resolves the notifier, so DataSourceModuleConfig
 * must be loaded into the same container before these repositories are requested.
 */
package com.renretix.models.koin

import com.renretix.models.location.repositories.LocationChangeNotifier
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.session.interfaces.SessionDataRepository
import com.renretix.models.session.interfaces.UserDataRepository
import com.renretix.models.state.CurrentStateRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module

/** Registers the repositories as factories and the location change notifier as a singleton in the root scope. */
object RepositoryModuleConfig : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    module.run {
      // Kind.Factory means each resolution calls the factory again and returns a new repository
      // rather than a cached one.
      BeanDefinition<SessionDataRepository>(this@run.rootScope, SessionDataRepository::class, null,
          SessionDataRepositoryFactory, Kind.Factory, emptyList(), this@run.makeOptions(false)).let { this@run.rootScope.save(it) }
      BeanDefinition<UserDataRepository>(this@run.rootScope, UserDataRepository::class, null, UserDataRepositoryFactory,
          Kind.Factory, emptyList(), this@run.makeOptions(false)).let { this@run.rootScope.save(it) }
      BeanDefinition<CurrentStateRepository>(this@run.rootScope, CurrentStateRepository::class, null,
          CurrentStateRepositoryFactory, Kind.Factory, emptyList(), this@run.makeOptions(false)).let { this@run.rootScope.save(it) }
      BeanDefinition<LocationDataRepository>(this@run.rootScope, LocationDataRepository::class, null,
          LocationDataRepositoryFactory, Kind.Factory, emptyList(), this@run.makeOptions(false)).let { this@run.rootScope.save(it) }
      // Kind.Single makes the root scope keep the first notifier it builds and hand that one to
      // every later lookup, so all LocationDataRepository instances share it; makeOptions(false,
      // false) asks for no override and no eager creation of its own.
      BeanDefinition<LocationChangeNotifier>(this@run.rootScope, LocationChangeNotifier::class, null,
          LocationChangeNotifierFactory, Kind.Single, emptyList(), this@run.makeOptions(false, false)).let { this@run.rootScope.save(it) }
    }
  }
}
