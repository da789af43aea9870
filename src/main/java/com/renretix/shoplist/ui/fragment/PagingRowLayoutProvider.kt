/*
 * Supplies the layout resource used for the shop list paging row.
 */
package com.renretix.shoplist.ui.fragment

import com.renretix.R

private object PagingRowLayoutProvider: ()-> Int {
    override fun invoke(): Int {
        return R.layout.row_shoplist_paging
    }
}
