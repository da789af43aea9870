/*
 * Supplies the tip checkout and review views; the review view needs an Activity rather than a
 * plain Context.
 */
package com.renretix.commons.flows.tips

import android.app.Activity
import android.content.Context

interface TipViews {

    fun getTipCheckoutTotalAmountView(context: Context): TipCheckoutTotalAmountView

    fun getTipCheckoutView(context: Context): TipCheckoutView

    fun getTipReviewView(activity: Activity): TipReviewView
}
