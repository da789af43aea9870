package com.renretix.detail.businesslogic.filter

/**
 * An item a suggestion filter can match: getQuery is the text it is searched by.
 */
interface Searched {
    fun getQuery(): String
}
