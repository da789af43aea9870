/*
 * Builds the chat room's views and passes user actions (send, quick reply, photo button) to
 * ChatViewModel. It mirrors the view model's LiveData (messages, quick replies, whether sending is
 * allowed, status, connectivity) into those views. The photo button opens the image chooser
 * through ImageSelectionNavigator with a new camera uri; the picker's answer comes back in
 * onActivityResult and goes to the view model. The chat is opened from the fragment's arguments
 * once per view model, tracked in a process-wide weak set, so a recreated view does not open it
 * again.
 */
package com.taltedex.customerchat.view.chatroom

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltedex.customerchat.R
import com.taltedex.customerchat.view.chatroom.adapter.ChatMessageAdapter
import com.taltedex.customerchat.view.chatroom.adapter.QuickReplyAdapter
import com.taltedex.customerchat.view.chatroom.adapter.QuickReplyClickListener
import com.taltedex.customerchat.view.chatroom.navigator.ImageSelectionNavigator
import com.taltedex.customerchat.view.chatroom.navigator.ImageSelectionNavigatorImpl
import com.taltedex.customerchat.view.chatroom.navigator.ImageSelectionType
import com.taltedex.customerchat.view.fullscreenimage.FullScreenImageFragment
import com.taltedex.customerchat.view.root.CustomerChatActivity
import com.taltedex.customerchat.view.root.IOnBackPressed
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Collections
import java.util.WeakHashMap

/** The chat room of the customer chat: its messages, the quick replies, the message box and the photo button. */
class ChatFragment : Fragment(R.layout.customer_chat_fragment_chat), IOnBackPressed, QuickReplyClickListener {

    /**
     * The view model outlives configuration changes, so a rotated fragment gets the same instance
     * with its chat already open.
     */
    private val viewModel: ChatViewModel by viewModel()
    private val imageSelectionNavigator: ImageSelectionNavigator by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val input = view.findViewById<EditText>(R.id.customer_chat_input)
        val send = view.findViewById<View>(R.id.customer_chat_send)
        val status = view.findViewById<TextView>(R.id.customer_chat_status)
        // Tapping a message's image shows it full screen under FullScreenImageFragment.tag, the
        // tag onBackPressed looks for.
        val messages = ChatMessageAdapter { url -> FullScreenImageFragment.newInstance(url).show(parentFragmentManager, FullScreenImageFragment.tag) }
        view.findViewById<RecyclerView>(R.id.customer_chat_messages).apply {
            // stackFromEnd keeps the newest messages at the bottom, next to the input.
            layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
            adapter = messages
        }
        val quickReplies = view.findViewById<RecyclerView>(R.id.customer_chat_quick_replies).apply {
            layoutManager = LinearLayoutManager(context)
        }
        view.findViewById<View>(R.id.customer_chat_image).apply {
            // If the arguments lack the flag, getBoolean gives false and the photo button stays
            // hidden.
            visibility = if (args.getBoolean(CustomerChatActivity.EXTRA_ENABLE_IMAGES)) View.VISIBLE else View.GONE
            setOnClickListener {
                // Each tap makes a new camera file and uri before the chooser opens, so a new
                // photo never overwrites an earlier one.
                imageSelectionNavigator.openActivity(this@ChatFragment, ImageSelectionType.CHOOSER(ImageSelectionType.CAMERA(viewModel.newCameraImageUri())))
            }
        }
        send.setOnClickListener {
            // The text is read before the box is cleared. The view model drops blank text and
            // trims the rest.
            viewModel.send(input.text.toString())
            input.text.clear()
        }

        viewModel.messages.observe(viewLifecycleOwner) { list ->
            messages.messages = list
            // The list is sorted oldest first, so the last position is the newest message. An
            // empty list is skipped because size - 1 would be -1.
            if (list.isNotEmpty()) view.findViewById<RecyclerView>(R.id.customer_chat_messages).scrollToPosition(list.size - 1)
        }
        // A new adapter is built each time the list changes; an empty list leaves the row empty.
        viewModel.quickReplies.observe(viewLifecycleOwner) { quickReplies.adapter = QuickReplyAdapter(it, this) }
        viewModel.canSend.observe(viewLifecycleOwner) { input.isEnabled = it; send.isEnabled = it }
        viewModel.status.observe(viewLifecycleOwner) { text -> status.showText(text) }
        // Both observers write to the same status view. Going offline shows the offline text;
        // coming back online restores the room's current status, or hides the view when that
        // status is null.
        viewModel.connectivityMonitor.observe(viewLifecycleOwner) { online ->
            status.showText(if (online) viewModel.status.value else R.string.customer_chat_offline)
        }

        // add runs first, so the view model is always recorded. Rotation: the view model is
        // already in the set and the state is saved, so the chat is not reopened. After a process
        // restart: a new view model is missing from the set, so the chat opens even though saved
        // state exists.
        if (openedViewModels.add(viewModel) || savedInstanceState == null) {
            // A missing user id or channel id is passed as an empty string; name, token and quick
            // replies may be null.
            viewModel.openChat(
                args.getString(CustomerChatActivity.EXTRA_USER_ID).orEmpty(),
                args.getString(CustomerChatActivity.EXTRA_USER_NAME),
                args.getString(CustomerChatActivity.EXTRA_TOKEN),
                args.getString(CustomerChatActivity.EXTRA_CHANNEL_ID).orEmpty(),
                args.getStringArrayList(CustomerChatActivity.EXTRA_QUICK_REPLIES)
            )
        }
    }

    /**
     * Null hides the view; otherwise the string resource is shown.
     */
    private fun TextView.showText(text: Int?) {
        visibility = if (text == null) View.GONE else View.VISIBLE
        text?.let(::setText)
    }

    /**
     * A quick reply goes through the same send path as typed text, which also clears the quick
     * replies.
     */
    override fun onQuickReplyClick(quickReply: String) = viewModel.send(quickReply)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The range check treats every request code from the camera code up to the manual selector
        // code as an image request. A cancelled picker (not RESULT_OK) sends nothing.
        val isImageRequest = requestCode in ImageSelectionNavigatorImpl.OPEN_CAMERA_REQUEST_CODE..ImageSelectionNavigatorImpl.OPEN_MANUAL_SELECTOR_REQUEST_CODE
        if (isImageRequest && resultCode == android.app.Activity.RESULT_OK) viewModel.onImagePicked(data)
    }

    /** A full-screen image open on top of the room is closed first; otherwise the back press leaves the chat. */
    override fun onBackPressed(): Boolean {
        // Returns false when no full-screen image is showing, so the activity handles the back
        // press itself.
        val image = parentFragmentManager.findFragmentByTag(FullScreenImageFragment.tag) as? FullScreenImageFragment ?: return false
        image.dismiss()
        return true
    }

    companion object {
        /** View models whose chat was opened in this process; a view model created after the process restarts is absent. */
        private val openedViewModels: MutableSet<ChatViewModel> = Collections.newSetFromMap(WeakHashMap())

        /**
         * The bundle must not be null: onViewCreated reads it with requireArguments, which throws
         * when there are no arguments.
         */
        fun newInstance(arguments: Bundle?) = ChatFragment().apply { this.arguments = arguments }
    }
}
