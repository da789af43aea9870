package com.renretix.userorders.repository

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.renretix.services.usermanager.update.OrdersInterface
import com.renretix.userorders.entities.UserOrder
import io.reactivex.disposables.CompositeDisposable

/**
 * Makes the orders list's data source; each one made is the current one and is told to
 * ordersDataSourceLiveData, whose state the list shows.
 */
class UserOrdersDataSourceFactory(
    private val compositeDisposable: CompositeDisposable,
    private val ordersInterface: OrdersInterface,
    private val countryId: Long,
    private val type: String
) : DataSource.Factory<Int, UserOrder>() {

    val ordersDataSourceLiveData = MutableLiveData<UserOrdersDataSource>()

    lateinit var ordersDataSource: UserOrdersDataSource
        private set

    override fun create(): DataSource<Int, UserOrder> {
        ordersDataSource = UserOrdersDataSource(compositeDisposable, ordersInterface, countryId, type)
        ordersDataSourceLiveData.postValue(ordersDataSource)
        return ordersDataSource
    }
}
