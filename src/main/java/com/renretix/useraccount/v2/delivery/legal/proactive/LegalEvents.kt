/*
 * Contract for announcing accepted legals: publish sends one, and observable streams them.
 */
package com.renretix.useraccount.v2.delivery.legal.proactive

import io.reactivex.Observable

interface LegalEvents {
    fun publish(legalsAccepted: LegalsAccepted)
    val observable: Observable<LegalsAccepted>
}
