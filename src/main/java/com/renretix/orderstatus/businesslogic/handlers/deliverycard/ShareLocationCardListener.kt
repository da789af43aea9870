package com.renretix.orderstatus.businesslogic.handlers.deliverycard

import com.renretix.commons.properties.AppProperties

/**
 * Told when the share-location card is tapped.
 */
interface ShareLocationCardListener {
    fun onCardClick(appProperties: AppProperties)
}
