package com.renretix.baseui.components.paging.datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

/**
 * Makes the sources of a paged list; [source] is the latest one, so observers follow it across
 * invalidations.
 */
abstract class BasePagedDataSourceFactory<K : Any, T : Any, S : BasePagedDataSource<K, T>> : DataSource.Factory<K, T>() {

    val source = MutableLiveData<S>()

    protected abstract fun createDataSource(): S

    override fun create(): DataSource<K, T> = createDataSource().also { source.postValue(it) }

    /** Drops the current pages; the list loads again from the first page. */
    fun invalidate() {
        source.value?.invalidate()
    }

    fun pagedList(initialLoadSize: Int, pageSize: Int): LiveData<PagedList<T>> =
        LivePagedListBuilder(
            this,
            PagedList.Config.Builder()
                .setInitialLoadSizeHint(initialLoadSize)
                .setPageSize(pageSize)
                .setEnablePlaceholders(false)
                .build()
        ).build()
}
