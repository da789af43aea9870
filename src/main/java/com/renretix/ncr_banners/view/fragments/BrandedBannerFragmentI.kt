package com.renretix.ncr_banners.view.fragments

import com.renretix.ncr_banners.businesslogic.entities.BrandedBannerProduct

/**
 * The steps of the branded banner screen's fragment: its arguments, its search header and its
 * product grid.
 */
interface BrandedBannerFragmentI {
    fun loadArguments()
    fun loadSeachView()
    fun setupRecyclerView(products: List<BrandedBannerProduct>, currencySymbol: String)
    fun setupRenderers(products: List<BrandedBannerProduct>, currencySymbol: String)
    fun updateList(products: MutableList<BrandedBannerProduct>)
}
