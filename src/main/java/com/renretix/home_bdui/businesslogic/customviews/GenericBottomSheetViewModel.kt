/*
 * Fetches a component from a given URL and exposes it to a bottom sheet as observable data; call
 * getData, then observe data, which receives the parsed component or null.
 */
package com.renretix.home_bdui.businesslogic.customviews

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.services.GenericBDUUrlApiClient

internal class GenericBottomSheetViewModel(
    private val genericApiClient: GenericBDUUrlApiClient
) : ViewModel() {
    private val _data = MutableLiveData<Component?>()
    val data: LiveData<Component?> get() = _data
    fun getData(url: String) {
        genericApiClient.getComponentFromUrl(
            url,
            {
                _data.postValue(it)
            },
            {
                // Null marks a failed fetch, so observers must handle it.
                _data.postValue(null)
            }
        )
    }
}
