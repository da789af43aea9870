/*
 * Passes each loaded BannerPromo unchanged to the presenter's bannerPromoLoaded; it behaves
 * exactly like BannerPromoLoadedAltCallback.
 */
package com.renretix.shoplist.ui.fragment

import com.renretix.models.models.banner.BannerPromo
import com.renretix.shoplist.ui.presenter.ShopListPresenter

private class BannerPromoLoadedCallback(private val presenter: ShopListPresenter) : Function1<BannerPromo, Unit> {
    override fun invoke(bannerPromo: BannerPromo) {
        presenter.bannerPromoLoaded(bannerPromo)
    }
}
