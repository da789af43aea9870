/*
 * Copies refine-filter query parameters onto a DeepLink. There are two parallel sets of methods:
 * one reads a Bundle, limited to a given set of parameter names, and the other reads a String map.
 * Each setter writes its field only when its key is present, so missing keys leave the DeepLink's
 * earlier values unchanged. Both sets handle the same six keys with the same conversions: sorting
 * maps "az" to "default", and comma lists are split with trailing empty entries removed.
 */
package com.renretix.deeplinks.helpers

import android.os.Bundle
import com.renretix.models.extensions.empty
import com.renretix.models.models.deeplinks.DeepLink

internal class HelperMethods {

    @Suppress("ComplexCondition")
    fun setRefineFilterOptions(queryParameterNames: Set<String>, deepLink: DeepLink, parameters: Bundle) {
        setBusinessType(queryParameterNames, deepLink, parameters)
        setChannels(queryParameterNames, deepLink, parameters)
        setSorting(queryParameterNames, deepLink, parameters)
        setPaymentMethods(queryParameterNames, deepLink, parameters)
        setFoodCategory(queryParameterNames, deepLink, parameters)
        setCampaign(queryParameterNames, deepLink, parameters)
    }

    private fun hasParameterName(queryParameterNames: Set<String>, parameterName: String) = queryParameterNames.contains(parameterName)

    private fun setBusinessType(queryParameterNames: Set<String>, deepLink: DeepLink, parameters: Bundle) {
        if (hasParameterName(queryParameterNames, "bt"))
            deepLink.businessType = parameters.getString("bt")
    }

    private fun setCampaign(queryParameterNames: Set<String>, deepLink: DeepLink, parameters: Bundle) {
        if (hasParameterName(queryParameterNames, "campaign_id")) {
            val campaignId = parameters.getString("campaign_id")
            // A non-numeric or out-of-range id, such as "abc", becomes null instead of throwing,
            // and that null replaces any earlier campaignId.
            deepLink.campaignId = campaignId?.toLongOrNull()
        }
    }

    private fun setChannels(queryParameterNames: Set<String>, deepLink: DeepLink, parameters: Bundle) {
        if (hasParameterName(queryParameterNames, "channels")) {
            // For example, "a,b," splits into ["a","b",""], and dropping trailing empties leaves
            // ["a","b"]. An empty value gives an empty array. Inner empties, as in "a,,b", are
            // kept.
            val list = parameters.getString("channels", String.Companion.empty()).split(","
            ).dropLastWhile { it.isEmpty() }.toTypedArray()
            // A single channel is also stored as the slug name. With zero channels or several,
            // channelSlugName keeps its earlier value.
            if (list.size == 1) {
                deepLink.channelSlugName = list[0]
            }
            deepLink.channels = list
        }
    }

    private fun setFoodCategory(queryParameterNames: Set<String>, deepLink: DeepLink, parameters: Bundle) {
        if (hasParameterName(queryParameterNames, "categories"))
            deepLink.foodCategory = parameters.getString("categories")
    }

    private fun setPaymentMethods(queryParameterNames: Set<String>, deepLink: DeepLink, parameters: Bundle) {
        if (hasParameterName(queryParameterNames, "paymentMethods"))
            // If the name is in the set but the Bundle has no string under it, the !! throws.
            deepLink.paymentMethods = parameters.getString("paymentMethods")!!.split(",")
                .dropLastWhile { it.isEmpty() }.toTypedArray()
    }

    private fun setSorting(queryParameterNames: Set<String>, deepLink: DeepLink, parameters: Bundle) {
        if (hasParameterName(queryParameterNames, "sb")) {
            // The value can be null here, and a null is assigned unchanged. Only "az" is
            // rewritten, and every other value passes through as it is.
            parameters.getString("sb").let { sortingOption ->
                if (sortingOption == "az") {
                    deepLink.sortingOption = "default"
                } else {
                    deepLink.sortingOption = sortingOption
                }
            }
        }
    }

    @Suppress("ComplexCondition")
    fun setRefineFilterOptions(deepLink: DeepLink, parameters: Map<String, String>) {
        setBusinessType(deepLink, parameters)
        setChannels(deepLink, parameters)
        setSorting(deepLink, parameters)
        setPaymentMethods(deepLink, parameters)
        setFoodCategory(deepLink, parameters)
        setCampaign(deepLink, parameters)
    }

    private fun setBusinessType(deepLink: DeepLink, parameters: Map<String, String>) {
        if (hasParameterName(parameters.keys, "bt"))
            deepLink.businessType = parameters["bt"]
    }

    private fun setCampaign(deepLink: DeepLink, parameters: Map<String, String>) {
        if (hasParameterName(parameters.keys, "campaign_id")) {
            val campaignId = parameters["campaign_id"]
            deepLink.campaignId = campaignId?.toLongOrNull()
        }
    }

    private fun setFoodCategory(deepLink: DeepLink, parameters: Map<String, String>) {
        if (hasParameterName(parameters.keys, "categories"))
            deepLink.foodCategory = parameters["categories"]
    }

    private fun setSorting(deepLink: DeepLink, parameters: Map<String, String>) {
        if (hasParameterName(parameters.keys, "sb")) {
            parameters["sb"].let { sortingOption ->
                if (sortingOption == "az") {
                    deepLink.sortingOption = "default"
                } else {
                    deepLink.sortingOption = sortingOption
                }
            }
        }
    }

    private fun setPaymentMethods(deepLink: DeepLink, parameters: Map<String, String>) {
        if (hasParameterName(parameters.keys, "paymentMethods"))
            // The value type is non-null and the key was just checked, so the lookup returns a
            // string here.
            deepLink.paymentMethods = parameters["paymentMethods"]!!.split(",")
                .dropLastWhile { it.isEmpty() }.toTypedArray()
    }

    private fun setChannels(deepLink: DeepLink, parameters: Map<String, String>) {
        if (hasParameterName(parameters.keys, "channels")) {
            // The empty-string fallback matches the default used in the Bundle version.
            val list = (parameters["channels"] ?: "").split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            if (list.size == 1) {
                deepLink.channelSlugName = list[0]
            }
            deepLink.channels = list
        }
    }
}
