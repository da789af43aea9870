/*
 * Shows the pending orders as a paged list, driven by the shared ordersViewModel. When the view is
 * created, the fragment prepares the data source, then attaches the adapter and list observer, the
 * state observer, the navigation observer and push handling. The list observer posts code 37 on
 * the view model's navigation to report whether the list is empty. Events on that same navigation
 * stream trigger refresh, review and shop navigation.
 */
package com.renretix.userorders.view.fragments

import android.os.Bundle
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.PagedList

import com.renretix.R
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.models.models.shopping.OrdersListData
import com.renretix.userorders.entities.UserOrder
import com.renretix.userorders.repository.State
import com.renretix.userorders.view.activities.OrdersActivity
import com.renretix.userorders.view.adapter.OrdersAdapter
import com.renretix.userorders.viewmodels.BaseOrdersViewModel

class FragmentOrdersPending : BaseOrdersFragment() {
    companion object {
        fun newInstance(): FragmentOrdersPending {
            return FragmentOrdersPending()
        }
    }

    /**
     * Replaced on every initAdapter call; initState's observer reads it, so initAdapter must run
     * first.
     */
    private lateinit var adapter: OrdersAdapter
    private var ordersList: LiveData<PagedList<UserOrder>>? = null
    private var ordersState: LiveData<State>? = null

    private fun initAdapter() {
        adapter = OrdersAdapter(this, ordersViewModel.session)
        ordersBinding.ordersRecyclerView.adapter = adapter

        // Detaches observers from the previously held list, so a refresh does not leave an older
        // list still feeding this fragment.
        ordersList?.removeObservers(this)
        ordersList = ordersViewModel.userOrdersList
        ordersViewModel.userOrdersList!!.observe(this, object : Observer<PagedList<UserOrder>?> {
            override fun onChanged(list: PagedList<UserOrder>?) {
                // While isRealResult is false, an emission only sets it true and is neither shown
                // nor tracked. Later emissions reach the branches below.
                if (isRealResult) {
                    if (list!!.size > 0) {
                        // Tracking receives the loaded page together with the data source's total.
                        ordersViewModel.userOrdersTrackingWrapper.trackLoaded(list, ordersViewModel.ordersDataSourceFactory!!.ordersDataSource.total)
                        ordersViewModel.navigation.postValue(NavigationEvent(37, false))
                        processShowList()
                        adapter.submitList(list)
                        cancelProgressDialog()
                    } else {
                        ordersViewModel.navigation.postValue(NavigationEvent(37, true))
                        processEmptyUI()
                        cancelProgressDialog()
                    }
                } else {
                    isRealResult = true
                }
            }

        })
    }

    private fun initState() {
        ordersState?.removeObservers(this)
        ordersState = ordersViewModel.state
        // Attached after the previous state LiveData's observers are removed, mirroring the list
        // handling.
        ordersState!!.observe(this, object : Observer<State?> {
            override fun onChanged(state: State?) {
                // Network state is forwarded only when the list has items. A null state is passed
                // on as State.DONE.
                if (!ordersViewModel.listIsEmpty()) adapter.setNetworkState(state ?: State.DONE)
            }
        })
    }

    private fun subscribeFragmentEvents() {
        // Bound to viewLifecycleOwner, unlike the list and state observers, which are bound to the
        // fragment itself.
        ordersViewModel.navigation.observe(viewLifecycleOwner, object : Observer<NavigationEvent<*>> {
            override fun onChanged(event: NavigationEvent<*>) {
                if (event.code == 36)
                    // Code 36 reruns initAdapter and initState, which builds a new adapter and
                    // replaces the previous observers each time.
                    initSwipeRefresh()
                else if (event.code == 10) {
                    val orderListData = event.data as OrdersListData
                    goToSeeReview(orderListData)
                } else if (event.code == 12) {
                    val orderListData = event.data as OrdersListData
                    gotoSendReview(orderListData, (activity as OrdersActivity).isPush, PUSH_CHANNEL)
                } else if (event.code == 13) {
                    onDisabledReviewClick()
                } else if (event.code == 11) {
                    ordersViewModel.navigationUtils.gotoShopList(activity)
                } else if (event.code == 40) {
                    refreshInfo()
                }
            }
        })
    }

    fun initSwipeRefresh() {
        initAdapter()
        initState()
    }

    override fun initViewModel() {
        // Throws if the fragment has no activity or no view model is returned.
        if (activity != null) {
            val viewModel = getViewModel(BaseOrdersViewModel::class.java, true)
            if (viewModel != null)
                this.ordersViewModel = viewModel
            else throw Exception("Invalid Activity")
        } else throw Exception("Invalid Activity")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the value is already in place when the base onCreate runs.
        type = "PENDING"
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the adapter and state observers are attached.
        ordersViewModel.initDataSource()
        initAdapter()
        initState()
        subscribeFragmentEvents()
        // Casts the host to OrdersActivity to read its push flag.
        ordersViewModel.processPush((activity as OrdersActivity).isPush)
    }

    override fun getLayout(): Int {
        return R.layout.orders_fragment
    }
}
