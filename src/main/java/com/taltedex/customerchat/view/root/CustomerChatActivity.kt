/*
 * Hosts the chat room. On creation it stores the channel id for dependency injection, sets the
 * title from the delivery, and adds ChatFragment with the extras that getIntent packs. Back
 * presses reach the room fragment first. Only when the activity is finishing for good are the view
 * model and CustomerChatModule told that the chat was left.
 */
package com.taltedex.customerchat.view.root

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.taltedex.customerchat.CustomerChatModule
import com.taltedex.customerchat.R
import com.taltedex.customerchat.data.chat.common.model.DeliveryInfo
import com.taltedex.customerchat.data.chat.common.model.UserInfo
import com.taltedex.customerchat.di.PROPERTY_CHANNEL_ID
import com.taltedex.customerchat.view.chatroom.ChatFragment
import org.koin.android.ext.android.getKoin

/**
 * The customer chat's screen (opened by [CustomerChatModule.startChat]): the chat room of a delivery, titled with
 * its rider or shop; a back press goes to the room first.
 */
class CustomerChatActivity : AppCompatActivity() {

    /**
     * Lazy, so the view model is fetched only on first use, which is in onDestroy.
     */
    private val viewModel by lazy(CustomerChatViewModelProvider(this, null, null))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the layout and fragment are created, so the channel id property is set
        // before the room's definitions are resolved; failures are ignored.
        setUpDi(SetUpDiEmptyAction, SetUpDiErrorHandler)
        setContentView(R.layout.customer_chat_activity)
        val delivery = intent.getSerializableExtra(EXTRA_DELIVERY) as? DeliveryInfo
        // Uses the rider name, then the vendor name. If the extra is missing or both names are
        // null, the existing title is kept.
        title = delivery?.riderName ?: delivery?.vendorName ?: title
        // On recreation the fragment manager restores the room itself, so adding it again would
        // stack a second fragment. commitNow adds it synchronously.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.customer_chat_container, ChatFragment.newInstance(intent.extras))
                .commitNow()
        }
    }

    /** The chat room's definitions read the channel this screen opens. */
    private fun setUpDi(onReady: () -> Unit, onError: (Throwable) -> Unit) {
        // A missing channel id extra is stored as an empty string.
        runCatching { getKoin().setProperty(PROPERTY_CHANNEL_ID, intent.getStringExtra(EXTRA_CHANNEL_ID).orEmpty()) }
            .onSuccess { onReady() }
            .onFailure(onError)
    }

    override fun onBackPressed() {
        val room = supportFragmentManager.findFragmentById(R.id.customer_chat_container) as? IOnBackPressed
        // The room's answer counts only when it is true. False, or no room implementing
        // IOnBackPressed, falls through to the default back handling.
        room?.onBackPressed().takeIfTrue() ?: super.onBackPressed()
    }

    override fun onDestroy() {
        // isFinishing tells a real exit apart from a destroy caused by a configuration change,
        // which must not end the chat.
        if (isFinishing) {
            viewModel.onLeave(intent.getStringExtra(EXTRA_CHANNEL_ID))
            CustomerChatModule.getInstance(application).onChatClosed()
        }
        super.onDestroy()
    }

    companion object {
        const val EXTRA_USER_ID = "customer_chat_user_id"
        const val EXTRA_USER_NAME = "customer_chat_user_name"
        const val EXTRA_TOKEN = "customer_chat_token"
        const val EXTRA_DELIVERY = "customer_chat_delivery"
        const val EXTRA_CHANNEL_ID = "customer_chat_channel_id"
        const val EXTRA_QUICK_REPLIES = "customer_chat_quick_replies"
        const val EXTRA_ENABLE_IMAGES = "customer_chat_enable_images"

        fun getIntent(
            context: Context,
            userInfo: UserInfo,
            deliveryInfo: DeliveryInfo,
            channelId: String,
            quickReplies: List<String>?,
            enableImages: Boolean
        ): Intent = Intent(context, CustomerChatActivity::class.java)
            .putExtra(EXTRA_USER_ID, userInfo.userId)
            .putExtra(EXTRA_USER_NAME, userInfo.name)
            .putExtra(EXTRA_TOKEN, userInfo.token)
            .putExtra(EXTRA_DELIVERY, deliveryInfo)
            .putExtra(EXTRA_CHANNEL_ID, channelId)
            .putStringArrayListExtra(EXTRA_QUICK_REPLIES, quickReplies?.let(::ArrayList))
            .putExtra(EXTRA_ENABLE_IMAGES, enableImages)
    }
}

/**
 * Maps true to true and false or null to null, so the result can feed an elvis fallback, as in
 * onBackPressed.
 */
internal fun Boolean?.takeIfTrue(): Boolean? {
    return if (this == true) {
        true
    } else {
        null
    }
}
