package com.renretix.shopdetail

/**
 * Tapped "view all" cell at the end of a shelf.
 */
interface ViewallShelveCallback {
    fun click()
}
