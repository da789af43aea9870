package com.renretix.shoplist.services.core.internal

import com.renretix.shoplist.services.core.MockServiceClient
import com.renretix.tracking.storage.converter.StaticGson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlin.reflect.KClass

/** Builds the services against the mock server's base url, reading answers as the app's Gson does. */
internal class MockServiceClientImpl(override val baseUrl: String) : MockServiceClient {

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(StaticGson.gson))
            .build()
    }

    override fun <S : Any> create(service: KClass<S>): S = retrofit.create(service.java)
}
