package com.renretix.baseui.components.paging.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.renretix.baseui.components.paging.model.NetworkState

/**
 * A page-keyed source that reports how its loads go: the first page (initialLoading), every page
 * (networkState) and whether the first page came back empty.
 */
abstract class BasePagedDataSource<K : Any, T : Any> : PageKeyedDataSource<K, T>() {
    val networkState = MutableLiveData<NetworkState>()
    val initialLoading = MutableLiveData<NetworkState>()
    val emptyFirstResult = MutableLiveData<Boolean>()
}
