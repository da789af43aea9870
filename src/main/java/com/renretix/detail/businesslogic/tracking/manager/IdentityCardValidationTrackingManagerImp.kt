/*
 * Implements IdentityCardValidationTrackingManager, holding a ShopDataRepository; the shown
 * contract declares no members.
 */
package com.renretix.detail.businesslogic.tracking.manager

import com.renretix.models.shop.repository.ShopDataRepository

internal class IdentityCardValidationTrackingManagerImp(
    private val shopDataRepository: ShopDataRepository
) : IdentityCardValidationTrackingManager
