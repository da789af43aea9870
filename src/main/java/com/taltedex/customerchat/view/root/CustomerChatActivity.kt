package com.taltedex.customerchat.view.root

/**
 * Only true passes through; false and null both become null.
 */
internal fun Boolean?.takeIfTrue(): Boolean? {
    return if (this == true) {
        true
    } else {
        null
    }
}
