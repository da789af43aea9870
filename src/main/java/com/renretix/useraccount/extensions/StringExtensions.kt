package com.renretix.useraccount.extensions

import android.util.Patterns

/**
 * True when the text, trimmed, has the form of an e-mail address.
 */
fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(trim()).matches()
