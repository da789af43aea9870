/*
 * Opens an order's status detail from the launching intent's extras. Courier orders, and users
 * without a user hash, get a session-not-started toast and the shop list. Otherwise a numeric
 * order ID opens the detail, marked as coming from an order-status push and carrying the chat-push
 * flag. A missing or unparsable ID gives a generic error toast and the shop list.
 */
package com.renretix.deeplinks.activities

import android.os.Bundle
import android.widget.Toast
import com.renretix.R
import com.renretix.activities.orderstatus.detail.EnumOrderStatusOrigin
import com.renretix.commons.deeplinks.AppDeepLink
import com.renretix.commons.deeplinks.NoHostDeepLink
import com.renretix.commons.deeplinks.WebDeepLink
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.models.models.filter.shops.VerticalType

@AppDeepLink("/orderStatus")
@NoHostDeepLink("//orderStatus")
@WebDeepLink("/orderStatus")
class OrderStatusDeepLinkerActivity : DeepLinkBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, which never equals the courier name, so only an
        // explicit COURIER value takes the first branch.
        val businessType = intent.extras?.getString("businessType") ?: ""
        // "123" parses to 123, while "abc" or a missing extra gives null and leads to the generic
        // error path.
        val orderId = intent.extras?.getString("orderId")?.toLongOrNull()
        val showFromChatPush = intent.extras?.getBoolean("order_status_show_from_chat_push", false).toNotNullable()
        if (businessType == VerticalType.COURIER.name || !userProperties.hasUserHash()) {
            Toast.makeText(this, R.string.deeplink_session_not_started, Toast.LENGTH_LONG).show()
            navigationUtils.gotoShopList(this)
        } else {
            if (orderId != null) {
                navigationUtils.gotoOrderStatusDetail(
                    this@OrderStatusDeepLinkerActivity,
                    orderId,
                    true,
                    false,
                    EnumOrderStatusOrigin.ORIGIN_ORDER_STATUS_PUSH.value,
                    showFromChatPush,
                )
            } else {
                Toast.makeText(this, R.string.error_generic, Toast.LENGTH_LONG).show()
                navigationUtils.gotoShopList(this)
            }
        }
    }
}
