/*
 * Supplies the tip module's concrete checkout, checkout total-amount and review views behind the
 * shared TipViews interface, building a new view on each call. The checkout views need only a
 * context, while the review view is built from an activity.
 */
package com.renretix.tips.commons

import android.app.Activity
import android.content.Context
import com.renretix.commons.flows.tips.TipCheckoutTotalAmountView
import com.renretix.commons.flows.tips.TipCheckoutView
import com.renretix.commons.flows.tips.TipReviewView
import com.renretix.commons.flows.tips.TipViews
import com.renretix.tips.view.customviews.TipReviewViewImpl
import com.renretix.tips.view.customviews.TipsCheckOutView
import com.renretix.tips.view.customviews.TipsCheckoutTotalAmountView

class TipViewsImpl : TipViews {
    override fun getTipCheckoutTotalAmountView(context: Context): TipCheckoutTotalAmountView =
        TipsCheckoutTotalAmountView(context)

    override fun getTipCheckoutView(context: Context): TipCheckoutView = TipsCheckOutView(context)

    override fun getTipReviewView(activity: Activity): TipReviewView = TipReviewViewImpl(activity)
}
