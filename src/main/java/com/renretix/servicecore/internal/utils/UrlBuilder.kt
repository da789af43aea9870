/*
 * Declares the base URL getters for each backend, image, payment and help-center endpoint; a
 * non-null version adds a version path segment.
 */
package com.renretix.servicecore.internal.utils

interface UrlBuilder {
    fun termsAndPolicies(): String
    fun mobileServices(version: Int?): String
    fun apiGateway(version: Int?): String
    fun dhImages(): String
    fun dhImagesNoCache(): String
    fun webPay(): String
    fun orderStatus(): String
    fun alan(): String
    fun alanGlobal(): String
    fun alanDH(): String
    fun s3Images(): String
    fun decidirv2(): String
    fun alanDomicilios(predesign: Boolean): String
}
