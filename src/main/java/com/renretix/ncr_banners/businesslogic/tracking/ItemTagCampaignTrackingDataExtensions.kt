package com.renretix.ncr_banners.businesslogic.tracking

import com.renretix.ncr_banners.businesslogic.entities.ItemTagCampaignTrackingData

/** One tag of the listed info: its name, its id and the tagged products' ids ("name:id:1+2"). */
internal fun ItemTagCampaignTrackingData.asListedInfoItem(): String =
    "$tagName:${asNoTagNameListedInfoItem()}"

/** The tag's id and the tagged products' ids ("id:1+2"). */
internal fun ItemTagCampaignTrackingData.asNoTagNameListedInfoItem(): String =
    "$tagId:${productsIds.joinToString("+")}"
