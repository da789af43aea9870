/*
 * Opens the customer chat for the order in the WrapperInfo extra. After openChat, the observer
 * starts the chat once the channel carries both a customer id and a channel id, and the activity
 * then closes.
 */
package com.renretix.chat.view.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.renretix.chat.R
import com.renretix.chat.commons.Constants
import com.renretix.chat.data.model.domain.WrapperInfo
import com.renretix.chat.databinding.ActivityDhUserChatBinding
import com.renretix.chat.di.ChatDI
import com.renretix.chat.view.chat.viewmodel.DHChatViewModel
import com.renretix.commons.util.extensions.observe
import com.taltedex.customerchat.data.chat.common.model.DeliveryInfo
import com.taltedex.customerchat.data.chat.common.model.UserInfo
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The customer chat (DH) of an order: shows the loader while the order's channel is looked up,
 * then starts the customer chat with it.
 */
class DHChatActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val wrapperInfo = intent.getParcelableExtra<WrapperInfo>(Constants.WRAPPER_INFO)
        // Without the extra there is no order, so the activity closes before any view is set.
        if (wrapperInfo == null) {
            finish()
            return
        }
        val viewModel = getViewModel<DHChatViewModel>()
        val binding = DataBindingUtil.setContentView<ActivityDhUserChatBinding>(this, R.layout.activity_dh_user_chat)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        observe(viewModel.channel) { channel ->
            val customerId = channel.customerId
            val channelId = channel.channelId
            if (customerId != null && channelId != null) {
                // The customer's token goes with its id, and the delivery info carries only the
                // order id and rider name. The chat opens in Spanish with translation on.
                ChatDI.gccChatModule.startChat(
                    this,
                    UserInfo(customerId, null, channel.token),
                    DeliveryInfo(wrapperInfo.orderId, null, null, null, null, channel.riderName, null),
                    channelId,
                    Constants.SPANISH,
                    null,
                    false,
                    enableTranslation = true
                )
            }
            // Runs whether or not the chat started, so a channel lacking customerId or channelId
            // just closes the screen.
            finish()
        }
        // Runs only on a fresh start; after recreation the view model, which survives
        // configuration changes, is not asked to open the chat again.
        if (savedInstanceState == null) viewModel.openChat(wrapperInfo)
    }

    companion object {
        /**
         * Stores the WrapperInfo under the key that onCreate reads.
         */
        fun getIntent(context: Context, wrapperInfo: WrapperInfo): Intent =
            Intent(context, DHChatActivity::class.java).putExtra(Constants.WRAPPER_INFO, wrapperInfo)
    }
}
