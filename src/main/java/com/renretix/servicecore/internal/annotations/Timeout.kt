package com.renretix.servicecore.internal.annotations

import java.util.concurrent.TimeUnit

/**
 * Connect, read and write timeout for one service method.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Timeout(val value: Long, val unit: TimeUnit = TimeUnit.SECONDS)
