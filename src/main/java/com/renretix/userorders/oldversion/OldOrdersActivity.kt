package com.renretix.userorders.oldversion

import android.app.Activity
import android.content.Intent
import com.renretix.userorders.view.activities.OrdersActivity

/**
 * The orders screen NavigationUtils opens when the tabbed orders list is off: nothing of the older
 * screen remains, so it shows the same pending and confirmed orders as [OrdersActivity].
 */
class OldOrdersActivity : OrdersActivity() {

    companion object {
        @JvmStatic
        fun getIntent(sourceActivity: Activity, openedFromCart: Boolean): Intent =
            OrdersActivity.getIntent(sourceActivity, openedFromCart).setClass(sourceActivity, OldOrdersActivity::class.java)
    }
}
