package com.renretix.detail.businesslogic.viewmodel

import androidx.lifecycle.ViewModel
import com.renretix.detail.businesslogic.repository.SeeOrderInformationRepository
import com.renretix.detail.businesslogic.tracking.manager.ShelveDetailTrackingManager
import com.renretix.models.cart.CartRepository

/**
 * The "see order" bar of a shelve: the cart's amount and products.
 */
internal class SeeOrderViewModel(
    private val cartRepository: CartRepository,
    private val seeOrderInformationRepository: SeeOrderInformationRepository,
    private val shelveDetailTrackingManager: ShelveDetailTrackingManager
) : ViewModel()
