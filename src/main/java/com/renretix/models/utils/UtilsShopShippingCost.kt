/*
 * Decides whether to show a shop's shipping cost. It returns true when the caller's variable-fee
 * flag is true, or when the shop id appears in a JSON partner list read from
 * currentState.fwfShippingfee.variation. That JSON is parsed again on every call.
 */
package com.renretix.models.utils

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.renretix.models.models.shopping.CurrentState
import javax.inject.Inject

@Instrumented
class UtilsShopShippingCost @Inject constructor(
    val currentState: CurrentState
) : ShopShippingCostUtil {

    private fun validateShopIdInList(shopId: Long): Boolean{
        // Any failure while reading or parsing the variation gives false. For example,
        // {"partners":[12,34]} with shopId 34 gives true.
        return runCatching {
            GsonInstrumentation.fromJson(Gson(), currentState.fwfShippingfee.variation, FwfPartners::class.java).partners.contains(shopId)
        }.getOrDefault(false)
    }

    override fun validateShowShippingCost(variableShippingFee: Boolean?, shopId: Long): Boolean {
        // A true flag skips the JSON lookup, and a null or false flag falls back to the partner
        // list.
        return (variableShippingFee !=null && variableShippingFee == true) || validateShopIdInList(shopId)
    }

    /**
     * When the partners key is absent, the empty default list stays, so no shop matches.
     */
    private data class FwfPartners(
        @SerializedName("partners")
        @Expose
        var partners: List<Long> = listOf()
    )
}
