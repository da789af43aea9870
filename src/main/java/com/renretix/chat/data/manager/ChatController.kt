/*
 * Declares the chat module's entry points for host code: connecting a user, opening chat screens,
 * handling push payloads and looking up an order's channel. Chat screens come in two forms. One
 * returns an Intent for the caller to start, and the other places a fragment into a container view
 * the caller supplies. The asynchronous operations report through callbacks instead of return
 * values. Push handling runs in stages: check the map, parse it, then build a notification.
 */
package com.renretix.chat.data.manager

import android.content.Context
import android.content.Intent
import androidx.annotation.IdRes
import androidx.core.app.NotificationCompat
import androidx.fragment.app.FragmentManager
import com.renretix.chat.data.model.backbone.ChatPushData
import com.renretix.chat.data.model.domain.ChannelInfo
import com.renretix.chat.data.model.domain.UserInfo
import com.renretix.chat.data.model.domain.WrapperInfo
import com.renretix.chat.data.model.response.ChannelResponse

interface ChatController {

    fun connectUser(userInfo: UserInfo, callback: (Boolean) -> Unit)

    fun showChat(context: Context, wrapperInfo: WrapperInfo) : Intent

    fun showChatFragment(fragmentManager: FragmentManager, @IdRes viewId: Int, wrapperInfo: WrapperInfo)

    fun showDHChat(context: Context, wrapperInfo: WrapperInfo) : Intent

    fun showRiderCardFragment(fragmentManager: FragmentManager, @IdRes viewId: Int)

    fun showUsersList(context: Context, wrapperInfo: WrapperInfo)

    fun showUsersListFragment(fragmentManager: FragmentManager, @IdRes viewId: Int, wrapperInfo: WrapperInfo)

    fun getUnreadCount(userInfo: UserInfo, channelInfo: ChannelInfo, callback: (Int) -> Unit)

    /**
     * The map may be null here, while parsePushMessage takes a non-null map, so callers check with
     * this first.
     */
    fun isValidPushMessage(data: Map<String, String>?) : Boolean

    fun parsePushMessage(data: Map<String, String>) : ChatPushData

    fun getNotificationBuilder(context: Context, chatPushData: ChatPushData): NotificationCompat.Builder

    fun getChannel(orderId: Long, callback: (ChannelResponse) -> Unit)

    fun registerPushFromOrderId(orderId: Long)

    fun getOrder(data: Map<String, String>?) : String?

}
