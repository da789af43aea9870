/*
 * Passes selected countries through a PublishSubject. publish emits to whoever is subscribed to
 * observable at that moment, and a later subscriber does not receive earlier countries.
 */
package com.renretix.useraccount.v2.delivery.countrySelection

import com.renretix.useraccount.v2.domain.model.SelectableCountry
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RxPhoneMobileCountryEvents : PhoneMobileCountryEvents {

    private val subject: PublishSubject<SelectableCountry> = PublishSubject.create()

    override val observable: Observable<SelectableCountry>
        get() = subject

    override fun publish(selectedCountry: SelectableCountry) {
        subject.onNext(selectedCountry)
    }
}
