package com.renretix.servicecore.repositories

import com.renretix.models.models.filter.shops.Vertical

/**
 * Keeps the verticals of the current location, as the last initial data gave them, for the texts
 * and deep links that name a vertical.
 */
class VerticalTextRepository {

    private var verticals: List<Vertical> = emptyList()

    fun getVerticals(): List<Vertical> = verticals

    fun updateVerticals(items: List<Vertical>) {
        verticals = items.toList()
    }
}
