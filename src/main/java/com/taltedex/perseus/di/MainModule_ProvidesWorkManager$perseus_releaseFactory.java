/*
 * Obtains a WorkManager for the Application through
 * MainModule.providesWorkManager$perseus_release.
 */
package com.taltedex.perseus.di;

import android.app.Application;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvidesWorkManager$perseus_releaseFactory implements Factory<WorkManager> {
  private final Provider<Application> appProvider;

  public MainModule_ProvidesWorkManager$perseus_releaseFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public WorkManager get() {
    // The component uses this factory without a caching wrapper, so every get() here reaches the
    // module again.
    return providesWorkManager$perseus_release(appProvider.get());
  }

  public static MainModule_ProvidesWorkManager$perseus_releaseFactory create(
      Provider<Application> appProvider) {
    return new MainModule_ProvidesWorkManager$perseus_releaseFactory(appProvider);
  }

  public static WorkManager providesWorkManager$perseus_release(Application app) {
    // Rejects a null WorkManager with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(MainModule.providesWorkManager$perseus_release(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
