package com.renretix.shoplist.ui.vo

import com.renretix.baseui.deprecated.pager.PagedViewModel
import com.renretix.models.models.shopping.Shop

/**
 * A partner shop of a swimlane's detail list, and whether the user is logged in (then its
 * favourite heart shows).
 */
class PartnersViewModel(val shop: Shop, val isUserLogged: Boolean) : PagedViewModel() {

    override fun getViewType(): Int = VIEW_TYPE

    companion object {
        const val VIEW_TYPE = 1
    }
}
