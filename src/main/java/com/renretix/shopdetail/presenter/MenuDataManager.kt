/*
 * Fetches the selected shop's menu sections one page at a time, and its branded sections in a
 * single unpaged call. getMenuData takes its offset and page size from a ShopMenuPagingManager
 * that it owns. After each successful page it adds the page size to localCount, moves to the next
 * page and sets totalItems. Calls run under a shared CompositeDisposable, and clear cancels them
 * and resets all paging state. A list put into menuSections is used up by the next getMenuData.
 */
package com.renretix.shopdetail.presenter

import com.renretix.models.models.shopping.shop.MenuSection
import com.renretix.models.results.GetMenuSectionsServiceResult
import com.renretix.models.shop.repository.ShopDataRepository
import com.renretix.models.shop.repository.selectedShop
import com.renretix.presenters.base.Task
import com.renretix.services.core.connection.ConnectionCallback
import com.renretix.services.core.connection.ConnectionError
import com.renretix.shopdetail.api.ShopMenuConnectionManager
import com.renretix.shopdetail.api.ShopMenuPagingManager
import io.reactivex.disposables.CompositeDisposable

/**
 * The selected shop's menu sections, a page at a time (the shelves, or the sections list when the
 * products are left out), and its branded sections. Each getMenuData asks for the next page; a
 * page shorter than the page size is the last one. Sections handed in through menuSections are
 * answered by the next getMenuData at once, without a call.
 */
class MenuDataManager(
    private val connectionManager: ShopMenuConnectionManager,
    private val shopDataRepository: ShopDataRepository
) {
    private val pagingManager = ShopMenuPagingManager()
    private val disposables = CompositeDisposable()
    /**
     * The total number of sections from successful server pages since the last clear. Sections
     * passed in through menuSections are not counted.
     */
    private var localCount = 0

    var menuSections: List<MenuSection> = emptyList()

    val currentPage: Int
        get() = pagingManager.currentPage

    val pageSize: Int
        get() = pagingManager.pageSize

    val isShowingFirstPage: Boolean
        get() = pagingManager.isShowingFirstPage

    val totalCountOnServer: Int
        get() = pagingManager.totalItems

    val totalLocalCount: Int
        get() = localCount

    fun hasMorePages(): Boolean = pagingManager.hasMorePages()

    fun getMenuData(excludeProducts: Boolean, brandedShelves: Boolean?, callback: Callback) {
        // Answers from the preset list and then empties it. It leaves the page number and
        // localCount alone and ignores both flags.
        if (menuSections.isNotEmpty()) {
            val result = GetMenuSectionsServiceResult().apply { menuSections.addAll(this@MenuDataManager.menuSections) }
            menuSections = emptyList()
            callback.onMenuSectionsSuccess(result)
            return
        }
        // With no selected shop, no request is sent and onDataManagerFail is reported.
        val shopId = shopDataRepository.selectedShop?.id ?: return callback.onDataManagerFail()
        disposables.add(
            connectionManager.getMenuSections(
                shopId, pagingManager.offset, pagingManager.pageSize, excludeProducts, brandedShelves == true,
                object : ConnectionCallback<GetMenuSectionsServiceResult> {
                    override fun serviceDidSuccess(result: GetMenuSectionsServiceResult) {
                        // Example with a page size of 20. A first page of 20 gives localCount 20
                        // and totalItems 21, which is one more than loaded because a further page
                        // may exist. A second page of 7 gives localCount 27 and totalItems 27.
                        val size = result.menuSections.size
                        localCount += size
                        pagingManager.incrementPageNumber()
                        pagingManager.totalItems = if (size < pagingManager.pageSize) localCount else localCount + 1
                        callback.onMenuSectionsSuccess(result)
                    }

                    // A failure leaves the page number and the counts alone, so the next call asks
                    // for the same offset again.
                    override fun serviceDidFail(connectionError: ConnectionError) {
                        callback.onMenuSectionsFailed()
                    }
                }
            )
        )
    }

    fun getBrandedData(callback: Callback) {
        // With no shop, this reports onBrandedSectionsFailed rather than onDataManagerFail.
        // Branded results do not change any paging state.
        val shopId = shopDataRepository.selectedShop?.id ?: return callback.onBrandedSectionsFailed()
        disposables.add(
            connectionManager.getBrandedSections(shopId, object : ConnectionCallback<GetMenuSectionsServiceResult> {
                override fun serviceDidSuccess(result: GetMenuSectionsServiceResult) {
                    callback.onBrandedSectionsSuccess(result)
                }

                override fun serviceDidFail(connectionError: ConnectionError) {
                    callback.onBrandedSectionsFailed()
                }
            })
        )
    }

    /**
     * Cancels the calls still running and starts over from the first page.
     */
    fun clear() {
        // clear, unlike dispose, leaves the CompositeDisposable usable for later calls. Cancelled
        // calls deliver no callbacks, and menuSections is not reset here.
        disposables.clear()
        pagingManager.resetPageNumber()
        pagingManager.totalItems = 0
        localCount = 0
    }

    interface Callback : Task.TaskCallback {
        fun onMenuSectionsSuccess(sectionsResult: GetMenuSectionsServiceResult)
        fun onMenuSectionsFailed()
        fun onBrandedSectionsSuccess(result: GetMenuSectionsServiceResult?)
        fun onBrandedSectionsFailed()
        fun onDataManagerFail()
    }
}
