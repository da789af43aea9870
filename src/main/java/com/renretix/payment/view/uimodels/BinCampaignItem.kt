/*
 * Holds a title, description, left_icon string and a list of iins integers.
 */
package com.renretix.payment.view.uimodels

data class BinCampaignItem(
        val description: String,
        val iins: List<Int>,
        val left_icon: String,
        val title: String
)
