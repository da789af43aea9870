package com.renretix.shoplist.ui.activity

/**
 * Paging row layout comes from com.renretix.R, not the shoplist R.
 */
internal object PagingRowLayoutProvider : Function0<Int> {
    override operator fun invoke(): Int = com.renretix.R.layout.row_shoplist_paging
}
