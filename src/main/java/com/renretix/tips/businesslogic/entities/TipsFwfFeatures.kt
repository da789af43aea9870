/*
 * Pairs each tip feature flag key string with its default value; all four default to false.
 */
package com.renretix.tips.businesslogic.entities

enum class TipsFwfFeatures(val feature: String, val default: Boolean) {
    TIPS_CHECKOUT("ocom_tip_feature_and", false),
    TIPS_RIDER_REVIEW("ocom_tip_feature_riderreview_and", false),
    TIPS_ORDER_RECEIPT("ocom_tip_orderdetail_and", false),
    TIPS_CHECKOUT_TIP_BY_DEFAULT("and_tip_bydefault", false),
}
