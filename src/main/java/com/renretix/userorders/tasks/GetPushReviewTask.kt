package com.renretix.userorders.tasks

import com.renretix.models.models.shopping.OrdersListData
import com.renretix.presenters.base.Task
import com.renretix.services.usermanager.update.OrdersInterface
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Loads the order a review reminder (push) names by its hash, and tells whether it is already
 * reviewed. An answer without the order, or a failed call, is a failure.
 */
class GetPushReviewTask(private val ordersInterface: OrdersInterface) :
    Task<GetPushReviewTask.RequestValues, GetPushReviewTaskCallback>() {

    override fun execute(requestValues: RequestValues, callback: GetPushReviewTaskCallback): Disposable {
        this.requestValues = requestValues
        this.callback = callback
        return ordersInterface.getOrderByHash(requestValues.orderHash)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                val order = result.order
                if (order == null) callback.onPushReviewFail() else callback.onPushReviewSuccess(ResponseValue(order))
            }, { callback.onPushReviewFail() })
    }

    class RequestValues(val orderHash: String) : Task.RequestValues()

    class ResponseValue(val order: OrdersListData) : Task.ResponseValue() {
        val isAlreadyReviewed: Boolean get() = order.review != null
    }
}
