/*
 * Holds one campaign's title, description, icon and list of integer IINs.
 */
package com.renretix.payment.services.dtos

data class BinCampaign(
    val description: String,
    val iins: List<Int>,
    val left_icon: String,
    val title: String
)
