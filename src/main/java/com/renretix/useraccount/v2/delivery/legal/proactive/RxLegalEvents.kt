/*
 * Broadcasts each accepted-legals event to current subscribers of observable; a PublishSubject
 * does not replay earlier events to late subscribers.
 */
package com.renretix.useraccount.v2.delivery.legal.proactive

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RxLegalEvents : LegalEvents {
    private val subject = PublishSubject.create<LegalsAccepted>()

    override val observable: Observable<LegalsAccepted> = subject

    override fun publish(legalsAccepted: LegalsAccepted) {
        subject.onNext(legalsAccepted)
    }
}
