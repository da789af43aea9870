/*
 * Wraps the tracking database in a PerseusHitsLocalDataStore. The database is taken from the held
 * provider and passed to MainModule.providesPerseusHitsLocalDataStore$perseus_release.
 */
package com.taltedex.perseus.di;

import com.taltedex.perseus.PerseusHitsLocalDataStore;
import com.taltedex.perseus.db.TrackingDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvidesPerseusHitsLocalDataStore$perseus_releaseFactory implements Factory<PerseusHitsLocalDataStore> {
  /**
   * In the component this is the SingleCheck-wrapped database provider, so the data store is built
   * over the cached TrackingDatabase.
   */
  private final Provider<TrackingDatabase> trackingDatabaseProvider;

  public MainModule_ProvidesPerseusHitsLocalDataStore$perseus_releaseFactory(
      Provider<TrackingDatabase> trackingDatabaseProvider) {
    this.trackingDatabaseProvider = trackingDatabaseProvider;
  }

  @Override
  public PerseusHitsLocalDataStore get() {
    // Resolves the database at call time, not at construction. Building the factory therefore
    // never opens the database, and only get() does.
    return providesPerseusHitsLocalDataStore$perseus_release(trackingDatabaseProvider.get());
  }

  public static MainModule_ProvidesPerseusHitsLocalDataStore$perseus_releaseFactory create(
      Provider<TrackingDatabase> trackingDatabaseProvider) {
    return new MainModule_ProvidesPerseusHitsLocalDataStore$perseus_releaseFactory(trackingDatabaseProvider);
  }

  public static PerseusHitsLocalDataStore providesPerseusHitsLocalDataStore$perseus_release(
      TrackingDatabase trackingDatabase) {
    // A null data store from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(MainModule.providesPerseusHitsLocalDataStore$perseus_release(trackingDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
