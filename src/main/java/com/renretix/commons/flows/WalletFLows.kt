/*
 * Flow contract that opens the wallet home screen from a context.
 */
package com.renretix.commons.flows

import android.content.Context

interface WalletFLows : Flow {
    fun goToWalletHomeActivity(context: Context)
}
