package com.renretix.peyadagger.dagger;

import android.app.Application;

import com.renretix.peyadagger.daggermodules.AppModule;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Binds the application; PeYaDaggerWrapper builds it with the application and the shared AppModule
 * and injects the application once the UI component is built.
 */
@Component(modules = AppModule.class)
public interface BinderComponent {
  void inject(Application application);

  @Component.Builder
  interface Builder {
    @BindsInstance
    Builder application(Application application);

    Builder appModule(AppModule appModule);

    BinderComponent build();
  }
}
