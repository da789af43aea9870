package com.renretix.services.core

import android.content.Context
import com.renretix.services.core.connection.PeYaOkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for the older screens that build their API clients themselves: the app's shared HTTP
 * client and Gson, with RxJava answers, on the given base URL.
 */
object JSONClient {

    @JvmStatic
    fun getRetrofit(context: Context, baseUrl: String): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(PeYaOkHttpClient.client.build())
            .addConverterFactory(GsonConverterFactory.create(PeYaOkHttpClient.gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
}
