package com.renretix.servicecore.internal.annotations

import kotlin.reflect.KClass

/**
 * Gson parses the response with this [version] (fields marked @Since above it are skipped).
 * [parser] names the parser class the endpoint's result was written for.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ParseVersion(
    val parser: KClass<*> = Any::class,
    val version: Double = 1.0
)
