package com.renretix.search.suggestions.domain.exceptions

/** A search was saved while no business type was selected. */
class BusinessTypeNotFoundException : RuntimeException("No business type is selected")
