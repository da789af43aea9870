package com.renretix.shoplist.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renretix.R
import com.renretix.baseui.components.tooltip.Tooltip
import com.renretix.home_bdui.view.fragments.HomeInteraction
import com.renretix.models.enums.OpenOrigin
import com.renretix.models.models.filter.shops.Vertical

/**
 * The shop list the launcher and a vertical's screen host: the launcher's own list ([isLauncher])
 * or the list of one vertical or chain, opened from a deep link or elsewhere ([origin]). The
 * hosting activity drives it through [HomeInteraction.Setup].
 */
class LauncherFragment : Fragment(), HomeInteraction.Setup {

    val isLauncher: Boolean
        get() = arguments?.getBoolean(ARG_IS_LAUNCHER) ?: false

    val vertical: Vertical?
        get() = arguments?.getSerializable(ARG_VERTICAL) as? Vertical

    val chain: String?
        get() = arguments?.getString(ARG_CHAIN)

    val deeplink: String?
        get() = arguments?.getString(ARG_DEEPLINK)

    val origin: OpenOrigin?
        get() = arguments?.getSerializable(ARG_ORIGIN) as? OpenOrigin

    private var swipeRefresh: SwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_launcher, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefresh = view.findViewById(R.id.launcher_swipe_refresh)
        recyclerView = view.findViewById(R.id.launcher_recycler)
    }

    override fun onDestroyView() {
        swipeRefresh = null
        recyclerView = null
        super.onDestroyView()
    }

    override fun isLoading(): Boolean = swipeRefresh?.isRefreshing ?: false

    override fun smoothScrollTop() {
        recyclerView?.smoothScrollToPosition(0)
    }

    override fun onBackPressed() {
        // The activity goes back itself right after telling the fragment.
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        swipeRefresh?.isEnabled = enabled
    }

    /**
     * Points at the verticals to tell the user about courier; [isKO] when the address has none.
     */
    fun createTooltipForCourier(activity: FragmentActivity, anchor: View, isKO: Boolean) {
        Tooltip(activity)
            .anchor(anchor, Tooltip.Position.BOTTOM)
            .content(if (isKO) R.string.launcher_courier_tooltip_ko else R.string.launcher_courier_tooltip)
            .show()
    }

    companion object {
        private const val ARG_IS_LAUNCHER = "is_launcher"
        private const val ARG_VERTICAL = "selected_vertical"
        private const val ARG_CHAIN = "chain_name"
        private const val ARG_DEEPLINK = "deeplink"
        private const val ARG_ORIGIN = "open_origin"

        @JvmStatic
        fun newInstance(
            isLauncher: Boolean,
            vertical: Vertical?,
            chain: String?,
            deeplink: String?,
            origin: OpenOrigin?
        ) = LauncherFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_IS_LAUNCHER, isLauncher)
                putSerializable(ARG_VERTICAL, vertical)
                putString(ARG_CHAIN, chain)
                putString(ARG_DEEPLINK, deeplink)
                putSerializable(ARG_ORIGIN, origin)
            }
        }
    }
}
