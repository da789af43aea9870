package com.renretix.ncr_banners.view.activities

/**
 * The branded banner screen, told by its fragment to go back.
 */
interface BrandedBannerActivityCallback {
    fun onBackAction()
}
