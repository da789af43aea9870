/*
 * Shows the user's stamps in a pull-to-refresh list and sends the user either to one shop's detail
 * screen or to a shop list opened on the stamps channel. The view is wired first and the stamps
 * load starts right after. The view model then drives the screen through four observed streams:
 * loading, error, empty state and the list itself. A swipe reloads through the same view model
 * call. Each stream handler except the empty-state one turns off the swipe spinner, so a refresh
 * ends whichever way the load finishes.
 */
package com.renretix.stamps.view.fragments

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.baseui.views.BaseMVVMFragment
import com.renretix.baseui.views.PeyaButton
import com.renretix.commons.flows.shopping.ShopDetailFlows
import com.renretix.commons.util.extensions.observe
import com.renretix.models.models.Session
import com.renretix.stamps.R
import com.renretix.stamps.businesslogic.viewmodels.StampsViewModel
import com.renretix.stamps.databinding.StampsBinding
import com.renretix.stamps.view.adapter.StampsAdapter
import com.renretix.stamps.view.adapter.callback.StampItemClickListener
import com.renretix.stamps.view.uimodels.ItemStampUi
import com.renretix.stamps.view.uimodels.StampUi
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as its own row click listener and swipe listener, so the adapter and the SwipeRefreshLayout
 * call straight back into this fragment.
 */
class StampsFragment : BaseMVVMFragment<StampsBinding>(), StampItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private val stampsViewModel: StampsViewModel by viewModel()

    private val stampsAdapter: StampsAdapter by inject()

    private val session: Session by inject()

    private val navigationUtils: NavigationCommandI by inject()

    private val shopDetailFlows: ShopDetailFlows by inject()

    override fun getLayout(): Int {
        return R.layout.fragment_stamps
    }

    /**
     * setupViews has to run before getStamps so the adapter and listeners are in place when the
     * first results arrive.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        stampsViewModel.getStamps()
    }

    /**
     * Every lookup goes through requireView(), so this and the observer handlers below must only
     * run while the fragment has a view.
     */
    private fun setupViews() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener(this)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).itemAnimator = DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = stampsAdapter
        // Without this the adapter has no target for onItemClick.
        stampsAdapter.itemClickListener = this
        // The session flags are set before navigating, so the shop list opened next can read them;
        // the click does nothing if the fragment is detached from its activity.
        requireView().findViewById<PeyaButton>(R.id.goToShop).setOnClickListener {
            activity?.let {
                session.channelFromMyData.setHasToGoToChannelActivity(true)
                session.channelFromMyData.channelSlugName = STAMPS_SLUG_NAME
                navigationUtils.gotoShopListReload(it)
            }
        }
    }

    override fun initializeInjector() {
    }

    /**
     * The factory hands back the instance Koin already made, so the provider lookup resolves to
     * that same object and not to a new one.
     */
    override fun initViewModel() {
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <U : ViewModel> create(modelClass: Class<U>): U {
                return stampsViewModel as U
            }
        })[StampsViewModel::class.java]
        observe(stampsViewModel.loadingVisibility, this::onChangeViewState)
        observe(stampsViewModel.errorVisibility, this::onGetStampsError)
        observe(stampsViewModel.showEmptyView, this::onShowEmptyView)
        observe(stampsViewModel.stampsList, this::onGetStampsList)
    }

    /**
     * Any value other than View.VISIBLE, such as GONE or INVISIBLE, closes the progress dialog.
     */
    private fun onChangeViewState(visibilityState: Int) {
        if (visibilityState != View.VISIBLE) cancelProgressDialog() else showProgressDialog()
        cancelRefresh()
    }

    private fun onGetStampsError(serviceResult: BaseViewModel.ServiceResult?) {
        showConnectionErrorDialog()
        cancelRefresh()
    }

    /**
     * The list and the empty view are toggled in opposite directions, so exactly one of them is
     * visible.
     */
    private fun onShowEmptyView(show: Boolean) {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setVisible(!show)
        requireView().findViewById<LinearLayout>(R.id.contentEmptyView).setVisible(show)
    }

    /**
     * The list is replaced and redrawn in full with notifyDataSetChanged, so no per-item animation
     * runs.
     */
    private fun onGetStampsList(itemStampList: List<StampUi>) {
        stampsAdapter.apply {
            setList(itemStampList)
            notifyDataSetChanged()
        }
        cancelRefresh()
    }

    /**
     * Nothing happens if the fragment has no activity at the moment of the click.
     */
    override fun onItemClick(itemStampUi: ItemStampUi) {
        activity?.let { safeActivity ->
            shopDetailFlows.startShopDetail(safeActivity, itemStampUi.shopId, itemStampUi.businessType) { this }
        }
    }

    override fun onRefresh() {
        stampsViewModel.getStamps()
    }

    private fun cancelRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false
    }

    companion object {
        private const val STAMPS_SLUG_NAME = "sellos"

        fun newInstance(): StampsFragment {
            return StampsFragment()
        }
    }
}
