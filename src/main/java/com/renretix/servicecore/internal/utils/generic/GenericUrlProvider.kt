package com.renretix.servicecore.internal.utils.generic

/**
 * Web URLs of the chat, help, logistics and terms pages for the selected country; null when the
 * country has none.
 */
interface GenericUrlProvider {
    val chatAlan: String?
    val generic: String?
    val logistic: String?
    val termsOTF: String?
    val termsStamps: String?
}
