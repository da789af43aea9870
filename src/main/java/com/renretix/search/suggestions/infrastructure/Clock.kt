package com.renretix.search.suggestions.infrastructure

import java.util.Date

/** Tells the time a recent search is saved or used again. */
interface Clock {
    fun now(): Date
}
