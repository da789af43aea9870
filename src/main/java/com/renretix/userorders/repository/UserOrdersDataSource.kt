package com.renretix.userorders.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.renretix.services.usermanager.update.OrdersInterface
import com.renretix.userorders.entities.UserOrder
import io.reactivex.disposables.CompositeDisposable

/**
 * The user's orders of one kind, a page at a time: each page is keyed by its offset; the next
 * page starts after the orders loaded so far, until the total the service tells is reached.
 */
class UserOrdersDataSource(
    private val compositeDisposable: CompositeDisposable,
    private val ordersInterface: OrdersInterface,
    private val countryId: Long,
    private val type: String
) : PageKeyedDataSource<Int, UserOrder>() {

    val state: MutableLiveData<State> = MutableLiveData()

    /** How many orders of this kind the user has, as the last page told. */
    var total: Int = 0
        private set

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, UserOrder>) {
        load(0, params.requestedLoadSize) { orders, next -> callback.onResult(orders, null, next) }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, UserOrder>) {
        load(params.key, params.requestedLoadSize) { orders, next -> callback.onResult(orders, next) }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, UserOrder>) {
    }

    private fun load(offset: Int, size: Int, onResult: (List<UserOrder>, Int?) -> Unit) {
        state.postValue(State.LOADING)
        compositeDisposable.add(ordersInterface.getOrders(countryId, type, offset, size).subscribe({ result ->
            total = result.total
            val orders = result.orders.orEmpty().map { UserOrder(ORDER_LIST, it) }
            val next = offset + orders.size
            state.postValue(State.DONE)
            onResult(orders, if (orders.isNotEmpty() && next < total) next else null)
        }, {
            state.postValue(State.ERROR)
        }))
    }

    companion object {
        const val ORDER_LIST = "order_list"
    }
}
