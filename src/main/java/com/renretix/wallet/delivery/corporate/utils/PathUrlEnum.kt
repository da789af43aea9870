/*
 * Paths appended to hosts or matched against visited URLs.
 */
package com.renretix.wallet.delivery.corporate.utils

enum class PathUrlEnum(val url: String) {
    CORPORATE_EMAIL("/employees"),
    BACK_BUTTON("/corporate/exit")
}
