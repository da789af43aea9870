/*
 * Opens the cart screen for a result under request code 38, passing the reorder and
 * shop-shelf-detail flags as extras. It then sets a right-in/left-out slide animation.
 */
package com.renretix.command

import android.app.Activity
import android.content.Intent
import com.renretix.R
import com.renretix.activities.CartActivity
import com.renretix.commons.flows.CartFlows

internal class CartFlowsImpl : CartFlows {

    override fun goToCartActivity(
        sourceActivity: Activity,
        isReOrder: Boolean,
        comeFromShopShelveDetail: Boolean,
    ) {
        Intent(sourceActivity, CartActivity::class.java).apply {
            putExtra("reorder", isReOrder)
            putExtra("comeFromShopShelveDetail", comeFromShopShelveDetail)
        }.also {
            @Suppress("DEPRECATION")
            sourceActivity.startActivityForResult(it, 38)
        }.also {
            // This call comes after the start call so that it applies to the transition just
            // started.
            sourceActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out)
        }
    }
}
