/*
 * Supplies the countries selectable for the phone number as one asynchronous list.
 */
package com.renretix.useraccount.v2.domain.repository

import com.renretix.useraccount.v2.domain.model.SelectableCountry
import io.reactivex.Single

interface PhoneMobileCountryRepository {
    fun findAll(): Single<List<SelectableCountry>>
}
