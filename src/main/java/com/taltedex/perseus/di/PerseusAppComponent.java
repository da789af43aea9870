/*
 * Exposes the graph's entry points: the two LocalStorage-backed providers, the LocalStorage
 * itself, and the save and send use cases. The Builder must be given the Application before
 * build(), because MainModule builds the database, the preferences file and WorkManager from it.
 */
package com.taltedex.perseus.di;

import android.app.Application;

import com.taltedex.perseus.AppSessionProvider;
import com.taltedex.perseus.ClientIdProvider;
import com.taltedex.perseus.PerseusSaveHitUseCase;
import com.taltedex.perseus.PerseusSendHitUseCase;
import com.taltedex.persistence.cache.LocalStorage;

/**
 * The Perseus object graph; DaggerPerseusAppComponent builds it from MainModule.
 */
public interface PerseusAppComponent {
    AppSessionProvider getAppSessionProvider();

    ClientIdProvider getClientIdProvider();

    LocalStorage getLocalStorage();

    PerseusSaveHitUseCase getPerseusSaveHitUseCase();

    PerseusSendHitUseCase getPerseusSendHitUseCase();

    interface Builder {
        Builder application(Application application);

        PerseusAppComponent build();
    }
}
