/*
 * Holds the chat room's state as LiveData for ChatFragment and drives the chat repository.
 * openChat must run first: it records the channel, connects, and on success sets the message
 * listener, loads the history and decides whether sending is allowed. Every message (history,
 * sent, arriving or an uploaded image) goes into one map keyed by id. publish posts that map's
 * values sorted by timestamp, using postValue so callbacks can post from any thread.
 */
package com.taltedex.customerchat.view.chatroom

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.taltedex.customerchat.R
import com.taltedex.customerchat.data.chat.common.ChatRepository
import com.taltedex.customerchat.data.chat.common.model.ChatMessage
import com.taltedex.customerchat.data.event.EventHandler
import com.taltedex.customerchat.domain.UploadImageUseCase
import com.taltedex.customerchat.domain.UploadPhotoStatus
import com.taltedex.customerchat.domain.imageselection.ImageSelectionUseCases
import com.taltedex.customerchat.view.chatroom.mapper.ChatMessageViewModel
import com.taltedex.customerchat.view.chatroom.mapper.ChatMessageViewModelMapper

/**
 * The chat room: the customer connected to the delivery's channel, its messages (history, sent, arriving), the
 * quick replies until one is used, and the pictures the customer sends.
 */
class ChatViewModel(
    private val chatRepository: ChatRepository,
    private val mapper: ChatMessageViewModelMapper,
    val connectivityMonitor: ConnectivityMonitor,
    private val eventHandler: EventHandler,
    private val imageSelection: ImageSelectionUseCases,
    private val uploadImage: UploadImageUseCase,
    app: Application
) : AndroidViewModel(app) {

    /**
     * Keyed by message id, so a message delivered twice replaces the earlier entry instead of
     * showing twice. add and publish both lock on this map.
     */
    private val byId = LinkedHashMap<Long, ChatMessageViewModel>()
    private val mutableMessages = MutableLiveData<List<ChatMessageViewModel>>()
    /**
     * Sending stays disabled until the chat has opened and is found not closed.
     */
    private val mutableCanSend = MutableLiveData(false)
    private val mutableQuickReplies = MutableLiveData<List<String>>(emptyList())
    private val mutableStatus = MutableLiveData<Int?>()
    /**
     * Null until openChat runs; events sent before then carry a null channel.
     */
    private var channelId: String? = null

    val messages: LiveData<List<ChatMessageViewModel>> = mutableMessages
    val canSend: LiveData<Boolean> = mutableCanSend
    val quickReplies: LiveData<List<String>> = mutableQuickReplies

    /** What the room says above the messages (a failure, a closed chat), or null for nothing. */
    val status: LiveData<Int?> = mutableStatus

    fun openChat(userId: String, name: String?, token: String?, channelId: String, quickReplies: List<String>?) {
        this.channelId = channelId
        // On failure only the connect error is shown; sending stays disabled and no listener is
        // set.
        chatRepository.openChat(userId, name, token, channelId) { result ->
            result.onFailure { show(R.string.customer_chat_error_connect) }.onSuccess { history ->
                chatRepository.setMessageListener(::onMessage)
                history.forEach(::add)
                // One publish covers the whole history instead of one per message.
                publish()
                val closed = chatRepository.isClosed()
                if (closed) show(R.string.customer_chat_closed)
                mutableCanSend.postValue(!closed)
                // A closed chat shows its status, keeps sending disabled and keeps the quick
                // replies empty.
                if (!closed) mutableQuickReplies.postValue(quickReplies.orEmpty())
                eventHandler.send(EventHandler.Event.CHAT_OPENED, channelId)
            }
        }
    }

    fun send(text: String) {
        if (text.isBlank()) return
        // Any send clears the quick replies before the answer comes back, so they only show until
        // the first message.
        mutableQuickReplies.postValue(emptyList())
        chatRepository.sendMessage(text.trim()) { result ->
            result.onFailure { show(R.string.customer_chat_error_send) }.onSuccess {
                // The sent message is added from the repository's answer, not from the typed text.
                onMessage(it)
                eventHandler.send(EventHandler.Event.MESSAGE_SENT, channelId)
            }
        }
    }

    fun newCameraImageUri(): Uri = imageSelection.getCameraImageUri()

    /** The picker's answer: the image it gives is sent to the chat. */
    fun onImagePicked(result: Intent?) {
        // With no uri (no data in the result and no camera uri ever made) nothing is uploaded.
        val uri = imageSelection.getImageUri(result) ?: return
        uploadImage(uri, channelId) { status ->
            when (status) {
                is UploadPhotoStatus.Success -> with(status.message) {
                    // The uploaded file message becomes a chat message built from its id, url and
                    // timestamp and marked as the customer's own, so onMessage does not mark the
                    // chat read.
                    onMessage(ChatMessage(id, null, url, timestamp, isMine = true))
                }
                is UploadPhotoStatus.Error -> show(R.string.customer_chat_error_image)
            }
        }
    }

    private fun onMessage(message: ChatMessage) {
        add(message)
        publish()
        // Only the other side's messages mark the chat read.
        if (!message.isMine) chatRepository.markAsRead()
    }

    private fun add(message: ChatMessage) = synchronized(byId) { byId[message.id] = mapper.map(message) }

    /**
     * Order comes from timestamps, not arrival. sortedBy is stable, so messages with equal
     * timestamps keep their insertion order in the map.
     */
    private fun publish() = synchronized(byId) { mutableMessages.postValue(byId.values.sortedBy { it.timestamp }) }

    private fun show(@StringRes text: Int) = mutableStatus.postValue(text)

    /**
     * Runs when the screen is really finished, not on rotation, because the view model outlives
     * configuration changes.
     */
    override fun onCleared() = chatRepository.closeChat()
}
