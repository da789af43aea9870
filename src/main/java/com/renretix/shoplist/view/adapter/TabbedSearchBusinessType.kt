/*
 * Pairs each business type key with the Spanish title shown on its tab.
 */
package com.renretix.shoplist.view.adapter

enum class TabbedSearchBusinessType(val businessType: String, val displayName: String) {
    RESTAURANT("RESTAURANT", "Restaurantes"),
    GROCERIES("GROCERIES", "Mercados"),
    PETS("PETS", "Mascotas"),
    DRINKS("DRINKS", "Bebidas"),
}
