/*
 * Shows the confirmed orders in a paged RecyclerView backed by a BaseOrdersViewModel. onCreate
 * sets the type before the base class runs. onViewCreated initializes the data source, then
 * initAdapter and initState subscribe to the view model's paged list and state LiveData, and
 * subscribeFragmentEvents routes navigation events to dialogs and screens. A navigation event with
 * code 39 repeats the adapter and state setup, replacing the adapter and the earlier observers.
 * The list observer shows either the orders or the empty layout, but the first emission only sets
 * isRealResult when it was false.
 */
package com.renretix.userorders.view.fragments

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.paging.PagedList

import com.renretix.R
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.home.extension.getCompatDrawable
import com.renretix.models.models.shopping.OrdersListData
import com.renretix.models.models.shopping.RepeatableOrder
import com.renretix.userorders.entities.UserOrder
import com.renretix.userorders.repository.State
import com.renretix.userorders.view.adapter.OrdersAdapter
import com.renretix.userorders.viewmodels.BaseOrdersViewModel

class FragmentOrdersConfirmed : BaseOrdersFragment() {

    private lateinit var adapter: OrdersAdapter
    private var ordersList: LiveData<PagedList<UserOrder>>? = null
    private var ordersState: LiveData<State>? = null

    private fun initAdapter() {
        // A new adapter is made on every call, so after a refresh the list is empty until the next
        // paged list is submitted.
        adapter = OrdersAdapter(this, ordersViewModel.session)
        ordersBinding.ordersRecyclerView.adapter = adapter
        // Drops the observer on the previously held LiveData before switching, so repeated calls
        // do not leave several observers feeding adapters.
        ordersList?.removeObservers(this)
        ordersList = ordersViewModel.userOrdersList
        ordersViewModel.userOrdersList!!.observe(this) { orders ->
            if (isRealResult) {
                if (orders.isNotEmpty()) {
                    // ordersDataSourceFactory must be non-null by now, or the !! throws.
                    ordersViewModel.userOrdersTrackingWrapper.trackLoaded(orders, ordersViewModel.ordersDataSourceFactory!!.ordersDataSource.total)
                    // Navigation code 33 carries whether the orders list is empty
                    ordersViewModel.navigation.postValue(NavigationEvent(33, false))
                    processShowList()
                    adapter.submitList(orders)
                    cancelProgressDialog()
                } else {
                    ordersViewModel.navigation.postValue(NavigationEvent(33, true))
                    processEmptyUI()
                    cancelProgressDialog()
                }
            } else {
                isRealResult = true
            }
        }
    }

    private fun initState() {
        // The observer below reads the lateinit adapter, so initAdapter must run before this or
        // the access throws.
        ordersState?.removeObservers(this)
        ordersState = ordersViewModel.state
        ordersState!!.observe(this) { state ->
            if (!ordersViewModel.listIsEmpty()) {
                // The footer state is pushed only while the list has items, and a null state
                // counts as DONE.
                adapter.setNetworkState(state ?: State.DONE)
            }
        }
    }

    private fun subscribeFragmentEvents() {
        // This is bound to viewLifecycleOwner, while the list and state observers use the fragment
        // itself. Each branch casts event.data to one type, and a payload of another type throws
        // ClassCastException.
        ordersViewModel.navigation.observe(viewLifecycleOwner) { event ->
            if (event.code == 39) {
                initSwipeRefresh()
            } else if (event.code == 2) {
                cancelProgressDialog()
                gotoRepeatOrderDetails(event.data as RepeatableOrder)
            } else if (event.code == 35) {
                cancelProgressDialog()
                openTimeAndCloseDialog(event.data as OrdersListData)
            } else if (event.code == 38) {
                cancelProgressDialog()
                openPositionDialog(event.data as RepeatableOrder)
            } else if (event.code == 4) {
                // Unlike the other branches, this one leaves the progress dialog open.
                ordersViewModel.navigationUtils.gotoRepeatOrderDetailsNotFound(activity, event.data as Long)
            }
        }
    }

    fun initSwipeRefresh() {
        initAdapter()
        initState()
    }

    override fun initViewModel() {
        // Throws unless both an activity and a view model are present, so ordersViewModel is set
        // whenever this returns.
        if (activity != null) {
            val viewModel = getViewModel(BaseOrdersViewModel::class.java, true)
            if (viewModel != null) {
                ordersViewModel = viewModel
                return
            }
        }
        throw Exception("Invalid Activity")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so it already holds CONFIRMED while the base class's onCreate
        // runs.
        type = "CONFIRMED"
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before initAdapter, which reads userOrdersList with !!.
        ordersViewModel.initDataSource()
        initAdapter()
        initState()
        subscribeFragmentEvents()
        // Fills the empty-state header and image of the shared orders layout with the
        // confirmed-orders text and drawable.
        requireView().findViewById<TextView>(R.id.textViewNoOrderHeaderFragment).text = getString(R.string.empty_confirmed_orders)
        requireView().findViewById<ImageView>(R.id.imageViewNoOrders).setImageDrawable(requireActivity().getCompatDrawable(R.drawable.ic_no_orders_confirmed))
    }

    override fun getLayout(): Int {
        return R.layout.orders_fragment
    }

    companion object {

        fun newInstance(): FragmentOrdersConfirmed {
            return FragmentOrdersConfirmed()
        }
    }
}
