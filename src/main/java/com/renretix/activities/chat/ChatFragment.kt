package com.renretix.activities.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.renretix.R
import com.renretix.di.ext.getKoin
import com.renretix.helpcenter.businesslogic.managers.HelpCenterController

/**
 * The online help of one order inside the chat screen: the help center's page for the order, shown
 * in this fragment's own container. Its back from inside the page goes to the activity's back.
 */
class ChatFragment : Fragment() {

    private var chatActivityListener: ChatActivityListener? = null

    fun setChatActivityListener(listener: ChatActivityListener) {
        chatActivityListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.chat_fragment_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shown once; on a re-creation the child fragment manager restores the page itself.
        if (savedInstanceState == null) {
            getKoin().get<HelpCenterController>().showHelpCenterFragment(
                childFragmentManager,
                R.id.chat_fragment_container,
                arguments?.getLong(ORDER_ID) ?: 0L
            )
        }
    }

    companion object {
        private const val ORDER_ID = "order_id"

        @JvmStatic
        fun newInstance(orderId: Long?): ChatFragment = ChatFragment().apply {
            arguments = Bundle().apply { orderId?.let { putLong(ORDER_ID, it) } }
        }
    }
}
