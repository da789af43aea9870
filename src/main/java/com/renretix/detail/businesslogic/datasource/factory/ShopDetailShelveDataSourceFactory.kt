package com.renretix.detail.businesslogic.datasource.factory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renretix.baseui.components.paging.datasource.BasePagedDataSource
import com.renretix.baseui.components.paging.datasource.BasePagedDataSourceFactory
import com.renretix.baseui.components.paging.model.NetworkState
import com.renretix.detail.businesslogic.repository.ShopDetailExtendedRepository
import com.renretix.detail.entities.tracking.TrackingData
import com.renretix.detail.entities.ui.ProductUiModel
import com.renretix.detail.entities.vo.ShopDetailShelveVo
import kotlinx.coroutines.CoroutineScope

/**
 * The products of a shelve, page after page, as the shelve's value object asks for them (its
 * section, category or search, its query and its sorting). A new query or sorting starts the list
 * again from the first page.
 */
class ShopDetailShelveDataSourceFactory(
    private val shelveVo: ShopDetailShelveVo,
    private val repository: ShopDetailExtendedRepository,
    private val scope: CoroutineScope
) : BasePagedDataSourceFactory<Int, ProductUiModel, ShopDetailShelveDataSource>() {

    override fun createDataSource() = ShopDetailShelveDataSource(shelveVo, repository)

    fun updateQuery(query: String) {
        shelveVo.query = query
        invalidate()
    }

    fun updateSort(sortingData: String) {
        shelveVo.sortingData = sortingData
        invalidate()
    }
}

/**
 * One run of a shelve's pages. The key of a page is its offset; the repository answers the next
 * offset, or -1 when there are no more pages.
 */
class ShopDetailShelveDataSource(
    private val shelveVo: ShopDetailShelveVo,
    private val repository: ShopDetailExtendedRepository
) : BasePagedDataSource<Int, ProductUiModel>() {

    /** What the list reports for tracking as it loads. */
    val trackingData: LiveData<TrackingData> = MutableLiveData()

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, ProductUiModel>) {
        initialLoading.postValue(NetworkState.LOADING)
        repository.executeSearch(shelveVo, FIRST_OFFSET, params.requestedLoadSize, { nextKey, products ->
            emptyFirstResult.postValue(products.isEmpty())
            initialLoading.postValue(NetworkState.LOADED)
            callback.onResult(products, null, nextKey.asPageKey())
        }, {
            initialLoading.postValue(NetworkState.error(null))
        })
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ProductUiModel>) {
        networkState.postValue(NetworkState.LOADING)
        repository.executeSearch(shelveVo, params.key, params.requestedLoadSize, { nextKey, products ->
            networkState.postValue(NetworkState.LOADED)
            callback.onResult(products, nextKey.asPageKey())
        }, {
            networkState.postValue(NetworkState.error(null))
        })
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ProductUiModel>) {
        // Pages are only appended.
    }

    private fun Int.asPageKey(): Int? = takeIf { it != END_OF_PAGE }

    private companion object {
        const val FIRST_OFFSET = 0
        const val END_OF_PAGE = -1
    }
}
