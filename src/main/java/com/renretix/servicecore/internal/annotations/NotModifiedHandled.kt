package com.renretix.servicecore.internal.annotations

/**
 * The caller handles 304 Not Modified itself, so no response cache is put on its client.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class NotModifiedHandled
