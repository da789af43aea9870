/*
 * Supplies a PerseusHitsRepository to the component. get() pulls one remote and one local data
 * store from its providers and hands them to MainModule.providePerseusHitsRepository. It holds no
 * instance, so each get() asks both providers again and builds a new repository.
 */
package com.taltedex.perseus.di;

import com.taltedex.perseus.PerseusHitsLocalDataStore;
import com.taltedex.perseus.PerseusHitsRemoteDataStore;
import com.taltedex.perseus.PerseusHitsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvidePerseusHitsRepositoryFactory implements Factory<PerseusHitsRepository> {
  private final Provider<PerseusHitsRemoteDataStore> remoteDataStoreProvider;

  private final Provider<PerseusHitsLocalDataStore> localDataStoreProvider;

  public MainModule_ProvidePerseusHitsRepositoryFactory(
      Provider<PerseusHitsRemoteDataStore> remoteDataStoreProvider,
      Provider<PerseusHitsLocalDataStore> localDataStoreProvider) {
    this.remoteDataStoreProvider = remoteDataStoreProvider;
    this.localDataStoreProvider = localDataStoreProvider;
  }

  @Override
  public PerseusHitsRepository get() {
    return providePerseusHitsRepository(remoteDataStoreProvider.get(), localDataStoreProvider.get());
  }

  public static MainModule_ProvidePerseusHitsRepositoryFactory create(
      Provider<PerseusHitsRemoteDataStore> remoteDataStoreProvider,
      Provider<PerseusHitsLocalDataStore> localDataStoreProvider) {
    return new MainModule_ProvidePerseusHitsRepositoryFactory(remoteDataStoreProvider, localDataStoreProvider);
  }

  public static PerseusHitsRepository providePerseusHitsRepository(
      PerseusHitsRemoteDataStore remoteDataStore, PerseusHitsLocalDataStore localDataStore) {
    // A null from the module method fails here at once with a NullPointerException carrying this
    // message, rather than later wherever the repository is used.
    return Preconditions.checkNotNull(MainModule.providePerseusHitsRepository(remoteDataStore, localDataStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
