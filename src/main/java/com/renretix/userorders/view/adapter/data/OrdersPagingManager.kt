package com.renretix.userorders.view.adapter.data

/**
 * The orders list's paging: how many orders a page holds, and the page reached, which a reload
 * starts again from the first.
 */
class OrdersPagingManager {

    val pageSize: Int = PAGE_SIZE

    var pageNumber: Int = 0
        private set

    fun resetPageNumber() {
        pageNumber = 0
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
