/*
 * Builds the object graph for hit tracking and holds it for the life of the component. The builder
 * takes the Application, the private constructor wires all fourteen providers in initialize, and
 * the five getters read from those providers. The Application feeds the local storage, the
 * tracking database and the WorkManager, and a Retrofit instance feeds the hits API. These feed
 * the remote and local data stores, the repository and the request provider, which in turn feed
 * the save-hit and send-hit use cases. Because most providers cache, repeated getter calls share
 * instances, so both use cases share one repository and one request provider.
 */
package com.taltedex.perseus.di;

import android.app.Application;

import androidx.work.WorkManager;

import com.taltedex.perseus.AppSessionProvider;
import com.taltedex.perseus.ClientIdProvider;
import com.taltedex.perseus.PerseusHitsApi;
import com.taltedex.perseus.PerseusHitsLocalDataStore;
import com.taltedex.perseus.PerseusHitsRemoteDataStore;
import com.taltedex.perseus.PerseusHitsRepository;
import com.taltedex.perseus.PerseusHitsRequestProvider;
import com.taltedex.perseus.PerseusSaveHitUseCase;
import com.taltedex.perseus.PerseusSendHitUseCase;
import com.taltedex.perseus.db.TrackingDatabase;
import com.taltedex.persistence.cache.LocalStorage;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerPerseusAppComponent implements PerseusAppComponent {
  private Provider<Application> applicationProvider;

  private Provider<Retrofit> providesPerseusRetrofitProvider;

  private Provider<PerseusHitsApi> providesPerseusHitsApi$perseus_releaseProvider;

  private Provider<PerseusHitsRemoteDataStore> providesPerseusHitsRemoteDataStore$perseus_releaseProvider;

  private Provider<TrackingDatabase> providesTrackingDatabase$perseus_releaseProvider;

  private Provider<PerseusHitsLocalDataStore> providesPerseusHitsLocalDataStore$perseus_releaseProvider;

  private Provider<PerseusHitsRepository> providePerseusHitsRepositoryProvider;

  private Provider<LocalStorage> provideLocalStorageProvider;

  private Provider<AppSessionProvider> provideAppSessionProvider;

  private Provider<ClientIdProvider> provideClientIdProvider;

  private Provider<PerseusHitsRequestProvider> providePerseusHitsRequestProvider;

  private Provider<WorkManager> providesWorkManager$perseus_releaseProvider;

  private Provider<PerseusSaveHitUseCase> providesPerseusSaveHitUseCase$perseus_releaseProvider;

  private Provider<PerseusSendHitUseCase> providesPerseusSendHitUseCase$perseus_releaseProvider;

  /**
   * Reached only through Builder.build, which has already rejected a missing Application.
   */
  private DaggerPerseusAppComponent(Application applicationParam) {

    initialize(applicationParam);

  }

  public static PerseusAppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is created after the providers it takes, because create receives the field's
   * current value. Putting the Retrofit line after the hits API line, for example, would hand that
   * factory null.
   */
  private void initialize(final Application applicationParam) {
    // Returns the same Application on every get.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // DoubleCheck memoizes with locking, so the component builds one Retrofit even if threads race
    // on the first call.
    this.providesPerseusRetrofitProvider = DoubleCheck.provider(MainModule_ProvidesPerseusRetrofitFactory.create());
    // SingleCheck memoizes without locking. Later calls get the cached API, but concurrent first
    // calls may each build one.
    this.providesPerseusHitsApi$perseus_releaseProvider = SingleCheck.provider(MainModule_ProvidesPerseusHitsApi$perseus_releaseFactory.create(providesPerseusRetrofitProvider));
    this.providesPerseusHitsRemoteDataStore$perseus_releaseProvider = SingleCheck.provider(MainModule_ProvidesPerseusHitsRemoteDataStore$perseus_releaseFactory.create(providesPerseusHitsApi$perseus_releaseProvider));
    this.providesTrackingDatabase$perseus_releaseProvider = SingleCheck.provider(MainModule_ProvidesTrackingDatabase$perseus_releaseFactory.create(applicationProvider));
    this.providesPerseusHitsLocalDataStore$perseus_releaseProvider = SingleCheck.provider(MainModule_ProvidesPerseusHitsLocalDataStore$perseus_releaseFactory.create(providesTrackingDatabase$perseus_releaseProvider));
    this.providePerseusHitsRepositoryProvider = SingleCheck.provider(MainModule_ProvidePerseusHitsRepositoryFactory.create(providesPerseusHitsRemoteDataStore$perseus_releaseProvider, providesPerseusHitsLocalDataStore$perseus_releaseProvider));
    // Both the app session and client id providers are built from this single cached LocalStorage,
    // so they read the same store.
    this.provideLocalStorageProvider = DoubleCheck.provider(MainModule_ProvideLocalStorageFactory.create(applicationProvider));
    this.provideAppSessionProvider = DoubleCheck.provider(MainModule_ProvideAppSessionProviderFactory.create(provideLocalStorageProvider));
    this.provideClientIdProvider = DoubleCheck.provider(MainModule_ProvideClientIdProviderFactory.create(provideLocalStorageProvider));
    this.providePerseusHitsRequestProvider = SingleCheck.provider(MainModule_ProvidePerseusHitsRequestProviderFactory.create(provideAppSessionProvider, provideClientIdProvider));
    // Has no caching wrapper, so every get calls the module again. Here it is reached only when
    // the save use case is first built.
    this.providesWorkManager$perseus_releaseProvider = MainModule_ProvidesWorkManager$perseus_releaseFactory.create(applicationProvider);
    // Gets the same cached repository and request provider that the send use case receives on the
    // next line.
    this.providesPerseusSaveHitUseCase$perseus_releaseProvider = SingleCheck.provider(MainModule_ProvidesPerseusSaveHitUseCase$perseus_releaseFactory.create(providePerseusHitsRepositoryProvider, providePerseusHitsRequestProvider, providesWorkManager$perseus_releaseProvider));
    this.providesPerseusSendHitUseCase$perseus_releaseProvider = SingleCheck.provider(MainModule_ProvidesPerseusSendHitUseCase$perseus_releaseFactory.create(providePerseusHitsRepositoryProvider, providePerseusHitsRequestProvider));
  }

  @Override
  public AppSessionProvider getAppSessionProvider() {
    // Returns the same instance that the request provider was built with.
    return provideAppSessionProvider.get();
  }

  @Override
  public ClientIdProvider getClientIdProvider() {
    return provideClientIdProvider.get();
  }

  @Override
  public LocalStorage getLocalStorage() {
    // The same LocalStorage that backs the app session and client id providers.
    return provideLocalStorageProvider.get();
  }

  @Override
  public PerseusSaveHitUseCase getPerseusSaveHitUseCase() {
    return providesPerseusSaveHitUseCase$perseus_releaseProvider.get();
  }

  @Override
  public PerseusSendHitUseCase getPerseusSendHitUseCase() {
    return providesPerseusSendHitUseCase$perseus_releaseProvider.get();
  }

  /**
   * Collects the single required input before the component can exist.
   */
  private static final class Builder implements PerseusAppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // A null argument fails at once with NullPointerException. Returning this allows chaining
      // into build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public PerseusAppComponent build() {
      // Throws IllegalStateException if application() was never called.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerPerseusAppComponent(application);
    }
  }
}
