package com.renretix.converters.orderstatus.receipt

import android.content.Context
import javax.inject.Inject

/**
 * The context the order receipt's converter reads its texts from.
 */
class OrderStatusReceiptWrapper @Inject constructor(val context: Context)
