/*
 * Function object that passes each loaded BannerPromo unchanged to the presenter's
 * bannerPromoLoaded, usable wherever a one-argument callback is expected.
 */
package com.renretix.shoplist.ui.fragment

import com.renretix.models.models.banner.BannerPromo
import com.renretix.shoplist.ui.presenter.ShopListPresenter

private class BannerPromoLoadedAltCallback(private val presenter: ShopListPresenter) : Function1<BannerPromo, Unit> {
    override fun invoke(bannerPromo: BannerPromo) {
        presenter.bannerPromoLoaded(bannerPromo)
    }
}
