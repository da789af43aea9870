package com.renretix.userorders.view.utils

import com.renretix.models.models.shopping.OrdersListData
import com.renretix.orderstatus.utils.enums.OrderState

/** The order is still on its way (pending or in progress), so its status can be followed. */
val OrdersListData.isTrackeable: Boolean
    get() = state == OrderState.PENDING.value || state == OrderState.IN_PROGRESS.value
