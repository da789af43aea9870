/*
 * Opens the customer chat of an order. It shows the loader and starts the chat timer, then in the
 * view model scope fetches the order's channel and the order status. Each of the two calls that
 * fails is reported, the opening is tracked, and finally the loader is hidden and the channel
 * published. A missing channel id or order status is only logged; the channel is published either
 * way.
 */
package com.renretix.chat.view.chat.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renretix.chat.commons.Constants
import com.renretix.chat.data.model.domain.WrapperInfo
import com.renretix.chat.data.model.response.ChannelResponse
import com.renretix.chat.data.usecase.event.ChatTrackingHandler
import com.renretix.chat.data.usecase.event.TimeCounter
import com.renretix.chat.services.repositories.channel.GetChannelRepo
import com.renretix.chat.services.repositories.chat.ChatRepository
import com.renretix.chat.utils.bundleEventOpenDHChat
import com.renretix.chat.utils.logServiceFailed
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.response.Response
import kotlinx.coroutines.launch

class DHChatViewModelImpl(
    private val getChannelRepo: GetChannelRepo,
    private val chatTrackingHandler: ChatTrackingHandler,
    private val timeCounter: TimeCounter,
    private val locationDataRepository: LocationDataRepository,
    private val chatRepository: ChatRepository,
    private val reportHandler: ReportHandlerInterface,
) : DHChatViewModel() {

    override val showLoadingView = MutableLiveData<Boolean>()
    override val channel = MutableLiveData<ChannelResponse>()

    override fun openChat(wrapperInfo: WrapperInfo) {
        showLoadingView.value = true
        timeCounter.startChatTime()
        viewModelScope.launch {
            val orderId = wrapperInfo.orderId
            // await suspends the coroutine. The response is published below even when its
            // channelId is null.
            val response = getChannelRepo.getChannel(orderId).await()
            if (response.channelId == null) {
                logServiceFailed(reportHandler, orderId, Constants.HURRIER_CHAT, Constants.HURRIER_MESSAGE)
            }
            // Anything but Response.Success gives a null order, and the tracking event is still
            // sent with it.
            val order = (chatRepository.getOrderStatus(orderId) as? Response.Success)?.output
            if (order == null) logServiceFailed(reportHandler, orderId, Constants.OS_CHAT, Constants.OS_MESSAGE)
            chatTrackingHandler.chatOpened(
                bundleEventOpenDHChat(orderId, order, timeCounter, locationDataRepository, wrapperInfo.origin)
            )
            // The loader is turned off before the channel is set, so an observer of channel
            // already sees the loader hidden.
            showLoadingView.value = false
            channel.value = response
        }
    }
}
