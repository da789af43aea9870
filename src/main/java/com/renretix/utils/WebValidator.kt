package com.renretix.utils

import android.util.Patterns

/**
 * The checks of what the user types in the login and registration forms, and of addresses the server sends.
 */
object WebValidator {

    private const val PASSWORD_MIN_LENGTH = 6
    private val NAME = Regex("^[\\p{L}][\\p{L} '.-]*$")

    /**
     * Letters, with spaces, apostrophes, dots or hyphens between them.
     */
    @JvmStatic
    fun isValidNameOrLastname(text: String?): Boolean = text != null && NAME.matches(text.trim())

    @JvmStatic
    fun isValidEmail(text: String?): Boolean = !text.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches()

    /**
     * At least six characters.
     */
    @JvmStatic
    fun isValidPassword(text: String?): Boolean = text != null && text.length >= PASSWORD_MIN_LENGTH

    @JvmStatic
    fun isValidURL(text: String?): Boolean = !text.isNullOrBlank() && Patterns.WEB_URL.matcher(text.trim()).matches()
}
