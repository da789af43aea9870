/*
 * Shows the branded banner screen. The companion's getIntent packs the shop id, banner id, origin
 * and reorder values into the launch intent. On creation the activity reads those values back from
 * the extras and adds a fragment built from them to the container. Extras are read after the
 * layout is set and before the fragment is created, so the fragment gets the parsed values and not
 * the defaults.
 */
package com.renretix.ncr_banners.view.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.renretix.baseui.utils.view.ActivityUtils
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.models.extensions.empty
import com.renretix.ncr_banners.R
import com.renretix.ncr_banners.view.fragments.BrandedBannerFragment

class BrandedBannerActivity : BaseMVVMActivity(), BrandedBannerActivityCallback {
    /**
     * When a key is missing, these defaults stay: shop id 0, empty banner id and origin, and no
     * reorder.
     */
    private var isReOrder = false
    private var shopId = 0L
    private var bannerId: String = String.empty()
    private var origin: String = String.empty()

    private fun getIntentPrams() {
        // Without extras there is nothing to show, so leave the screen
        intent?.extras?.let { bundle ->
            if (bundle.containsKey(KEY_SHOP_ID)) shopId = bundle.getLong(KEY_SHOP_ID)
            // getString with a default returns the current value when the key maps to null, so the
            // empty string is kept.
            if (bundle.containsKey(KEY_BANNER_ID)) bannerId = bundle.getString(KEY_BANNER_ID, bannerId)
            if (bundle.containsKey(KEY_ORIGIN)) origin = bundle.getString(KEY_ORIGIN, origin)
            if (bundle.containsKey(KEY_REORDER)) isReOrder = bundle.getBoolean(KEY_REORDER, isReOrder)
        } ?: onBackPressed()
    }

    override fun onBackAction() {
        // Closes the screen the same way the system back action does.
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.branded_banner_activity)
        getIntentPrams()
        ActivityUtils.addFragmentToActivity(
            supportFragmentManager,
            BrandedBannerFragment.getInstance(shopId, bannerId, origin, isReOrder, this),
            R.id.fragment_container,
        )
    }

    companion object {
        private const val KEY_SHOP_ID = "shop_id"
        private const val KEY_BANNER_ID = "banner_id"
        private const val KEY_ORIGIN = "origin"
        private const val KEY_REORDER = "reorder"
        /**
         * Stores all four extras under the same keys that getIntentPrams reads, so a screen opened
         * with this intent keeps none of the defaults.
         */
        fun getIntent(
            context: Context,
            shopId: Long,
            bannerId: String,
            origin: String,
            isReOrder: Boolean,
        ): Intent {
            return Intent(context, BrandedBannerActivity::class.java)
                .putExtra(KEY_SHOP_ID, shopId)
                .putExtra(KEY_BANNER_ID, bannerId)
                .putExtra(KEY_ORIGIN, origin)
                .putExtra(KEY_REORDER, isReOrder)
        }
    }
}
