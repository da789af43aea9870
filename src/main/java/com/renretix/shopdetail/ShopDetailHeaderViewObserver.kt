/*
 * Renders each emitted header model: HeaderFactory builds it into the
 * restaurantDetailCoordinatorLayout with the shared action handler and the top header views, and
 * then the peyaLoader splash is cancelled.
 */
package com.renretix.shopdetail

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import com.renretix.R
import com.renretix.activities.helpers.helpers.PeyaLoaderSplash
import com.renretix.detail.entities.ui.header.BaseHeaderUiModel
import com.renretix.detail.views.component.header.HeaderFactory
import com.renretix.detail.views.component.header.orderstatus.TagDeliveryBy

internal class ShopDetailHeaderViewObserver(
    private val parent : ShopDetailHeaderModelObserver,
    private val action : ShopDetailHeaderAction,
    private val topHeaderViews : ArrayList<TagDeliveryBy>,
) : Observer<BaseHeaderUiModel> {

    override fun onChanged(headerUi: BaseHeaderUiModel) {
        HeaderFactory.factory(
            parent.activity.findViewById<CoordinatorLayout>(R.id.restaurantDetailCoordinatorLayout),
            headerUi,
            action,
            topHeaderViews
        )
        // Runs on every emission, and only after HeaderFactory.factory has returned.
        parent.activity.findViewById<PeyaLoaderSplash>(R.id.peyaLoader).cancelLoader()
    }
}
