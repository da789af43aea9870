/*
 * Builds the suggestions web-view URL by appending "/suggestions-web-view" to whatever
 * getBaseUrl() returns.
 */
package com.renretix.servicecore.internal.providers

internal interface MWebUrlProvider {
    fun getBaseUrl(): String
    fun getSuggestionsUrl(): String {
        return "${getBaseUrl()}/suggestions-web-view"
    }
}
