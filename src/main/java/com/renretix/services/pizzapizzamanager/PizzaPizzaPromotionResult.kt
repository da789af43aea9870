/*
 * Wraps a web-service result whose JSON "data" field is read as the list of promotions.
 */
package com.renretix.services.pizzapizzamanager

import com.google.gson.annotations.SerializedName
import com.renretix.models.models.shopping.product.PizzaPizzaPromotion
import com.renretix.models.results.WSResult

class PizzaPizzaPromotionResult(
    @SerializedName("data")
    val promotions: ArrayList<PizzaPizzaPromotion>
) : WSResult()
