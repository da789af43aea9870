package com.renretix.servicecore.internal.annotations

import com.renretix.servicecore.internal.utils.UrlProvider

/**
 * Names the base URL a service method is called on. [path] only documents the endpoint; the
 * request path itself comes from the Retrofit annotation.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ServiceInfo(
    val type: UrlProvider.Type = UrlProvider.Type.BASE_GW,
    val path: String = ""
)
