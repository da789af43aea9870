/*
 * Opens the rider chat screen from a riderChat deep link when a logged-in user supplies a numeric
 * orderId, passing it and the chatOrigin query parameter in a WrapperInfo; otherwise it runs the
 * optional failure callback.
 */
package com.renretix.chat.deeplinks

import android.app.Activity
import com.renretix.chat.data.model.domain.WrapperInfo
import com.renretix.chat.view.chat.UserChatActivity
import com.renretix.commons.deeplinks.AppDeepLink
import com.renretix.commons.deeplinks.NoHostDeepLink
import com.renretix.commons.deeplinks.WebDeepLink
import com.renretix.models.extensions.empty
import com.renretix.routing.businesslogic.handlers.BaseDeeplinkHandler

@AppDeepLink("/riderChat")
@NoHostDeepLink("//riderChat")
@WebDeepLink("/riderChat")
class ChatDeeplinkHandler : BaseDeeplinkHandler() {
    override fun gotoActivity(source: Activity, failedEvaluation: (() -> Unit)?) {
        val orderId: String = queryParams["orderId"] ?: String.empty()
        val chatOrigin: String = queryParams["chatOrigin"] ?: String.empty()

        // Missing parameters become empty strings, which fail toLongOrNull, so both orderId=abc
        // and a link with no orderId end in failedEvaluation, while orderId=42 opens the chat for
        // order 42.
        if (userIsLogged() && orderId.toLongOrNull() != null) {
            val routerInformation = WrapperInfo(orderId.toLong(), null, null, null, false, chatOrigin)
            UserChatActivity.newInstance(source, routerInformation)
        } else {
            failedEvaluation?.invoke()
        }
    }
}
