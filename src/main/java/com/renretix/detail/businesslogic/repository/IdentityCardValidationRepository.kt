package com.renretix.detail.businesslogic.repository

/**
 * Contract of IdentityCardValidationRepositoryImp, the implementation the app binds for it.
 */
interface IdentityCardValidationRepository
