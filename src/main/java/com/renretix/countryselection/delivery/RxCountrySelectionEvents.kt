/*
 * Broadcasts selected countries to current subscribers through a PublishSubject; subscribers
 * receive only countries published after they subscribe, with no replay.
 */
package com.renretix.countryselection.delivery

import com.renretix.countryselection.domain.model.SelectableCountry
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

internal class RxCountrySelectionEvents : CountrySelectionEvents {

  private val subject = PublishSubject.create<SelectableCountry>()

  override fun getObservable(): Observable<SelectableCountry> {
    return subject
  }

  override fun publish(selectedCountry: SelectableCountry) {
    subject.onNext(selectedCountry)
  }
}
