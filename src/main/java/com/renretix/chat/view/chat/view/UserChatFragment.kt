/*
 * Binds the rider chat screen to UserChatViewModel. The send button and text watcher feed the view
 * model, and its messages, rider name, typing flag and chat state drive the list, title, status
 * line and input. The status line is shared: while not connected it shows the connection state,
 * and once connected it becomes the "rider typing" line, visible only while the rider types.
 * openChat runs only on first creation and closeChat only when the activity is finishing, so a
 * rotation keeps the connection.
 */
package com.renretix.chat.view.chat.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renretix.chat.R
import com.renretix.chat.commons.Constants
import com.renretix.chat.data.model.domain.WrapperInfo
import com.renretix.chat.view.chat.MessagesAdapter
import com.renretix.chat.view.chat.viewmodel.UserChatViewModel
import com.renretix.commons.util.extensions.observe
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The chat's screen: the rider's name (or that the rider is writing), the messages, and the box to
 * write and send a message.
 */
class UserChatFragment : Fragment() {

    /**
     * Lazy so the Koin lookup happens on first use, once the fragment is attached; NONE drops the
     * lazy's locking.
     */
    private val viewModel: UserChatViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<UserChatViewModel>() }
    private val adapter = MessagesAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_user_chat, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<TextView>(R.id.tv_chat_title)
        val status = view.findViewById<TextView>(R.id.tv_chat_status)
        val input = view.findViewById<EditText>(R.id.et_chat_message)
        val list = view.findViewById<RecyclerView>(R.id.rv_chat_messages)
        // stackFromEnd keeps a short conversation pinned to the bottom of the list.
        list.layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
        list.adapter = adapter

        view.findViewById<View>(R.id.btn_chat_send).setOnClickListener {
            // The view model ignores blank text, so pressing send on an empty box only clears it.
            viewModel.sendMessage(input.text.toString())
            input.text.clear()
        }
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Runs on every edit: typing is reported while the box holds any text and ended when
            // it empties, which includes the clear after sending.
            override fun afterTextChanged(s: Editable?) = viewModel.onTyping(!s.isNullOrEmpty())
        })

        viewLifecycleOwner.observe(viewModel.messages) {
            adapter.submit(it)
            // The view model keeps the list sorted oldest first, so the last index is the newest
            // message.
            if (it.isNotEmpty()) list.scrollToPosition(it.size - 1)
        }
        viewLifecycleOwner.observe(viewModel.riderName) { title.text = it }
        viewLifecycleOwner.observe(viewModel.riderTyping) { typing ->
            if (input.isEnabled) status.visibility = if (typing) View.VISIBLE else View.GONE
        }
        viewLifecycleOwner.observe(viewModel.chatState) { state ->
            val canWrite = state == UserChatViewModel.ChatState.CONNECTED
            input.isEnabled = canWrite
            if (!canWrite) {
                status.visibility = View.VISIBLE
                status.setText(
                    when (state) {
                        UserChatViewModel.ChatState.CONNECTING -> R.string.chat_connecting
                        UserChatViewModel.ChatState.FROZEN -> R.string.chat_disabled_message
                        else -> R.string.chat_connection_failed
                    }
                )
            } else {
                // The text is reset to the typing line and hidden; the riderTyping observer shows
                // it again when the rider types.
                status.setText(R.string.chat_rider_typing)
                status.visibility = View.GONE
            }
        }
        // Only on first creation, so a configuration change does not reconnect the view model.
        if (savedInstanceState == null) {
            requireArguments().getParcelable<WrapperInfo>(Constants.WRAPPER_INFO)?.let { viewModel.openChat(it) }
        }
    }

    override fun onDestroy() {
        // Only when the activity is finishing, not on a rotation, so the connection survives a
        // recreate.
        if (activity?.isFinishing == true) viewModel.closeChat()
        super.onDestroy()
    }

    companion object {
        fun newInstance(wrapperInfo: WrapperInfo) = UserChatFragment().apply {
            arguments = Bundle().apply { putParcelable(Constants.WRAPPER_INFO, wrapperInfo) }
        }
    }
}
