package com.renretix.shoplist.wrappers

import android.content.Intent
import com.renretix.models.tracking.TrackingSwimlane

/**
 * A screen's answer to the shop list (onActivityResult), as ActivityResultManager reads it: the
 * request and result codes, and from the data the account screen's last action, whether it came
 * from a deep link, a swimlane's tracking data and a food category picked.
 */
class ShopListInstanceWrapper(val requestCode: Int, val resultCode: Int, data: Intent?) {

    val accountAction: String? = data?.getStringExtra(EXTRA_ACCOUNT_ACTION)

    val isDeepLink: Boolean = data?.getBooleanExtra(EXTRA_IS_DEEP_LINK, false) ?: false

    val trackingSwimlane: TrackingSwimlane? = data?.getSerializableExtra(EXTRA_SWIMLANE_TRACKING) as? TrackingSwimlane

    var foodCategoryId: Long? = data?.takeIf { it.hasExtra(EXTRA_CATEGORY_ID) }?.getLongExtra(EXTRA_CATEGORY_ID, 0L)

    private companion object {
        const val EXTRA_ACCOUNT_ACTION = "my_account_action"
        const val EXTRA_IS_DEEP_LINK = "is_deeplinking"
        const val EXTRA_SWIMLANE_TRACKING = "swimlane_tracking_data"
        const val EXTRA_CATEGORY_ID = "extra_category_id"
    }
}
