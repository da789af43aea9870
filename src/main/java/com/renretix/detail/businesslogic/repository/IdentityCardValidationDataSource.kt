package com.renretix.detail.businesslogic.repository

/**
 * The identity card validation's local state, one for the whole app (a Koin single).
 */
class IdentityCardValidationDataSource
