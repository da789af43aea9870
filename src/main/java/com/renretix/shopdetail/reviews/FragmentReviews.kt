/*
 * Displays a shop's reviews in a vertical RecyclerView and hands paging to a ReviewsPresenter.
 * newInstance puts the shop id, rating data and unified-rating flag into the arguments.
 * onCreateView builds the layout manager, and onActivityCreated wires the list and scroll listener
 * before readArguments starts the presenter. The presenter then calls createAdapter, calls
 * setAdapter for each page, and calls hideComments when there is nothing to show. On destroy, the
 * replaceable callbackForShopDetail runs before the status bar text is set dark.
 */
package com.renretix.shopdetail.reviews

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.baseui.components.recyclerview.EndlessRecyclerViewScrollListener
import com.renretix.baseui.deprecated.view.BaseMVPFragment
import com.renretix.baseui.utils.KeyboardUtils
import com.renretix.baseui.utils.ui.StatusBarUtil
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.di.ext.inject
import com.renretix.extensions.ContextUtils
import com.renretix.listadapters.CommentsListAdapter
import com.renretix.models.models.shopping.Review
import com.renretix.shopdetail.RatingShopData
import com.renretix.utils.imageloader.ImageLoader

class FragmentReviews : BaseMVPFragment(), ReviewsContract.View {

    /**
     * Created only in createAdapter, so until then the calls on it in setAdapter are skipped.
     */
    private var commentsArrayAdapter: CommentsListAdapter? = null
    /**
     * Built in onCreateView, so it exists when onActivityCreated attaches it to the list and to
     * the endless scroll listener.
     */
    private var mLayoutManager: LinearLayoutManager? = null
    private val reviewsPresenter: ReviewsPresenter by inject()

    private val imageLoader: ImageLoader by inject()
    /**
     * Read from the arguments before the presenter starts, because createAdapter passes it to the
     * adapter and can run during start.
     */
    private var unifiedRatingIsEnabled: Boolean = false

    override fun initializeInjector() {
        activity?.let {
            ContextUtils.getUiComponent(it)?.inject(this)
        }
    }

    /**
     * Order matters: init stores the rating data that start reads when it creates the adapter, and
     * start attaches this view before invokeGetReviews, so the first page's callback has a view to
     * update.
     */
    private fun readArguments() {
        val shopId = arguments?.getLong(ARG_SHOP_ID).toNotNullable()
        val ratingShop = arguments?.getParcelable<RatingShopData>(ARG_RATING_SHOP)
        unifiedRatingIsEnabled = arguments?.getBoolean(ARG_UNIFIED_RATING_ENABLED).toNotNullable()
        reviewsPresenter.let {
            it.init(shopId, ratingShop)
            it.start(this)
            it.invokeGetReviews(shopId)
        }
    }

    /**
     * The adapter starts with an empty list, and rows arrive later through setAdapter.
     */
    override fun createAdapter(ratingShop: RatingShopData) {
        commentsArrayAdapter = CommentsListAdapter(context, imageLoader, ArrayList(), ratingShop, unifiedRatingIsEnabled)

        requireView().findViewById<RecyclerView>(R.id.listViewFragmentComments)
            ?.adapter = commentsArrayAdapter
    }

    /**
     * Runs after onCreateView, so requireView and mLayoutManager are both available. Nested
     * scrolling is turned off for the list. The scroll listener asks the presenter for the next
     * page, and the presenter ignores that while a request is pending or after paging has stopped.
     */
    @SuppressLint("NewApi")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.listViewFragmentComments)?.setLayoutManager(mLayoutManager)
        requireView().findViewById<RecyclerView>(R.id.listViewFragmentComments)?.setNestedScrollingEnabled(false)
        requireView().findViewById<RecyclerView>(R.id.listViewFragmentComments)?.overScrollMode = View.OVER_SCROLL_NEVER
        val scrollListener = object : EndlessRecyclerViewScrollListener(mLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                reviewsPresenter?.loadMore()
            }
        }
        requireView().findViewById<RecyclerView>(R.id.listViewFragmentComments)?.addOnScrollListener(scrollListener)

        readArguments()
        KeyboardUtils.forceCloseKeyboard(context, ContextUtils.getWindowDecor(context).applicationWindowToken)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_comments, container, false)
        mLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        return view
    }

    override fun getPresenter(): ReviewsContract.Presenter? {
        return reviewsPresenter
    }

    // Shows the "no opinions yet" placeholder
    override fun hideComments() {
        val linearLayout = requireView().findViewById<LinearLayout>(R.id.linearLayoutFragmentCommentsNoOpinionsYet)
        linearLayout?.visibility = View.VISIBLE
    }

    /**
     * useFooter is true only when the presenter received a full page, so more rows may follow.
     */
    override fun setAdapter(results: ArrayList<Review>, useFooter: Boolean) {
        commentsArrayAdapter?.useFooter(useFooter)
        commentsArrayAdapter?.setData(results)
        commentsArrayAdapter?.notifyDataSetChanged()
        requireView().findViewById<RecyclerView>(R.id.listViewFragmentComments)?.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Closes the keyboard each time this fragment becomes the visible one.
        if (menuVisible) KeyboardUtils.closeKeyboard(context)
    }

    override fun onDestroy() {
        // Runs the assigned callback before the parent's teardown; the default callback does
        // nothing.
        callbackForShopDetail()
        StatusBarUtil.setStatusBarDarkTextColor(activity)
        super.onDestroy()
    }

    /**
     * Public so the code that creates the fragment can be told when it is destroyed.
     */
    var callbackForShopDetail: () -> Unit = {}

    companion object {

        private const val ARG_SHOP_ID: String = "arg_shop_id"
        private const val ARG_RATING_SHOP: String = "arg_rating_shop"
        private const val ARG_UNIFIED_RATING_ENABLED: String = "arg_unified_rating_enabled"

        /**
         * Puts all three values into the fragment's arguments, which readArguments reads back in
         * onActivityCreated.
         */
        fun newInstance(shopId: Long, ratingShop: RatingShopData, unifiedRatingIsEnabled: Boolean): FragmentReviews {
            val fragment = FragmentReviews()
            val arguments = Bundle().apply {
                putLong(ARG_SHOP_ID, shopId)
                putParcelable(ARG_RATING_SHOP, ratingShop)
                putBoolean(ARG_UNIFIED_RATING_ENABLED, unifiedRatingIsEnabled)
            }
            fragment.arguments = arguments
            return fragment
        }
    }
}
