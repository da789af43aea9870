/*
 * Gives callers one entry point to the chat feature. Each method passes its arguments to the
 * ChatController and returns the controller's result unchanged. The only extra step is in
 * showChat, which starts the activity from the intent the controller builds. The shown methods
 * never read chatConfiguration.
 */
package com.renretix.chat.businesslogic.handlers

import android.content.Context
import androidx.annotation.IdRes
import androidx.core.app.NotificationCompat
import androidx.fragment.app.FragmentManager
import com.renretix.chat.data.manager.ChatController
import com.renretix.chat.data.model.backbone.ChatPushData
import com.renretix.chat.data.model.domain.UserInfo
import com.renretix.chat.data.model.domain.WrapperInfo
import com.renretix.chat.data.model.response.ChannelResponse

class ChatComponentHandler(private val chatConfiguration: ChatConfigurations, private val chatController: ChatController) {

    fun showUsersList(context: Context, wrapperInfo: WrapperInfo) {
        this.chatController.showUsersList(context, wrapperInfo)
    }

    fun showRiderCardFragment(fragmentManager: FragmentManager, @IdRes viewId: Int) {
        chatController.showRiderCardFragment(fragmentManager, viewId)
    }

    fun connectUser(userInfo: UserInfo, callback: (Boolean) -> Unit) {
        chatController.connectUser(userInfo, callback)
    }

    fun showChat(context: Context, wrapperInfo: WrapperInfo) {
        // The controller only builds the intent; starting it here uses the caller's context, so a
        // non-Activity context works only if that intent carries FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(chatController.showChat(context, wrapperInfo))
    }

    fun registerPushFromOrderId(orderId: Long) {
        chatController.registerPushFromOrderId(orderId)
    }

    /**
     * Forwards to isValidPushMessage and passes a null map through as-is.
     */
    fun isSendBirdMessage(data: Map<String, String>?): Boolean {
        return chatController.isValidPushMessage(data)
    }

    fun getOrder(data: Map<String, String>?): String? {
        return chatController.getOrder(data)
    }

    /**
     * The channel comes back through the callback, not as a return value.
     */
    fun getChannel(orderId: Long, callback: (ChannelResponse) -> Unit) {
        chatController.getChannel(orderId, callback)
    }

    /**
     * Needs a non-null map, unlike isSendBirdMessage and getOrder, so a nullable push payload must
     * be null-checked first.
     */
    fun parseSendBirdMessage(data: Map<String, String>): ChatPushData {
        return chatController.parsePushMessage(data)
    }

    fun getNotificationBuilder(
        context: Context,
        chatPushData: ChatPushData
    ): NotificationCompat.Builder {
        return chatController.getNotificationBuilder(context, chatPushData)
    }
}
