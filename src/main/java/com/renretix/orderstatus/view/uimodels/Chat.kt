/*
 * Pairs a first-visit flag with the chat's WrapperInfo.
 */
package com.renretix.orderstatus.view.uimodels

import com.renretix.chat.data.model.domain.WrapperInfo

data class Chat (
    val isFirstTimeInChat: Boolean,
    val wrapperInfo: WrapperInfo
)
