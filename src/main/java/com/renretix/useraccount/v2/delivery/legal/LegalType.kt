package com.renretix.useraccount.v2.delivery.legal

/**
 * The legal pages the login screens link to.
 */
enum class LegalType {
    TERMS_AND_CONDITIONS,
    PRIVACY_POLICY
}
