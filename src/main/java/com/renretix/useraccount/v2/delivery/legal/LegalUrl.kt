/*
 * Pairs a legal page URL with the kind of legal document.
 */
package com.renretix.useraccount.v2.delivery.legal

data class LegalUrl(val url: String, val type: LegalType)
