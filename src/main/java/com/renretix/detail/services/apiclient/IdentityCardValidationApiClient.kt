package com.renretix.detail.services.apiclient

/**
 * Contract of IdentityCardValidationApiClientImpl, the client the identity card (DNI) validation
 * of the shop detail is bound to.
 */
interface IdentityCardValidationApiClient
