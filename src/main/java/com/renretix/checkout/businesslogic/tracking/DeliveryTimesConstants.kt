/*
 * Holds one shared string constant, asap, for tracking code.
 */
package com.renretix.checkout.businesslogic.tracking

object DeliveryTimesConstants {
    const val asap = "inmediate"
}
