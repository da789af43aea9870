package com.renretix.servicecore.koin

import com.renretix.services.core.connection.ConnectionErrorHandler
import com.renretix.services.core.connection.ConnectionManagerProvider
import com.renretix.services.core.connection.PeYaOkHttpClient
import com.renretix.services.initialdata.GetInitialDataInterface
import com.renretix.services.usermanager.GetOrderByIDInterface
import com.renretix.services.usermanager.UpdateFavoriteInterface
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The legacy connection layer the older presenters and tasks get their connection managers from:
 * one Retrofit builder on PeYaOkHttpClient's client and Gson, whose base URL each service's
 * ServiceInfo sets; and the legacy interfaces that view models and tasks call directly.
 */
internal val legacyConnection = module {
    single { ConnectionErrorHandler() }
    single {
        ConnectionManagerProvider(
            Retrofit.Builder()
                .client(PeYaOkHttpClient.client.build())
                .addConverterFactory(GsonConverterFactory.create(PeYaOkHttpClient.gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
            get()
        )
    }
    factory { get<ConnectionManagerProvider>().createService(GetOrderByIDInterface::class.java) }
    factory { get<ConnectionManagerProvider>().createService(UpdateFavoriteInterface::class.java) }
    factory { get<ConnectionManagerProvider>().createService(GetInitialDataInterface::class.java) }
}
