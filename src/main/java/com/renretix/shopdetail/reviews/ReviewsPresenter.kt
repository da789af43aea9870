/*
 * Loads a shop's reviews page by page and pushes each result to the attached view. init stores the
 * shop and rating data, records a tracking event and subscribes to the RxBus. start attaches the
 * view and creates the adapter, and invokeGetReviews queues a request whose success callback feeds
 * processReviews. The loading and moreItemsLeft flags stop loadMore from starting a request while
 * one is pending or after paging has ended. dropView detaches the view, clears the scheduled tasks
 * and disposes the bus subscription.
 */
package com.renretix.shopdetail.reviews

import com.renretix.baseui.deprecated.presenter.BasePresenter
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.core.inject
import com.renretix.di.java.PeyaKoinJavaComponent
import com.renretix.funwithflags.Features
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.models.Session
import com.renretix.models.models.shopping.Review
import com.renretix.models.results.GetReviewsByRestaurantIDResult
import com.renretix.presenters.BaseErrorCallback
import com.renretix.reviewtracking.ReviewContextWrapper
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.services.core.RxBus
import com.renretix.services.core.connection.ConnectionCallbackWrapper
import com.renretix.services.core.connection.ConnectionError
import com.renretix.services.core.connection.ConnectionManagerProvider
import com.renretix.shopdetail.RatingShopData
import com.renretix.shopdetail.api.ReviewsConnectionManager
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class ReviewsPresenter(session: Session,
                       taskScheduler: TaskScheduler,
                       private val reviewContextWrapper: ReviewContextWrapper) : BasePresenter(session, taskScheduler), ReviewsContract.Presenter,
    BaseErrorCallback, PeyaKoinComponent {
    private var view: ReviewsContract.View? = null
    private val managerProvider: ConnectionManagerProvider by PeyaKoinJavaComponent.inject(ConnectionManagerProvider::class.java)
    private var moreItemsLeft: Boolean = true
    private var loading: Boolean = false
    /**
     * Grows by max after each non-empty page (0, 10, 20, ...) and is sent with every request;
     * processReviews also uses it to tell whether any page has arrived yet.
     */
    private var index: Int = 0
    private val max: Int = 10
    private val minLength: Int = 1
    private var hasNoComments: Boolean = false
    private val connectionManager: ReviewsConnectionManager
    private val fwfExecutor: FwfExecutor by inject()
    private var shopId: Long = -1

    lateinit var ratingShop: RatingShopData

    private var rxBusSubscription: Disposable? = null

    init {
        connectionManager = managerProvider.reviewsConnectionManager
    }

    override fun invokeGetReviews(shopId: Long) {
        // Cleared again in every callback branch and in processUnavailableError, so a failed
        // request does not block later loadMore calls.
        loading = true
        val connectionCallback = object : ConnectionCallbackWrapper<GetReviewsByRestaurantIDResult>(this) {
            override fun serviceDidFail(error: ConnectionError) {
                loading = false
                view?.showErrorDialog()
            }

            override fun serviceDidSuccess(result: GetReviewsByRestaurantIDResult) {
                processReviews(result)
            }
        }
        // The returned task is added to taskScheduler, which dropView clears.
        taskScheduler.add(connectionManager.getReviews(shopId, this.max, index, minLength, connectionCallback))
    }

    /**
     * Example with max 10: a page of 10 turns the footer on and moves index to 10; a page of 4
     * turns it off and moves index to 20; a later empty page ends paging. With index 0, a null
     * list, or an empty one while validReviewsCount is not above zero, shows the placeholder
     * instead.
     */
    private fun processReviews(result: GetReviewsByRestaurantIDResult) {
        if (result.reviews != null && result.reviews.isNotEmpty()) {
            // A full page means more reviews may follow
            view?.setAdapter(result.reviews, result.reviews.size >= this.max)
            index += this.max
            loading = false
        } else if (result.reviews != null && result.reviews.isEmpty() && ratingShop.validReviewsCount > 0) {
            view?.setAdapter(result.reviews, false)
            moreItemsLeft = false
            loading = false
        } else {
            if (index == 0) {
                view?.hideComments()
                hasNoComments = true
            } else {
                view?.setAdapter(result.reviews ?: arrayListOf(), false)
                moreItemsLeft = false
            }
            loading = false
        }
    }

    override fun loadMore() {
        // Reached from the scroll listener and from bus Review events; both are ignored while a
        // request is pending or once no more items are left.
        if (!loading && moreItemsLeft) {
            loading = true
            invokeGetReviews(shopId)
        }
    }

    override fun dropView() {
        view = null
        taskScheduler.clear()
        unsucribeRxBus()
    }

    override fun init(shopId: Long, ratingShop: RatingShopData?) {
        this.shopId = shopId
        this.ratingShop = ratingShop!!
        trackReviewLoaded(shopId)

        subscribeRxBus()
    }

    // A review posted on the bus triggers loading the next page
    private fun subscribeRxBus() {
        // The subscription is kept so that unsucribeRxBus can dispose of it in dropView.
        rxBusSubscription = RxBus.getInstance().toObserverable()
            .subscribe(object : Consumer<Any> {
                @Throws(Exception::class)
                override fun accept(event: Any) {
                    if (event is Review)
                        loadMore()
                }
            })
    }

    private fun unsucribeRxBus() {
        if (rxBusSubscription != null)
            rxBusSubscription!!.dispose()
    }

    private fun trackReviewLoaded(shopId: Long) {
        reviewContextWrapper.trackReviewLoaded(shopId.toString())
    }

    override fun processUnavailableError() {
        // Clears loading so that a later loadMore can retry.
        loading = false
        view?.processUnavailableError()
    }

    /**
     * ratingShop is lateinit, so init must run first. The adapter is created inside the feature
     * lookup's callback, so the view has no adapter until that callback runs.
     */
    override fun start(view: ReviewsContract.View) {
        this.view = view
        fwfExecutor.getFeature(Features.SHOPDETAIL_PARTNER_RATING.value) {
            view.createAdapter(this.ratingShop)
        }
    }
}
