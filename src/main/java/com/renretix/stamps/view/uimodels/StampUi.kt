package com.renretix.stamps.view.uimodels

/**
 * A row of the stamps list: a section header or a shop's stamp card.
 */
sealed class StampUi

/**
 * Header of a section of the stamps list.
 */
data class HeaderStampUi(val title: String) : StampUi()

/**
 * A shop's stamp card: stamps collected ([count]) out of those [needed] for the reward.
 */
data class ItemStampUi(
    val shopId: Long,
    val businessType: String,
    val name: String,
    val expirationDate: String,
    val logo: String,
    val count: Int,
    val needed: Int,
    val isEnabledButton: Boolean,
    val state: StampState
) : StampUi()
