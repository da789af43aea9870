package com.renretix.shopdetail.presenter

import com.renretix.detail.businesslogic.service.ProductService
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.servicecore.internal.core.ApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Loads one product of a shop by its id for the legacy presenters (the menu, the cart, the product
 * detail), answering on the main thread; clear cancels the calls still running.
 */
class ProductDataManager(private val apiClient: ApiClient) {

    private val disposables = CompositeDisposable()

    fun getProductByIdData(shopId: Long, productId: Long, callback: Callback) {
        val service = try {
            apiClient.create(ProductService::class, ProductService::getProduct)
        } catch (e: Exception) {
            callback.onDataManagerFail()
            return
        }
        disposables.add(
            service.getProduct(productId, shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ product -> callback.onGetProductByIdSuccess(product) }, { callback.onGetProductByIdFailed() })
        )
    }

    fun clear() {
        disposables.clear()
    }

    interface Callback {
        fun onGetProductByIdSuccess(result: MenuProduct)
        fun onGetProductByIdFailed()
        fun onDataManagerFail()
    }
}
