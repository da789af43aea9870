package com.renretix.detail.businesslogic.tracking.manager

/**
 * Contract of IdentityCardValidationTrackingManagerImp, the implementation the app binds for it.
 */
interface IdentityCardValidationTrackingManager
