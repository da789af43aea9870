/*
 * Holds a single process-wide mutable flag for shop list banners, initially false.
 */
package com.renretix.ncr_banners.businesslogic.funwithflags

object NcrFlagState {
    var isAbShoplistBanners: Boolean = false
}
