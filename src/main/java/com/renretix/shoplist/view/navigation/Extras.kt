/*
 * String keys that producers and readers of Bundle and Intent extras share; EXT_COMMAND_ID_PARAM
 * and EXT_FILTER_PARAMS hold the same string, so both names address one extra.
 */
package com.renretix.shoplist.view.navigation

const val EXT_DEEP_LINK = "extra_deep_link"
const val EXT_LAT = "extra_lat"
const val EXT_LNG = "extra_lng"
const val EXT_CATEGORY_PARAM = "extra_category"
const val EXT_COMMAND_ID_PARAM = "extra_filter_params"
const val EXT_BUSINESS_TYPE = "extra_business_type"
const val EXT_FILTER_PARAMS = "extra_filter_params"
const val EXT_SHOP_LIST_CATEGORIES_ARGS = "extra_shop_list_categories_args"
const val EXT_SHOPLIST_VERTICAL_SEARCH_ARGS="extra_vertical_search_arg"
