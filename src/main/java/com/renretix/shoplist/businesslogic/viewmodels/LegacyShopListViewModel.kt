/*
 * Relays actions and search app bar models from callers to observers through read-only LiveData
 * views of two private mutable holders.
 */
package com.renretix.shoplist.businesslogic.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renretix.shoplist.view.uimodels.LegacyShopListAction
import com.renretix.shoplist.view.uimodels.ShopListAppBarUiModel

internal class LegacyShopListViewModel : ViewModel() {
    private val _searchAppBarUiModel = MutableLiveData<ShopListAppBarUiModel>()
    private val _actions = MutableLiveData<LegacyShopListAction>()
    val actions: LiveData<LegacyShopListAction> get() = _actions
    val searchAppBarUiModel: LiveData<ShopListAppBarUiModel> get() = _searchAppBarUiModel

    fun updateAction(action: LegacyShopListAction) {
        // postValue may be called from any thread; if several posts arrive before the main thread
        // dispatches them, observers see only the last.
        _actions.postValue(action)
    }

    fun updateSearch(model: ShopListAppBarUiModel) {
        _searchAppBarUiModel.postValue(model)
    }
}
