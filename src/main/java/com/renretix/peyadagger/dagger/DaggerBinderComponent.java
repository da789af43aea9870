/*
 * Implements BinderComponent as a component that holds no state. Its builder requires an
 * Application before build and checks an AppModule only for null. The inject method of the built
 * component does nothing.
 */
package com.renretix.peyadagger.dagger;

import android.app.Application;

import com.renretix.peyadagger.daggermodules.AppModule;

import dagger.internal.Preconditions;

public final class DaggerBinderComponent implements BinderComponent {
  private DaggerBinderComponent(Application application) {

  }

  public static BinderComponent.Builder builder() {
    return new DaggerBinderComponent.Builder();
  }

  @Override
  public void inject(Application application) {}

  private static final class Builder implements BinderComponent.Builder {
    private Application application;

    @Override
    public BinderComponent build() {
      // Dagger's Preconditions throws an IllegalStateException here if application(...) was never
      // called, so build fails rather than creating a component without an application.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerBinderComponent(application);
    }

    @Deprecated
    @Override
    public DaggerBinderComponent.Builder appModule(AppModule appModule) {
      // The module is checked for null and then dropped, so passing it has no effect beyond that
      // check.
      Preconditions.checkNotNull(appModule);
      return this;
    }

    @Override
    public DaggerBinderComponent.Builder application(Application application) {
      // A null application fails here, at the setter with a NullPointerException, rather than
      // later at build.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }
}
