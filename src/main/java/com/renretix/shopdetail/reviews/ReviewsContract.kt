/*
 * Pairs the reviews fragment with its presenter. View receives the adapter, pages of reviews, the
 * empty placeholder and errors, while Presenter takes the shop data, the first request and later
 * page loads.
 */
package com.renretix.shopdetail.reviews

import com.renretix.baseui.deprecated.presenter.PresenterContract
import com.renretix.baseui.deprecated.view.BaseView
import com.renretix.models.models.shopping.Review
import com.renretix.shopdetail.RatingShopData

interface ReviewsContract {

    interface View : BaseView {
        fun createAdapter(ratingShop: RatingShopData)
        fun hideComments()
        fun setAdapter(results: ArrayList<Review>, useFooter: Boolean)
        fun showErrorDialog()
    }

    interface Presenter : PresenterContract<View> {
        fun init(shopId: Long, ratingShop: RatingShopData?)
        fun invokeGetReviews(shopId: Long)
        fun loadMore()
    }
}
