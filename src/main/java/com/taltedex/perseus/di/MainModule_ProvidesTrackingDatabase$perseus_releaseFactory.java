/*
 * Opens the tracking database for the Application by delegating to
 * MainModule.providesTrackingDatabase$perseus_release.
 */
package com.taltedex.perseus.di;

import android.app.Application;

import com.taltedex.perseus.db.TrackingDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvidesTrackingDatabase$perseus_releaseFactory implements Factory<TrackingDatabase> {
  private final Provider<Application> appProvider;

  public MainModule_ProvidesTrackingDatabase$perseus_releaseFactory(
      Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public TrackingDatabase get() {
    // Each call builds a database from the current Application. The component's SingleCheck
    // wrapper is what makes repeat reads reuse it.
    return providesTrackingDatabase$perseus_release(appProvider.get());
  }

  public static MainModule_ProvidesTrackingDatabase$perseus_releaseFactory create(
      Provider<Application> appProvider) {
    return new MainModule_ProvidesTrackingDatabase$perseus_releaseFactory(appProvider);
  }

  public static TrackingDatabase providesTrackingDatabase$perseus_release(Application app) {
    // A null database from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(MainModule.providesTrackingDatabase$perseus_release(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
