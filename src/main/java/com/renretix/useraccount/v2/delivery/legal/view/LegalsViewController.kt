/*
 * Turns a LegalType into a LegalUrl and reports legal-link clicks to the tracker. Both calls are
 * independent, and the origin is read again from the repository on each click.
 */
package com.renretix.useraccount.v2.delivery.legal.view

import com.renretix.useraccount.extensions.repository.SingleValueRepository
import com.renretix.useraccount.v2.delivery.legal.LegalType
import com.renretix.useraccount.v2.delivery.legal.LegalUrl
import com.renretix.useraccount.v2.delivery.legal.LegalUrlProvider
import com.renretix.useraccount.v2.delivery.login.landing.v2.Origin
import com.renretix.useraccount.v2.delivery.utils.tracking.Tracker

class LegalsViewController(
    private val legalUrlProvider: LegalUrlProvider,
    private val tracker: Tracker,
    private val originRepository: SingleValueRepository<Origin>
) {

    /**
     * A getter, so every access re-reads the repository; it is null when no Origin is stored, and
     * that null goes to the tracker as is.
     */
    private val origin get() = originRepository.get()?.name


    fun getLegalUrl(legalType: LegalType): LegalUrl? {
        // A null from the provider gives a null result; otherwise the URL is paired with its type
        // so the caller can pick a title.
        return legalUrlProvider.buildUrl(legalType)
            ?.let { url -> LegalUrl(url, legalType) }
    }

    fun trackLegalsClick(type: LegalType) {
        when(type) {
            LegalType.TERMS_AND_CONDITIONS -> tracker.clickOnTermsAndConditions(origin)
            LegalType.PRIVACY_POLICY -> tracker.clickOnPrivacyPolicy(origin)
        }
    }

}
