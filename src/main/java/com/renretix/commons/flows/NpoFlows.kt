/*
 * Flow contract for opening the QR scanner for a given order.
 */
package com.renretix.commons.flows

import android.content.Context

interface NpoFlows : Flow {
    fun goToQrScanner(source: Context, origin: String, orderId: Long)
}
