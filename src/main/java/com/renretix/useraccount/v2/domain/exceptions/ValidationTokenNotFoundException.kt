package com.renretix.useraccount.v2.domain.exceptions

/**
 * No phone validation token has been saved yet.
 */
class ValidationTokenNotFoundException : Exception()
