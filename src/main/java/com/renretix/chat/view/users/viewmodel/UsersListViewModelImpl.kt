/*
 * Connects the user, then pages through the chat's users and creates channels. start stores the
 * WrapperInfo and, only after a non-null connection, updates the nickname and registers push. It
 * then loads the first page. loadMore appends each page to users, and onUserSelected posts the new
 * channel on openChannel. All work runs in viewModelScope, so it stops when the view model is
 * cleared.
 */
package com.renretix.chat.view.users.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renretix.chat.commons.Constants
import com.renretix.chat.data.model.domain.ChannelInfo
import com.renretix.chat.data.model.domain.UserDomain
import com.renretix.chat.data.model.domain.WrapperInfo
import com.renretix.chat.data.usecase.chat.ConnectUser
import com.renretix.chat.data.usecase.chat.CreateChannel
import com.renretix.chat.data.usecase.chat.DisconnectUser
import com.renretix.chat.data.usecase.chat.GetUsers
import com.renretix.chat.data.usecase.chat.ListenConnection
import com.renretix.chat.data.usecase.chat.RegisterPushNotification
import com.renretix.chat.data.usecase.chat.UpdateUser
import kotlinx.coroutines.launch

class UsersListViewModelImpl(
    private val connectUser: ConnectUser,
    private val updateUser: UpdateUser,
    private val getUsers: GetUsers,
    private val registerPushNotification: RegisterPushNotification,
    private val disconnectUser: DisconnectUser,
    private val createChannel: CreateChannel,
    private val listenConnection: ListenConnection
) : UsersListViewModel() {

    /**
     * Starts empty, so the first page is appended to an empty list.
     */
    override val users = MutableLiveData<List<UserDomain>>(emptyList())
    override val openChannel = MutableLiveData<WrapperInfo>()

    /**
     * Set by start. Until then, onUserSelected does nothing.
     */
    private var wrapperInfo: WrapperInfo? = null

    override fun start(wrapperInfo: WrapperInfo) {
        this.wrapperInfo = wrapperInfo
        // Without userInfo the WrapperInfo is still kept, but nothing connects or loads.
        val userInfo = wrapperInfo.userInfo ?: return
        viewModelScope.launch {
            // A null connection result stops the sequence, so no nickname, push registration or
            // page follows.
            connectUser.connect(userInfo.userDomain.id, userInfo.token).await() ?: return@launch
            // An empty name is not sent as the nickname.
            if (userInfo.userDomain.name.isNotEmpty()) updateUser.updateNickName(userInfo.userDomain.name).await()
            registerPushNotification.registerSendBirdChatPush()
            loadMore()
        }
    }

    override fun loadMore() {
        // Guards against repeated requests, since the fragment calls this each time the last row
        // is bound.
        if (getUsers.isLoading() || !listenConnection.hasConnection()) return
        viewModelScope.launch {
            val page = getUsers.getUsers(Constants.LIMIT_CHANNEL_LIST).await()
            // Pages accumulate: 20 users plus a page of 20 gives 40.
            users.value = users.value.orEmpty() + page
        }
    }

    override fun onUserSelected(user: UserDomain) {
        val info = wrapperInfo ?: return
        viewModelScope.launch {
            // The channel has the chosen user's id as its only listed member. A null URL posts
            // nothing.
            val channelUrl = createChannel.create(listOf(user.id)).await() ?: return@launch
            // The copy keeps the user info and replaces the channel info with the new URL, leaving
            // its second field null.
            openChannel.value = info.copy(channelInfo = ChannelInfo(channelUrl, null))
        }
    }

    override fun close() {
        disconnectUser.discconect()
    }
}
