/*
 * Builds the full URL of a legal page by appending a fixed path for its type to the base URL, or
 * gives null when no base URL is found.
 */
package com.renretix.useraccount.v2.delivery.legal

import com.renretix.useraccount.v2.delivery.legal.baseurl.BaseUrlProvider

class LegalUrlProvider(
    private val baseUrlProvider: BaseUrlProvider,
) {

    fun buildUrl(legalType: LegalType): String? = when (legalType) {
        LegalType.TERMS_AND_CONDITIONS -> baseUrlProvider.find()?.plus(TERMS_AND_CONDITIONS_SUFFIX)
        LegalType.PRIVACY_POLICY -> baseUrlProvider.find()?.plus(PRIVACY_POLICY_SUFFIX)
    }

    companion object {
        const val TERMS_AND_CONDITIONS_SUFFIX = "/about/tyc_generals?isWebView=true"
        const val PRIVACY_POLICY_SUFFIX = "/about/privacy_policies?isWebView=true"
    }
}
