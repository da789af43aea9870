/*
 * Drives the chat module as a host app would. It calls init with an app id, country, token type
 * and staging environment, then startChat from a FragmentActivity, then builds
 * CustomerChatActivity from the intent that was started. RecyclerView creates no child views until
 * it is measured and laid out, so the lists are laid out by hand before their rows are read or
 * clicked. LocalBackend.waitFor polls until the adapters reach the expected counts, because the
 * list contents change after the calls that trigger them return.
 */
package com.taltedex.customerchat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.renretix.activities.DeviceStartRunner
import com.renretix.activities.LocalBackend
import com.renretix.activities.RenreTix
import com.renretix.chat.di.ChatDI
import com.taltedex.customerchat.data.chat.common.model.DeliveryInfo
import com.taltedex.customerchat.data.chat.common.model.TokenType
import com.taltedex.customerchat.data.chat.common.model.UserInfo
import com.taltedex.customerchat.data.chat.gccchat.DhEnvironment
import com.taltedex.customerchat.view.root.CustomerChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The customer chat's room under the app's start, opened by the module as the DH chat screen opens it: a quick
 * reply is sent and the replies go away; a photo picked in the chooser is sent and shown.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class)
class CustomerChatRoomTest {

    /**
     * The application instance; its cache directory holds the file returned as the picked photo.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aQuickReplyAndAPickedPhotoAreSent() {
        // The module is initialised in each test before startChat.
        ChatDI.gccChatModule.init("app-1", "AR", TokenType.GOOGLE, DhEnvironment.STAGING)
        val source = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Offers one quick reply and enables images, so the image button opens a chooser.
        ChatDI.gccChatModule.startChat(
            source, UserInfo("customer-4", "Ana", "token-4"), DeliveryInfo(12L, null, "Pizza Place", "AR", null, null, null),
            "channel-12", "es", listOf("I'm at the door"), enableImages = true, enableTranslation = false
        )
        val chat = Robolectric.buildActivity(CustomerChatActivity::class.java, shadowOf(source).nextStartedActivity).setup().get()
        // The title comes from the restaurant name passed in DeliveryInfo.
        assertEquals("Pizza Place", chat.title)
        val replies = chat.findViewById<RecyclerView>(R.id.customer_chat_quick_replies)
        LocalBackend.waitFor { (replies.adapter?.itemCount ?: 0) == 1 }
        // Without measure and layout there is no child at index 0 to click.
        replies.measure(0, 0)
        replies.layout(0, 0, 1080, 200)
        // Tapping the only quick reply sends it, after which the replies list must empty.
        replies.getChildAt(0).performClick()
        LocalBackend.waitFor { replies.adapter?.itemCount == 0 }

        chat.findViewById<View>(R.id.customer_chat_image).performClick()
        // The chooser must wrap an intent limited to image/jpeg through EXTRA_MIME_TYPES.
        val chooser = shadowOf(chat).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        assertEquals(listOf("image/jpeg"), chooser.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)?.toList())
        // A three-byte file is enough as the picked photo; its file Uri comes back as the
        // chooser's RESULT_OK data.
        val photo = File(app.cacheDir, "door.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(chat).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        val list = chat.findViewById<RecyclerView>(R.id.customer_chat_messages)
        // Two messages are expected: the sent quick reply first, then the photo.
        LocalBackend.waitFor { list.adapter?.itemCount == 2 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals("I'm at the door", list.getChildAt(0).findViewById<TextView>(R.id.customer_chat_message_text).text.toString())
        val image = list.getChildAt(1).findViewById<ImageView>(R.id.customer_chat_message_image)
        assertEquals(View.VISIBLE, image.visibility)
        // An image message shows its ImageView and hides its text view.
        assertEquals(View.GONE, list.getChildAt(1).findViewById<View>(R.id.customer_chat_message_text).visibility)
    }

    @Test
    fun aChatRestoredAfterTheProcessEndedOpensTheChatAgain() {
        // No quick replies and images off; this test only checks the restore.
        ChatDI.gccChatModule.init("app-1", "AR", TokenType.GOOGLE, DhEnvironment.STAGING)
        val source = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ChatDI.gccChatModule.startChat(
            source, UserInfo("customer-4", "Ana", "token-4"), DeliveryInfo(12L, null, "Pizza Place", "AR", null, null, null),
            "channel-12", "es", null, enableImages = false, enableTranslation = false
        )
        val intent = shadowOf(source).nextStartedActivity
        val state = Bundle()
        // Runs the activity through to destroy and captures its saved state into state. The same
        // intent and that bundle then rebuild the screen.
        Robolectric.buildActivity(CustomerChatActivity::class.java, intent).setup().pause().stop().saveInstanceState(state).destroy()
        // a new process: the screen comes back from its saved state, with a new view model
        val chat = Robolectric.buildActivity(CustomerChatActivity::class.java, intent).setup(state).get()
        val send = chat.findViewById<View>(R.id.customer_chat_send)
        // The test takes an enabled send button as the chat being open again.
        LocalBackend.waitFor { send.isEnabled }
        assertTrue(send.isEnabled)
    }
}
