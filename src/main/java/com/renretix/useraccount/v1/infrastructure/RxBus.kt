/*
 * Broadcasts any object through one shared PublishSubject; each subscriber receives only the
 * events sent after it subscribes.
 */
package com.renretix.useraccount.v1.infrastructure

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

open class RxBus {
    private val bus = PublishSubject.create<Any>()
    open fun send(o: Any) {
        bus.onNext(o)
    }

    open fun toObservable(): Observable<Any> {
        return bus
    }
}
