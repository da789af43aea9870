/*
 * Implements ChatController by passing work to injected use cases, a channel repository and a push
 * handler, and by building the chat activities and fragments. Creating an instance installs a
 * MappersImpl into MapperFactory. connectUser and getChannel run their work inside launchIO and
 * call the callback only after the awaited results arrive. The caller therefore should not expect
 * the callback to have run when the method returns. All push-related methods forward unchanged to
 * PushNotificationHandler.
 */
package com.renretix.chat.data.manager

import android.content.Context
import android.content.Intent
import androidx.annotation.IdRes
import androidx.core.app.NotificationCompat
import androidx.fragment.app.FragmentManager
import com.renretix.chat.data.manager.push.PushNotificationHandler
import com.renretix.chat.data.mapper.MapperFactory
import com.renretix.chat.data.mapper.MappersImpl
import com.renretix.chat.data.model.backbone.ChatPushData
import com.renretix.chat.data.model.domain.ChannelInfo
import com.renretix.chat.data.model.domain.UserInfo
import com.renretix.chat.data.model.domain.WrapperInfo
import com.renretix.chat.data.model.response.ChannelResponse
import com.renretix.chat.data.usecase.chat.ConnectUser
import com.renretix.chat.data.usecase.chat.RegisterPushNotificationFromOrder
import com.renretix.chat.data.usecase.chat.UpdateUser
import com.renretix.chat.kotlinextensions.launchIO
import com.renretix.chat.services.repositories.channel.GetChannelRepo
import com.renretix.chat.view.chat.DHChatActivity
import com.renretix.chat.view.chat.UserChatActivity
import com.renretix.chat.view.chat.view.UserChatFragment
import com.renretix.chat.view.ridercard.view.RiderCardFragment
import com.renretix.chat.view.users.UsersListActivity
import com.renretix.chat.view.users.view.UsersListFragment

class ChatControllerImpl(
        private val connectUser: ConnectUser,
        private val updateUser: UpdateUser,
        private val pushNotificationHandler: PushNotificationHandler,
        private val getChannelRepo: GetChannelRepo,
        private val registerPushNotificationFromOrder: RegisterPushNotificationFromOrder
) : ChatController {

    /**
     * Runs on every construction, so each new instance reinitialises MapperFactory with a fresh
     * MappersImpl.
     */
    init {
        MapperFactory.initializeMappers(MappersImpl())
    }

    override fun connectUser(userInfo: UserInfo, callback: (Boolean) -> Unit) {
        launchIO {
            // connect gives the connected user, or null when it failed: then false is reported and
            // the nickname is left unchanged.
            val connectCallback = connectUser.connect(userInfo.userDomain.id, userInfo.token).await()

            if (connectCallback != null) {
                // This call is awaited before callback(true), so success is reported only after
                // the nickname update finishes. Its own result is not checked.
                updateUser.updateNickName(userInfo.userDomain.name).await()
                callback(true)
            } else {
                callback(false)
            }
        }
    }

    override fun showChat(context: Context, wrapperInfo: WrapperInfo): Intent {
        // Only builds the Intent; starting the activity is left to the caller.
        return UserChatActivity.getIntent(context, wrapperInfo)
    }

    override fun showChatFragment(fragmentManager: FragmentManager, @IdRes viewId: Int, wrapperInfo: WrapperInfo) {
        // replace removes whatever fragment currently occupies viewId, and commit schedules the
        // transaction rather than running it immediately.
        fragmentManager.beginTransaction()
                .replace(viewId, UserChatFragment.newInstance(wrapperInfo))
                .commit()
    }

    override fun showDHChat(context: Context, wrapperInfo: WrapperInfo): Intent {
        return DHChatActivity.getIntent(context, wrapperInfo)
    }

    override fun showRiderCardFragment(fragmentManager: FragmentManager, @IdRes viewId: Int) {
        // Unlike the other fragment methods, this one takes no WrapperInfo, and the fragment is
        // created with its no-argument constructor.
        fragmentManager.beginTransaction()
                .replace(viewId, RiderCardFragment())
                .commit()
    }

    override fun showUsersList(context: Context, wrapperInfo: WrapperInfo) {
        UsersListActivity.newInstance(context, wrapperInfo)
    }

    override fun showUsersListFragment(fragmentManager: FragmentManager, @IdRes viewId: Int, wrapperInfo: WrapperInfo) {
        fragmentManager.beginTransaction()
                .replace(viewId, UsersListFragment.newInstance(wrapperInfo))
                .commit()
    }

    override fun getUnreadCount(userInfo: UserInfo, channelInfo: ChannelInfo, callback: (Int) -> Unit) {
        //TODO: implement
    }

    /**
     * Forwards the possibly-null map to the handler, which decides validity; this class adds no
     * checks of its own.
     */
    override fun isValidPushMessage(data: Map<String, String>?): Boolean = pushNotificationHandler.canParse(data)

    override fun parsePushMessage(data: Map<String, String>): ChatPushData = pushNotificationHandler.parse(data)

    override fun getNotificationBuilder(context: Context, chatPushData: ChatPushData): NotificationCompat.Builder = pushNotificationHandler.getNotificationBuilder(context, chatPushData)

    override fun getOrder(data: Map<String, String>?): String? = pushNotificationHandler.getOrder(data)

    /**
     * The awaited ChannelResponse is handed to the callback as is, from inside the launched
     * coroutine.
     */
    override fun getChannel(orderId: Long, callback: (ChannelResponse) -> Unit) {
        launchIO {
            val async = getChannelRepo.getChannel(orderId)
            callback.invoke(async.await())
        }
    }

    override fun registerPushFromOrderId(orderId: Long) {
        // Called directly on the caller's thread, not wrapped in launchIO like connectUser and
        // getChannel.
        registerPushNotificationFromOrder.register(orderId)
    }
}
