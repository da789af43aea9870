package com.renretix.shopdetail.presenter

import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Mutable property reference to [ShopDetailPresenter.rxBusSubscription].
 */
internal class RxBusSubscriptionReference protected constructor() : MutablePropertyReference0Impl(null, null, null, null, 0) {
    override fun get() = (receiver as ShopDetailPresenter).rxBusSubscription

    /**
     * The presenter's subscription is lateinit and can't be cleared: a null value throws
     * NullPointerException, a non-Disposable value ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as ShopDetailPresenter).rxBusSubscription = value as Disposable
    }
}
