/*
 * Assembles the send-hit use case from the hits repository and the request provider, passing both
 * to MainModule.providesPerseusSendHitUseCase$perseus_release. Unlike the save-hit use case, it
 * takes no WorkManager.
 */
package com.taltedex.perseus.di;

import com.taltedex.perseus.PerseusHitsRepository;
import com.taltedex.perseus.PerseusHitsRequestProvider;
import com.taltedex.perseus.PerseusSendHitUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvidesPerseusSendHitUseCase$perseus_releaseFactory implements Factory<PerseusSendHitUseCase> {
  /**
   * In the component this yields the same cached repository the save use case holds, so both use
   * cases work on one repository.
   */
  private final Provider<PerseusHitsRepository> perseusHitsRepositoryProvider;

  private final Provider<PerseusHitsRequestProvider> perseusHitsRequestProvider;

  public MainModule_ProvidesPerseusSendHitUseCase$perseus_releaseFactory(
      Provider<PerseusHitsRepository> perseusHitsRepositoryProvider,
      Provider<PerseusHitsRequestProvider> perseusHitsRequestProvider) {
    this.perseusHitsRepositoryProvider = perseusHitsRepositoryProvider;
    this.perseusHitsRequestProvider = perseusHitsRequestProvider;
  }

  @Override
  public PerseusSendHitUseCase get() {
    // The repository is resolved first, which may build Retrofit, the API and the database on
    // first use. The request provider is resolved second, which may build LocalStorage and the
    // session and client id providers.
    return providesPerseusSendHitUseCase$perseus_release(perseusHitsRepositoryProvider.get(), perseusHitsRequestProvider.get());
  }

  public static MainModule_ProvidesPerseusSendHitUseCase$perseus_releaseFactory create(
      Provider<PerseusHitsRepository> perseusHitsRepositoryProvider,
      Provider<PerseusHitsRequestProvider> perseusHitsRequestProvider) {
    return new MainModule_ProvidesPerseusSendHitUseCase$perseus_releaseFactory(perseusHitsRepositoryProvider, perseusHitsRequestProvider);
  }

  public static PerseusSendHitUseCase providesPerseusSendHitUseCase$perseus_release(
      PerseusHitsRepository perseusHitsRepository, PerseusHitsRequestProvider perseusHitsRequestProvider) {
    // Throws NullPointerException with this message if the module returns null rather than passing
    // null on.
    return Preconditions.checkNotNull(MainModule.providesPerseusSendHitUseCase$perseus_release(perseusHitsRepository, perseusHitsRequestProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
