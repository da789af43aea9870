package com.renretix.services.core

/**
 * Names a legacy Retrofit interface and the base URL its relative paths resolve against;
 * ConnectionManagerImpl.createRequest reads it.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ServiceInfo(val name: String, val url: String)
