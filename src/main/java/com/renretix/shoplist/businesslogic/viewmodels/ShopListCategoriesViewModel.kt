/*
 * Drives a categories screen. init stores the navigation arguments and starts a load, and refresh
 * repeats that load. Each load collects the use case's flow in viewModelScope and posts Loading at
 * the start, then either Components or Error, to the LiveData the view observes. navigate forwards
 * a deep link as an event through the inherited send. init must run before refresh, because the
 * arguments field is lateinit.
 */
package com.renretix.shoplist.businesslogic.viewmodels

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.renretix.models.utils.wrappers.Result
import com.renretix.shoplist.alchemist.bus.EventBus
import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.alchemist.core.viewmodel.EventViewModel
import com.renretix.shoplist.businesslogic.usecases.GetCategoriesComponents
import com.renretix.shoplist.services.dtos.shoplist.component.ShopListTypes
import com.renretix.shoplist.view.event.RootState
import com.renretix.shoplist.view.event.ShopListEvent
import com.renretix.shoplist.view.navigation.ShopListCategoriesArguments

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart

@ExperimentalCoroutinesApi
class ShopListCategoriesViewModel(
    private val getCategories: GetCategoriesComponents,
    eventBus: EventBus
) : EventViewModel<ShopListEvent>(ShopListEvent::class, eventBus) {
    /**
     * Set only by init, so calling refresh before init throws UninitializedPropertyAccessException
     * when the load reads businessType.
     */
    private lateinit var arguments: ShopListCategoriesArguments
    private val _state = MutableLiveData<RootState>()
    val state: LiveData<RootState> get() = _state

    fun init(arguments: ShopListCategoriesArguments) {
        this.arguments = arguments
        loadCategories()
    }

    fun navigate(deepLink: String) {
        Log.d(ShopListCategoriesViewModel::class.java.name, "Deeplink navigate to: $deepLink")
        send(ShopListEvent.Navigate(deepLink))
    }

    fun refresh() {
        loadCategories()
    }

    /**
     * Each call launches an independent coroutine, and earlier loads keep running rather than
     * being cancelled.
     */
    private fun loadCategories() {
        viewModelScope.launch {
            getCategories(businessType = arguments.businessType, hash = arguments.hash)
                .onStart {
                    // postValue can be called from any thread and delivers on the main thread, so
                    // several rapid posts may reach observers as only the last value.
                    _state.postValue(RootState.Loading)
                }
                .catch {
                    // An exception thrown by the flow ends collection and shows the same Error
                    // state as a Result.Failure.
                    onFetchError()
                }.collect { result ->
                    when (result) {
                        is Result.Success -> onFetchSuccess(result.value)
                        is Result.Failure -> onFetchError()
                    }
                }
        }
    }

    private fun onFetchError() {
        _state.postValue(RootState.Error)
    }

    private fun onFetchSuccess(rootComponent: Component) {
        // Only a LIST root produces a state, so any other type posts nothing and the view stays on
        // Loading.
        when (rootComponent.componentType) {
            ShopListTypes.LIST -> {
                // A LIST root with zero children is shown as Error rather than as an empty list.
                if (rootComponent.children.isEmpty()) {
                    _state.postValue(RootState.Error)
                } else {
                    _state.postValue(RootState.Components(rootComponent.children))
                }
            }
        }
    }

    companion object {
        const val SEARCH_COMMAND_ID = "shoplistWithOnlyPageable"
    }

}
