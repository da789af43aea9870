/*
 * Pages a shop menu's categories for a paging list. The factory builds a new SecondLayerDataSource
 * on demand, and each one shares the same value object, repository and first-page failure
 * callback. Every load turns the value object into a network request with the page's offset and
 * size. It then maps the answer to UI models using the menu and shop ids and works out the next
 * offset. The first load reports through initialLoading and emptyFirstResult, and later loads
 * report through networkState.
 */
package com.renretix.detail.businesslogic.datasource.factory

import com.renretix.baseui.components.paging.datasource.BasePagedDataSource
import com.renretix.baseui.components.paging.datasource.BasePagedDataSourceFactory
import com.renretix.baseui.components.paging.model.NetworkState
import com.renretix.detail.businesslogic.extensions.asNetworkModel
import com.renretix.detail.businesslogic.extensions.asUiModel
import com.renretix.detail.businesslogic.repository.SecondLayerRepository
import com.renretix.detail.entities.ui.BaseCategoryUiModel
import com.renretix.detail.entities.vo.SecondLayerVo

/**
 * The categories of a shop's menu, page after page; [onFirstPageFailed] is told when the first
 * page can't be loaded.
 */
class SecondLayerDataSourceFactory(
    private val secondLayerVo: SecondLayerVo,
    private val repository: SecondLayerRepository,
    private val onFirstPageFailed: () -> Unit
) : BasePagedDataSourceFactory<Int, BaseCategoryUiModel, SecondLayerDataSource>() {

    /**
     * A new source is made for each request, because a paging data source is not reused once it
     * has been invalidated.
     */
    override fun createDataSource() = SecondLayerDataSource(secondLayerVo, repository, onFirstPageFailed)
}

/**
 * One run of the categories' pages. The key of a page is its offset; a page shorter than asked
 * for is the last one.
 */
class SecondLayerDataSource(
    private val secondLayerVo: SecondLayerVo,
    private val repository: SecondLayerRepository,
    private val onFirstPageFailed: () -> Unit
) : BasePagedDataSource<Int, BaseCategoryUiModel>() {

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, BaseCategoryUiModel>) {
        initialLoading.postValue(NetworkState.LOADING)
        // The first page starts at offset 0, with the size the paging config asks for initially.
        load(FIRST_OFFSET, params.requestedLoadSize, { categories, nextKey ->
            emptyFirstResult.postValue(categories.isEmpty())
            initialLoading.postValue(NetworkState.LOADED)
            // The previous key is null, so no page is requested before the first one.
            callback.onResult(categories, null, nextKey)
        }, {
            initialLoading.postValue(NetworkState.error(null))
            // Only a failed first page calls onFirstPageFailed. A failed later page just posts the
            // error state.
            onFirstPageFailed()
        })
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, BaseCategoryUiModel>) {
        networkState.postValue(NetworkState.LOADING)
        // params.key is the next offset that the previous load computed.
        load(params.key, params.requestedLoadSize, { categories, nextKey ->
            networkState.postValue(NetworkState.LOADED)
            callback.onResult(categories, nextKey)
        }, { networkState.postValue(NetworkState.error(null)) })
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, BaseCategoryUiModel>) {
        // Pages are only appended.
    }

    private fun load(offset: Int, max: Int, onLoaded: (List<BaseCategoryUiModel>, Int?) -> Unit, onError: () -> Unit) {
        repository.getSecondLayerCategories(secondLayerVo.asNetworkModel(offset, max), { result ->
            val categories = result.categories.asUiModel(secondLayerVo.menuId, secondLayerVo.shopId)
            // The next key is offset plus the number of categories received, or null when fewer
            // than max came back. For example, offset 20 with max 20 and 20 categories gives 40,
            // while 7 categories gives null and ends the list.
            onLoaded(categories, (offset + categories.size).takeIf { categories.size >= max })
        }, { _, _, _ -> onError() })
    }

    private companion object {
        const val FIRST_OFFSET = 0
    }
}
