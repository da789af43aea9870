package com.renretix.models.results

import com.renretix.models.models.filter.shops.BusinessCategory
import com.renretix.models.models.filter.shops.FoodCategory
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.models.shopping.Channel

/**
 * The country's initial data: its channels, food categories, business categories and verticals.
 */
class InitialDataResult : WSResult() {
    var channels: List<Channel> = emptyList()
    var foodCategories: List<FoodCategory> = emptyList()
    var businessCategories: List<BusinessCategory> = emptyList()
    var verticals: List<Vertical> = emptyList()
}
