package com.renretix.countryselection.delivery;

import com.renretix.countryselection.domain.model.SelectableCountry;

import io.reactivex.Observable;

/**
 * The countries the user picks in the country selection, for whoever listens.
 */
public interface CountrySelectionEvents {
    Observable<SelectableCountry> getObservable();

    void publish(SelectableCountry selectedCountry);
}
