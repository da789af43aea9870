package com.renretix.auth

/**
 * Thrown when a login or registration needs the country and neither the location repository nor
 * the search state has one.
 */
class NoCountryException : Exception()
