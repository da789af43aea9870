/*
 * Shows users as one-line rows from UsersListViewModel. Reaching the last row asks for the next
 * page, and a tap asks for a channel with that user. users keeps the latest list posted by the
 * view model. The adapter reads from users, and openChannel emissions start the chat screen. start
 * runs once per fragment, with the WrapperInfo from its arguments. close runs only when the
 * activity finishes.
 */
package com.renretix.chat.view.users.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renretix.chat.R
import com.renretix.chat.commons.Constants
import com.renretix.chat.data.model.domain.UserDomain
import com.renretix.chat.data.model.domain.WrapperInfo
import com.renretix.chat.view.chat.UserChatActivity
import com.renretix.chat.view.users.viewmodel.UsersListViewModel
import com.renretix.commons.util.extensions.observe
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** The chat's users by name; more are loaded at the end of the list, and a tap opens a chat with one. */
class UsersListFragment : Fragment() {

    /**
     * The view model is created on first use, which happens after the fragment is attached.
     */
    private val viewModel: UsersListViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<UsersListViewModel>() }
    /**
     * Replaced whole on each emission and read by the adapter by position.
     */
    private var users: List<UserDomain> = emptyList()

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = users.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val user = users[position]
            (holder.itemView as TextView).text = user.name.ifEmpty { user.id }
            holder.itemView.setOnClickListener { viewModel.onUserSelected(user) }
            // Binding the last row asks for the next page. For example, with 20 users, binding
            // position 19 calls loadMore. The view model drops the call while a page is loading or
            // there is no connection.
            if (position == users.size - 1) viewModel.loadMore()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_users_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rv_chat_users).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@UsersListFragment.adapter
        }
        // Observers are tied to the view's lifecycle, so they stop when the view is destroyed even
        // if the fragment lives on.
        viewLifecycleOwner.observe(viewModel.users) {
            users = it
            // The list is replaced, not diffed, so the adapter is told that everything changed.
            adapter.notifyDataSetChanged()
        }
        viewLifecycleOwner.observe(viewModel.openChannel) { UserChatActivity.newInstance(requireContext(), it) }
        // After re-creation the view model already holds its connection and pages, so start is not
        // called again.
        if (savedInstanceState == null) {
            requireArguments().getParcelable<WrapperInfo>(Constants.WRAPPER_INFO)?.let { viewModel.start(it) }
        }
    }

    override fun onDestroy() {
        // A configuration change destroys the fragment without finishing the activity. Only
        // leaving the screen disconnects the user.
        if (activity?.isFinishing == true) viewModel.close()
        super.onDestroy()
    }

    companion object {
        fun newInstance(wrapperInfo: WrapperInfo) = UsersListFragment().apply {
            arguments = Bundle().apply { putParcelable(Constants.WRAPPER_INFO, wrapperInfo) }
        }
    }
}
