/*
 * Feeds a paged shop list screen. init posts Loading, then in one coroutine loads the title for
 * the business type and streams paged components into state as Components. hideComponent,
 * onBackPressed and refresh each launch a use case in the same scope, and refresh posts Refresh
 * only after the local cache is cleared. navigate sends a deep link as a ShopListEvent through the
 * base class's event bus.
 */
package com.renretix.shoplist.businesslogic.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.renretix.shoplist.alchemist.bus.EventBus
import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.alchemist.core.viewmodel.EventViewModel
import com.renretix.shoplist.businesslogic.usecases.CleanLocalCache
import com.renretix.shoplist.businesslogic.usecases.GetComponents
import com.renretix.shoplist.businesslogic.usecases.GetShopListTitle
import com.renretix.shoplist.businesslogic.usecases.RemoveComponent
import com.renretix.shoplist.view.event.PagingRootState
import com.renretix.shoplist.view.event.ShopListEvent
import com.renretix.shoplist.view.navigation.ShopListArguments
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@ExperimentalCoroutinesApi
class ShopListViewModel(
    private val getComponent: GetComponents,
    private val removeComponent: RemoveComponent,
    private val cleanLocalCache: CleanLocalCache,
    private val getShopListTitle: GetShopListTitle,
    eventBus: EventBus
) : EventViewModel<ShopListEvent>(ShopListEvent::class, eventBus) {

    private var arguments: ShopListArguments? = null
    private val _state = MutableLiveData<PagingRootState>()
    private val _title = MutableLiveData<String>()

    val state: LiveData<PagingRootState> get() = _state
    val title: LiveData<String> get() = _title

    fun hideComponent(component: Component) {
        viewModelScope.launch {
            removeComponent(component)
        }
    }

    fun init(arguments: ShopListArguments) {
        this.arguments = arguments
        // postValue hands values to the main thread, so if several are posted before delivery,
        // observers get only the last.
        _state.postValue(PagingRootState.Loading)
        viewModelScope.launch {
            // The title is posted first because the coroutine then stays suspended in
            // collectLatest for as long as viewModelScope lives.
            _title.postValue(getShopListTitle(arguments.businessType))
            getComponent(arguments.businessType, arguments.category, arguments.commandId)
                .cachedIn(viewModelScope)
                .collectLatest { data ->
                    _state.postValue(PagingRootState.Components(arguments.businessType, data))
                }
        }
    }

    fun navigate(deepLink: String) {
        send(ShopListEvent.Navigate(deepLink))
    }

    fun onBackPressed() {
        viewModelScope.launch {
            cleanLocalCache()
        }
    }

    fun refresh() {
        viewModelScope.launch {
            // The clear finishes before Refresh is posted, so observers see Refresh only after the
            // cache is emptied.
            cleanLocalCache()
            _state.postValue(PagingRootState.Refresh)
        }
    }
}
