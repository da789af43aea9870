/*
 * Static factory methods that build the Perseus object graph. A Retrofit client yields the hits
 * API, which feeds the remote data store, while the SQLite tracking database feeds the local one;
 * both go into the repository. One LocalStorage backs the session and client-id providers, and
 * these two together build the request provider. Both use cases take the repository and the
 * request provider, and only the save use case also takes WorkManager, which is initialized here
 * on first use if no instance exists yet.
 */
package com.taltedex.perseus.di;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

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

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The providers DaggerPerseusAppComponent's factories call.
 */
public final class MainModule {
    static final String PERSEUS_BASE_URL = "https://perseus-api.food-orders.example/";

    /**
     * The setting (a system property) that points Perseus at another backend, such as a server on
     * this machine for runs and tests; without it the hits go to PERSEUS_BASE_URL.
     */
    static final String PERSEUS_BASE_URL_SETTING = "perseus.base.url";

    private MainModule() {
    }

    /**
     * The system property is read each time this runs, so it must be set before the graph builds
     * the client. Retrofit rejects a base URL whose path does not end in '/', and the default does
     * end in one.
     */
    public static Retrofit providesPerseusRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(PERSEUS_BASE_URL_SETTING, PERSEUS_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Retrofit returns a proxy of the interface, and its calls convert bodies with the Gson
     * converter added to the client.
     */
    public static PerseusHitsApi providesPerseusHitsApi$perseus_release(Retrofit retrofit) {
        return retrofit.create(PerseusHitsApi.class);
    }

    public static PerseusHitsRemoteDataStore providesPerseusHitsRemoteDataStore$perseus_release(PerseusHitsApi perseusHitsApi) {
        return new PerseusHitsRemoteDataStore(perseusHitsApi);
    }

    public static TrackingDatabase providesTrackingDatabase$perseus_release(Application app) {
        return new TrackingDatabase(app);
    }

    public static PerseusHitsLocalDataStore providesPerseusHitsLocalDataStore$perseus_release(TrackingDatabase trackingDatabase) {
        return new PerseusHitsLocalDataStore(trackingDatabase);
    }

    /**
     * Returns the repository without a null check; the factory class checks the result instead.
     */
    public static PerseusHitsRepository providePerseusHitsRepository(
            PerseusHitsRemoteDataStore remoteDataStore, PerseusHitsLocalDataStore localDataStore) {
        return new PerseusHitsRepository(remoteDataStore, localDataStore);
    }

    public static LocalStorage provideLocalStorage(Application app) {
        // Uses the same name as LocalStorage's default, so storage built here and storage built
        // with the default constructor read one preferences file.
        return new LocalStorage(app, "perseus_local_storage");
    }

    public static AppSessionProvider provideAppSessionProvider(LocalStorage localStorage) {
        return new AppSessionProvider(localStorage);
    }

    public static ClientIdProvider provideClientIdProvider(LocalStorage localStorage) {
        return new ClientIdProvider(localStorage);
    }

    public static PerseusHitsRequestProvider providePerseusHitsRequestProvider(
            AppSessionProvider appSessionProvider, ClientIdProvider clientIdProvider) {
        return new PerseusHitsRequestProvider(appSessionProvider, clientIdProvider);
    }

    /**
     * The app gives WorkManager no initializer (the startup provider of its library's manifest is
     * not merged), so Perseus starts it with the default configuration the first time.
     */
    public static WorkManager providesWorkManager$perseus_release(Application app) {
        // WorkManager.initialize throws if WorkManager is already initialized, so it is called
        // only when no instance exists. getInstance then returns that single instance.
        if (WorkManagerImpl.getInstance() == null) {
            WorkManager.initialize(app, new Configuration.Builder().build());
        }
        return WorkManager.getInstance(app);
    }

    public static PerseusSaveHitUseCase providesPerseusSaveHitUseCase$perseus_release(
            PerseusHitsRepository perseusHitsRepository, PerseusHitsRequestProvider perseusHitsRequestProvider,
            WorkManager workManager) {
        return new PerseusSaveHitUseCase(perseusHitsRepository, perseusHitsRequestProvider, workManager);
    }

    public static PerseusSendHitUseCase providesPerseusSendHitUseCase$perseus_release(
            PerseusHitsRepository perseusHitsRepository, PerseusHitsRequestProvider perseusHitsRequestProvider) {
        return new PerseusSendHitUseCase(perseusHitsRepository, perseusHitsRequestProvider);
    }
}
