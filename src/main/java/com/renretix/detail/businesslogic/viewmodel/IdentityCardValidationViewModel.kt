package com.renretix.detail.businesslogic.viewmodel

import androidx.lifecycle.ViewModel
import com.renretix.detail.businesslogic.repository.IdentityCardValidationRepository
import com.renretix.detail.businesslogic.tracking.manager.IdentityCardValidationTrackingManager
import com.renretix.detail.services.apiclient.IdentityCardValidationApiClient
import com.renretix.models.models.Session

/**
 * The identity card (DNI) validation of the shop detail.
 */
internal class IdentityCardValidationViewModel(
    private val identityCardValidationApiClient: IdentityCardValidationApiClient,
    private val sessionRepository: Session,
    private val identityCardValidationRepository: IdentityCardValidationRepository,
    private val identityCardValidationTrackingManager: IdentityCardValidationTrackingManager
) : ViewModel()
