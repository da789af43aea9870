package com.renretix.detail.businesslogic.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renretix.detail.businesslogic.repository.SecondLayerRepository

/**
 * The view model a second-layer section cell is given; it holds the repository the cell's
 * category products come from.
 */
class SectionViewModel(val repository: SecondLayerRepository) : ViewModel() {

    class Factory(private val repository: SecondLayerRepository) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SectionViewModel(repository) as T
    }
}
