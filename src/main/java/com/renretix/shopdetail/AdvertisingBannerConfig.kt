/*
 * Registers a success callback on an image load request, bound to the given menu fragment.
 */
package com.renretix.shopdetail

import com.renretix.baseui.imageloader.LoadRequestBuilder

class AdvertisingBannerConfig(private val fragment: MenuFragment) : (LoadRequestBuilder) -> Unit {
    override fun invoke(request: LoadRequestBuilder) {
        request.onSuccess(AdvertisingBannerSuccessAction(fragment))
    }
}
