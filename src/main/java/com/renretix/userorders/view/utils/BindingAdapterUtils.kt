package com.renretix.userorders.view.utils

import com.renretix.models.models.Session

/**
 * What the order rows' binding adapters read besides the order: the user's session and whether
 * repeating an order by courier is on. Each row sets them before it binds its order.
 */
object BindingAdapterUtils {

    private var session: Session? = null
    private var courierRepeatOrder: Boolean = false

    @JvmStatic
    fun setSession(session: Session) {
        this.session = session
    }

    @JvmStatic
    fun setCourierRepeatOrder(courierRepeatOrder: Boolean) {
        this.courierRepeatOrder = courierRepeatOrder
    }
}
