/*
 * Holds the feature flag key for the shop list branded section.
 */
package com.renretix.ncr_banners.businesslogic.funwithflags

const val AND_SHOPLIST_BRANDEDSECTION: String = "and-shoplist-brandedsection"
