package com.renretix.baseui.components.paging.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.renretix.baseui.components.paging.datasource.BasePagedDataSource
import com.renretix.baseui.components.paging.datasource.BasePagedDataSourceFactory
import com.renretix.baseui.components.paging.model.NetworkState
import com.renretix.di.core.PeyaKoinComponent

/**
 * Base of the view models of a paged list: once initState is given the list's factory, the load
 * states of its current source are readable here (null before that).
 */
abstract class BasePagedViewModel : ViewModel(), PeyaKoinComponent {

    var networkState: LiveData<NetworkState>? = null
        private set
    var initialLoading: LiveData<NetworkState>? = null
        private set
    var emptyFirstResult: LiveData<Boolean>? = null
        private set

    protected fun <S : BasePagedDataSource<*, *>> initState(factory: BasePagedDataSourceFactory<*, *, S>) {
        networkState = Transformations.switchMap(factory.source) { it.networkState }
        initialLoading = Transformations.switchMap(factory.source) { it.initialLoading }
        emptyFirstResult = Transformations.switchMap(factory.source) { it.emptyFirstResult }
    }
}
