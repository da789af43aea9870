package com.renretix.servicecore.internal.annotations

import com.renretix.servicecore.internal.core.errors.SupportedErrors
import kotlin.reflect.KClass

/**
 * The errors a service method is known to answer: [parser] reads its error bodies, [errors] lists
 * the codes the caller handles itself.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Errors(
    val parser: KClass<*> = Any::class,
    val errors: Array<SupportedErrors> = []
)
