/*
 * Outcome getUrlAction picks for a URL: finish or continue.
 */
package com.renretix.wallet.delivery.corporate.utils

enum class UrlAction(val action: String) {
    FINISH("finish"),
    CONTINUE("continue"),
}
