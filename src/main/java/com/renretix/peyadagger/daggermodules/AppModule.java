package com.renretix.peyadagger.daggermodules;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import dagger.Module;
import dagger.Provides;

/**
 * What the app's injected classes take from the application: the application itself, its context
 * and the display metrics of its resources.
 */
@Module
public class AppModule {
  private final Application application;

  public AppModule(Application application) {
    this.application = application;
  }

  @Provides
  public Application provideApplication() {
    return application;
  }

  @Provides
  public Context provideContext() {
    return application;
  }

  @Provides
  public DisplayMetrics provideDisplayMetrics() {
    return application.getResources().getDisplayMetrics();
  }
}
