package com.renretix.shopdetail

import androidx.lifecycle.Observer
import com.renretix.detail.entities.ui.header.HeaderRendererUiModel
import com.renretix.detail.views.component.header.orderstatus.TagDeliveryBy

internal class ShopDetailHeaderModelObserver(
   val activity: ShopDetailActivity,
   val headerRendererUIModel: HeaderRendererUiModel,
   val verticalText: String,
   val deliveryByTag: TagDeliveryBy?
) : Observer<HeaderRendererUiModel> {

    override fun onChanged(model: HeaderRendererUiModel) {
        val topHeaderViews = arrayListOf<TagDeliveryBy>()
        // deliveryByTag is optional; when it is null the header gets an empty list.
        deliveryByTag?.let { topHeaderViews.add(it) }
        val action = ShopDetailHeaderAction(parent = this, model = model)
        // Initialize first so the header observed below is derived from this model.
        activity.headerViewModel.initialize(model)
        // Each header model comes with a new observer of this class, so the earlier header's view
        // observer is removed from the activity here and each emission builds the header once.
        activity.headerViewModel.headerUiModel.removeObservers(activity)
        activity.headerViewModel.headerUiModel.observe(
            activity,
            ShopDetailHeaderViewObserver(this, action, topHeaderViews)
        )
    }
}
