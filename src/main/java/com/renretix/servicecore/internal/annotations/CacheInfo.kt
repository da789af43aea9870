package com.renretix.servicecore.internal.annotations

/**
 * Caches a call's response under [key] for [maxAge] seconds. With [isByLocation] the entry is
 * kept per location (the request's query is part of the key).
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class CacheInfo(
    val key: String = "",
    val isByLocation: Boolean = true,
    val maxAge: Int = 0
)
