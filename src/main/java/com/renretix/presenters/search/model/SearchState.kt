package com.renretix.presenters.search.model

import com.renretix.models.models.location.Country

/**
 * Where the user searches: the country of the search, which the login asks for when the location
 * repository has none.
 */
class SearchState(val country: Country? = null)
