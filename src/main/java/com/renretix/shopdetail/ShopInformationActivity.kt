/*
 * Shows either a shop's information fragment or its reviews fragment, chosen by the integer type
 * extra that startInformation or startReviews puts in the launching intent. onCreate inflates the
 * layout and finishes at once if the type extra is missing. Otherwise it wires the toolbar's back
 * button, sets the title, and for reviews also sets whether the toolbar is expanded. It then adds
 * the matching fragment to the container. The reviews screen also reads the rating data and the
 * unified-rating flag from the intent.
 */
package com.renretix.shopdetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

import com.renretix.R
import com.renretix.activities.FragmentInformation
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.utils.ui.StatusBarUtil
import com.renretix.baseui.utils.view.ActivityUtils
import com.renretix.baseui.views.BaseInitializedActivity
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.databinding.ActivityShopInformationBinding
import com.renretix.shopdetail.reviews.FragmentReviews

@Deprecated("start refactor")
class ShopInformationActivity : BaseInitializedActivity() {
    private lateinit var viewBinding: ActivityShopInformationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        useLightMode = true
        super.onCreate(savedInstanceState)
        StatusBarUtil.updateStatusBarColor(this, R.color.white)
        StatusBarUtil.setStatusBarLightTextColor(this)

        viewBinding = ActivityShopInformationBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // -1 is what getIntExtra returns when no type was put. Any other value that is neither
        // TYPE_INFO nor TYPE_REVIEW keeps the screen open, and neither when block adds a fragment.
        val extraType: Int = intent.getIntExtra(EXT_TYPE, -1)
        if (extraType == -1) {
            finish()
        } else {
            viewBinding.toolbar.setNavigationClickListener(object : CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {
                override fun onNavigationIconClick() {
                    onBackPressed()
                }
            })
            when (extraType) {
                TYPE_INFO -> setCustomTitle(R.string.tab_information)
                TYPE_REVIEW -> {
                    val shopId = intent?.getLongExtra(EXT_SHOP_ID, DEFAULT_ID).toNotNullable()
                    // This extra has to be present, and startReviews always puts it; without it
                    // the cast to the non-null type throws.
                    val shopRating: RatingShopData =
                        intent?.getParcelableExtra<RatingShopData>(EXT_RATING_SHOP) as RatingShopData
                    val unifiedRatingIsEnabled = intent.getBooleanExtra(EXT_AB_UNIFIED_RATING, false)
                    // With unified rating on, a generalScore above 0 gives a plural title and an
                    // expanded toolbar. For example, a validReviewsCount of 12 picks the
                    // resource's form for 12 and formats 12 into it. A score of 0 or less gives
                    // the zero-comments title and a collapsed toolbar. With the flag off, the
                    // plain reviews title is always paired with a collapsed toolbar.
                    if (unifiedRatingIsEnabled) {
                        if (shopRating.generalScore > 0) {
                            setCustomTitle(R.plurals.resto_comment, shopRating.validReviewsCount)
                            viewBinding.toolbar.expandToolbar()
                        } else {
                            setCustomTitle(R.string.resto_zero_comment)
                            viewBinding.toolbar.collapseToolbar()
                        }
                    } else {
                        setCustomTitle(R.string.tab_reviews)
                        viewBinding.toolbar.collapseToolbar()
                    }

                    ActivityUtils.addFragmentToActivity(
                        supportFragmentManager,
                        FragmentReviews.newInstance(shopId, shopRating, unifiedRatingIsEnabled),
                        com.clickdelivery.android.domiciliosbogota.R.id.fragment_container
                    )
                }
            }

            // The first when only set the TYPE_INFO title; the information fragment is added here,
            // in a second when on the same type.
            when (extraType) {
                TYPE_INFO -> {
                    val shopId = intent?.getLongExtra(EXT_SHOP_ID, DEFAULT_ID).toNotNullable()
                    ActivityUtils.addFragmentToActivity(
                        supportFragmentManager,
                        FragmentInformation.newInstance(shopId),
                        com.clickdelivery.android.domiciliosbogota.R.id.fragment_container
                    )
                }
            }
        }
    }

    private fun setCustomTitle(@StringRes title: Int) {
        viewBinding.toolbar.setTitle(getString(title))
    }

    /**
     * quantity is passed twice: once to choose the plural form and once as the format argument.
     */
    private fun setCustomTitle(@PluralsRes title: Int, quantity: Int) {
        viewBinding.toolbar.setTitle(resources.getQuantityString(title, quantity, quantity))
    }

    companion object {
        private const val DEFAULT_ID = -1L

        private const val TYPE_INFO = 1
        private const val TYPE_REVIEW = 2

        private const val EXT_TYPE = "extra_type"
        private const val EXT_SHOP_ID = "extra_shop_id"
        private const val EXT_RATING_SHOP = "extra_rating_shop"
        private const val EXT_AB_UNIFIED_RATING = "extra_ab_unified_rating"

        fun startInformation(context: Activity, shopId: Long) {
            val intent = Intent(context, ShopInformationActivity::class.java)
            intent.putExtra(EXT_TYPE, TYPE_INFO)
            intent.putExtra(EXT_SHOP_ID, shopId)
            context.startActivity(intent)
            // overridePendingTransition has to follow startActivity to apply to this transition.
            // The new screen slides up while the calling one stays as it is.
            context.overridePendingTransition(R.anim.slide_in_up, R.anim.no_change)
        }

        /**
         * Puts every extra that the TYPE_REVIEW branch of onCreate reads: the type, the shop id,
         * the rating and the unified-rating flag.
         */
        fun startReviews(context: ShopDetailActivity, shopId: Long?, shopRating: RatingShopData, unifiedRatingIsEnabled: Boolean) {
            val intent = Intent(context, ShopInformationActivity::class.java)
            intent.putExtra(EXT_TYPE, TYPE_REVIEW)
            intent.putExtra(EXT_SHOP_ID, shopId)
            intent.putExtra(EXT_RATING_SHOP, shopRating)
            intent.putExtra(EXT_AB_UNIFIED_RATING, unifiedRatingIsEnabled)
            context.startActivity(intent)
            context.overridePendingTransition(R.anim.slide_in_up, R.anim.no_change)
        }
    }
}
