/*
 * Builds a paged list of a second-layer menu's categories through SecondLayerDataSourceFactory and
 * fetches a category's sections on demand through SecondLayerRepository callbacks. initViewModel
 * must run first, since categories stays null until then. Results are posted to LiveData with
 * postValue, so the repository callbacks may arrive on any thread.
 */
package com.renretix.detail.businesslogic.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import com.renretix.baseui.components.paging.viewmodel.BasePagedViewModel
import com.renretix.detail.businesslogic.datasource.factory.SecondLayerDataSourceFactory
import com.renretix.detail.businesslogic.extensions.asNetworkModel
import com.renretix.detail.businesslogic.extensions.asUiModel
import com.renretix.detail.businesslogic.extensions.asValueObject
import com.renretix.detail.businesslogic.repository.SecondLayerRepository
import com.renretix.detail.entities.enums.SecondLayerError
import com.renretix.detail.entities.ui.BaseCategoryUiModel
import com.renretix.detail.entities.ui.BaseSectionUiModel
import com.renretix.detail.entities.ui.SecondLayerUiModel

/**
 * The second layer of a shop's menu: its categories, paged, and a category's sections when it is
 * expanded. A first page that can't be loaded leaves the catalog empty (secondLayerError).
 */
class SecondLayerViewModel(private val repository: SecondLayerRepository) : BasePagedViewModel() {

    /**
     * This is null until initViewModel runs. Each call replaces it with a new paged list, so
     * observers of the old one must re-read it.
     */
    var categories: LiveData<PagedList<BaseCategoryUiModel>>? = null
        private set

    /**
     * Exposed as read-only LiveData; the factory's error callback casts it back to MutableLiveData
     * to post EMPTY_CATALOG.
     */
    val secondLayerError: LiveData<SecondLayerError> = MutableLiveData()

    fun initViewModel(model: SecondLayerUiModel) {
        val factory = SecondLayerDataSourceFactory(model.asValueObject(), repository) {
            (secondLayerError as MutableLiveData).postValue(SecondLayerError.EMPTY_CATALOG)
        }
        initState(factory)
        // Passes PAGE_SIZE, which is 20, for both arguments of pagedList.
        categories = factory.pagedList(PAGE_SIZE, PAGE_SIZE)
    }

    /** The sections of the category at [position], once fetched (none when they can't be). */
    fun sections(position: Int, item: BaseCategoryUiModel): LiveData<Pair<Int, List<BaseSectionUiModel>>> {
        // Each call makes a fresh LiveData. It carries the position so the observer can match the
        // result to its row, and it holds no value until the repository answers.
        val sections = MutableLiveData<Pair<Int, List<BaseSectionUiModel>>>()
        repository.getSecondLayerSections(item.asNetworkModel(), {
            sections.postValue(position to it.asUiModel(item.menuId))
        }, { _, _, _ -> sections.postValue(position to emptyList()) })
        return sections
    }

    class Factory(private val repository: SecondLayerRepository) : ViewModelProvider.Factory {
        /**
         * create ignores modelClass and always returns a SecondLayerViewModel; the cast to the
         * generic T cannot be checked, hence the suppression.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SecondLayerViewModel(repository) as T
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
