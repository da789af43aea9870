package com.renretix.checkout.view.customviews

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renretix.baseui.deprecated.pager.IComponent
import com.renretix.checkout.view.extensions.OnMenuClicked
import com.renretix.checkout.view.extensions.OnRestaurantListItemClicked
import kotlin.jvm.JvmField

/**
 * Holder of cards with all restaurant information.
 */
class ParentInfoCardViewHolder : RecyclerView.ViewHolder, View.OnClickListener {

    @JvmField
    var restaurantContent: IComponent? = null
    var restaurantHeader: IComponent? = null
    var restaurantFooter: IComponent? = null
    private var listener: OnRestaurantListItemClicked? = null

    /**
     * Create holder to parent recycler view.
     *
     * @param itemView Needed by super.
     * @param restaurantHeader IComponent instance.
     */
    constructor(itemView: View?, restaurantHeader: IComponent?) : super(itemView!!) {
        this.restaurantHeader = restaurantHeader
        // These two !! operators throw NullPointerException when itemView or restaurantHeader is
        // null, even though both parameters are declared nullable.
        restaurantHeader!!.initializeComponents(itemView!!)
    }

    /**
     * Create holder to parent recycler view.
     *
     * @param itemView           Needed by super.
     * @param restaurantContent  IComponent instance.
     * @param b                  OnMenuClicked instance.
     */
    constructor(itemView: View, restaurantContent: IComponent, b: OnMenuClicked?) : super(itemView) {
        this.restaurantContent = restaurantContent
        this.restaurantContent?.initializeComponents(itemView)
        itemView.setOnClickListener {
            // Reports itemId, the adapter's stable id for this row, read when the click happens.
            // It is not the position.
            if (b != null) b.recyclerViewListClicked(itemId)
        }
    }

    /**
     * Create holder to parent recycler view.
     *
     * @param itemView           Needed by super.
     * @param restaurantContent  IComponent instance.
     * @param listener OnRestaurantListItemClicked instance.
     */
    constructor(itemView: View, restaurantContent: IComponent, listener: OnRestaurantListItemClicked?) : super(itemView) {
        this.restaurantContent = restaurantContent
        this.listener = listener
        restaurantContent.initializeComponents(itemView)
        itemView.apply {
            // The holder itself is the click listener and forwards clicks through onClick.
            setOnClickListener(this@ParentInfoCardViewHolder)
        }
    }

    /**
     * Fired when item is clicked and notify listener.
     *
     * @param view Clicked view.
     */
    override fun onClick(view: View) {
        // The adapter position is read at click time. It can be RecyclerView.NO_POSITION while a
        // removal is pending. "infocard" tags the source for the listener.
        listener?.onItemClicked(view, adapterPosition, "infocard")
    }
}
