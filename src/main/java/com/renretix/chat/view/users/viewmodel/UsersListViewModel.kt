package com.renretix.chat.view.users.viewmodel

import androidx.lifecycle.LiveData
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.chat.data.model.domain.UserDomain
import com.renretix.chat.data.model.domain.WrapperInfo

/**
 * The chat's users (a page at a time) for the connected user to start a chat with; [openChannel]
 * gives the channel made with the chosen one.
 */
abstract class UsersListViewModel : BaseViewModel() {
    abstract val users: LiveData<List<UserDomain>>
    abstract val openChannel: LiveData<WrapperInfo>

    abstract fun start(wrapperInfo: WrapperInfo)

    abstract fun loadMore()

    abstract fun onUserSelected(user: UserDomain)

    abstract fun close()
}
