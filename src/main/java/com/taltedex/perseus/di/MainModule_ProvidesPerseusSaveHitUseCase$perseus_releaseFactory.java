/*
 * Assembles the save-hit use case from three inputs: the hits repository, the request provider and
 * a WorkManager. It resolves each from its provider when get() runs and passes them to
 * MainModule.providesPerseusSaveHitUseCase$perseus_release. In the component the repository and
 * request provider are cached and shared with the send-hit use case. The WorkManager provider has
 * no cache, so each get() here also makes a fresh module call for it.
 */
package com.taltedex.perseus.di;

import androidx.work.WorkManager;

import com.taltedex.perseus.PerseusHitsRepository;
import com.taltedex.perseus.PerseusHitsRequestProvider;
import com.taltedex.perseus.PerseusSaveHitUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvidesPerseusSaveHitUseCase$perseus_releaseFactory implements Factory<PerseusSaveHitUseCase> {
  /**
   * Cached by the component, so this is the same repository the send use case receives.
   */
  private final Provider<PerseusHitsRepository> perseusHitsRepositoryProvider;

  private final Provider<PerseusHitsRequestProvider> perseusHitsRequestProvider;

  /**
   * Uncached in the component. Each read calls the module's WorkManager method again.
   */
  private final Provider<WorkManager> workManagerProvider;

  public MainModule_ProvidesPerseusSaveHitUseCase$perseus_releaseFactory(
      Provider<PerseusHitsRepository> perseusHitsRepositoryProvider,
      Provider<PerseusHitsRequestProvider> perseusHitsRequestProvider,
      Provider<WorkManager> workManagerProvider) {
    this.perseusHitsRepositoryProvider = perseusHitsRepositoryProvider;
    this.perseusHitsRequestProvider = perseusHitsRequestProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public PerseusSaveHitUseCase get() {
    // Dependencies are resolved in argument order: repository, request provider, then WorkManager.
    // Resolving the repository first builds the remote and local data stores, and with them
    // Retrofit and the database if they do not exist yet.
    return providesPerseusSaveHitUseCase$perseus_release(perseusHitsRepositoryProvider.get(), perseusHitsRequestProvider.get(), workManagerProvider.get());
  }

  public static MainModule_ProvidesPerseusSaveHitUseCase$perseus_releaseFactory create(
      Provider<PerseusHitsRepository> perseusHitsRepositoryProvider,
      Provider<PerseusHitsRequestProvider> perseusHitsRequestProvider,
      Provider<WorkManager> workManagerProvider) {
    return new MainModule_ProvidesPerseusSaveHitUseCase$perseus_releaseFactory(perseusHitsRepositoryProvider, perseusHitsRequestProvider, workManagerProvider);
  }

  public static PerseusSaveHitUseCase providesPerseusSaveHitUseCase$perseus_release(
      PerseusHitsRepository perseusHitsRepository, PerseusHitsRequestProvider perseusHitsRequestProvider,
      WorkManager workManager) {
    // A null use case from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(MainModule.providesPerseusSaveHitUseCase$perseus_release(perseusHitsRepository, perseusHitsRequestProvider, workManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
