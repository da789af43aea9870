package com.renretix.shoplist.services.core

import kotlin.reflect.KClass

/** The shop list's services as a mock server (the MOCK environment) serves them at its base url. */
interface MockServiceClient {
    val baseUrl: String

    fun <S : Any> create(service: KClass<S>): S
}
