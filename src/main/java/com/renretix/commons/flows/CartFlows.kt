/*
 * Lets another module open the cart screen from an activity.
 */
package com.renretix.commons.flows

import android.app.Activity

interface CartFlows {
    fun goToCartActivity(sourceActivity: Activity, isReOrder: Boolean, comeFromShopShelveDetail: Boolean)

}
