/*
 * Turns a legal-document button click into a published URL. onLegalButtonClick asks the provider
 * for the current web base, buildLegalUrl appends a fixed path for the LegalType, and the result
 * goes out through legalUrl. When the provider returns null, nothing is posted and observers keep
 * the previous value.
 */
package com.renretix.legal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LegalInfoViewModel(private val mWebBaseUrlProvider: MWebBaseUrlProvider) : ViewModel() {

    data class LegalUrl(val type: LegalType, val url: String)

    enum class LegalType {
        TERMS_AND_CONDITIONS, PRIVACY_POLICY
    }

    private val mutableLegalUrl: MutableLiveData<LegalUrl> = MutableLiveData()

    val legalUrl: LiveData<LegalUrl> = mutableLegalUrl

    private fun buildLegalUrl(legalType: LegalType, baseUrl: String) = when (legalType) {
        LegalType.TERMS_AND_CONDITIONS -> "$baseUrl/about/tyc_generals"
        LegalType.PRIVACY_POLICY -> "$baseUrl/about/privacy_policies"
    }

    private fun updateNavigationUrl(type: LegalType, baseUrl: String) {
        // Assigning value directly requires the main thread, which LiveData enforces.
        mutableLegalUrl.value = LegalUrl(type, url = buildLegalUrl(type, baseUrl))
    }

    fun onLegalButtonClick(type: LegalType) {
        mWebBaseUrlProvider.find()?.let { baseUrl ->
            updateNavigationUrl(type, baseUrl)
        }
    }
}
