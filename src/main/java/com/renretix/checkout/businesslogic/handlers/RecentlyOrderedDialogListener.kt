package com.renretix.checkout.businesslogic.handlers

/**
 * The answer to the dialog that warns the user they ordered from this shop a moment ago: go on
 * with the order, or cancel it.
 */
interface RecentlyOrderedDialogListener {
    fun onRecentOrderAccept()

    fun onRecentOrderCancel()
}
