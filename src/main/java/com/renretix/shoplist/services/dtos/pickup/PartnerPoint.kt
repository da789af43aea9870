/*
 * Ties a shop id and business type to its Point location.
 */
package com.renretix.shoplist.services.dtos.pickup

import com.renretix.models.shop.dto.Point

data class PartnerPoint(
    val shopId: Long,
    val point: Point,
    val businessType: String
)
