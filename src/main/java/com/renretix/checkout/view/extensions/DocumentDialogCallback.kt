package com.renretix.checkout.view.extensions

/**
 * The screen that opened the document dialog: told the document typed (empty when it was cleared).
 */
interface DocumentDialogCallback {
    fun documentSelected(document: String)
}
