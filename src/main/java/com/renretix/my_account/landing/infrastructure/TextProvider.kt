package com.renretix.my_account.landing.infrastructure

/**
 * The text shown for a key of the configuration.
 */
interface TextProvider {
    fun getText(key: String): String
}
