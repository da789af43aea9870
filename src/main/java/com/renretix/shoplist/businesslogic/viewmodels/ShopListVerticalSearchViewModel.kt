/*
 * Drives a search screen that pages shop-list components. `init` starts a coroutine that reads
 * queries from a conflated channel, opens a fresh paged component flow for each query and posts
 * every page set to `state` as `Components`. `search` clears the local cache before sending a
 * query, and `refresh` clears it before posting `Refresh`. Hiding and back navigation hand off to
 * use cases, and `navigate` sends a `Navigate` event. The channel is consumed as a flow, which
 * allows only one collector, so `init` should run once per instance.
 */
package com.renretix.shoplist.businesslogic.viewmodels

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn

import com.renretix.shoplist.alchemist.bus.EventBus
import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.alchemist.core.viewmodel.EventViewModel
import com.renretix.shoplist.businesslogic.usecases.CleanLocalCache
import com.renretix.shoplist.businesslogic.usecases.GetComponents
import com.renretix.shoplist.businesslogic.usecases.RemoveComponent
import com.renretix.shoplist.view.event.PagingRootState
import com.renretix.shoplist.view.event.ShopListEvent
import com.renretix.shoplist.view.fragments.ShopListVerticalSearchArgs

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

@ExperimentalCoroutinesApi
class ShopListVerticalSearchViewModel(
    internal val getComponent: GetComponents,
    private val removeComponent: RemoveComponent,
    private val cleanLocalCache: CleanLocalCache,
    eventBus: EventBus
) : EventViewModel<ShopListEvent>(ShopListEvent::class, eventBus) {

    companion object {
        /**
         * Command id passed to `getComponent` for every search query.
         */
        const val SEARCH_COMMAND_ID = "shoplistWithOnlyPageable"
    }

    val state: LiveData<PagingRootState> get() = _state

    private var arguments: ShopListVerticalSearchArgs? = null

    /*
    Channel that receives the user's search queries; only the latest one is kept.
     */
    internal var queryChannel = Channel<String?>(Channel.Factory.CONFLATED)

    /**
     * Written only through `postValue`, so observers get values on the main thread, and rapid
     * posts may collapse into the last one.
     */
    internal val _state = MutableLiveData<PagingRootState>()

    fun hideComponent(component: Component) {
        viewModelScope.launch {
            removeComponent(component)
        }
    }

    fun init(arguments: ShopListVerticalSearchArgs) {
        this.arguments = arguments
        // each new query replaces the paging flow of the previous one
        viewModelScope.launch {

            // `transformLatest` cancels the previous query's block when a new query arrives.
            // `coroutineScope` scopes `cachedIn` to that block, so a superseded query's cached
            // pages are discarded.
            val queryFlow = queryChannel.consumeAsFlow().transformLatest { query ->
                coroutineScope {
                    emitAll(
                        getComponent(arguments.businessType, commandId = SEARCH_COMMAND_ID, searchQuery = query)
                            .cachedIn(
                                scope = this
                            )
                    )
                }
            }

            // A null query is passed to `getComponent` unchanged.
            queryFlow.collectLatest {
                _state.postValue(PagingRootState.Components(arguments.businessType, it))
            }
        }
    }

    fun navigate(deepLink: String) {
        Log.d(ShopListVerticalSearchViewModel::class.java.name, "Deeplink navigate to: $deepLink")
        send(ShopListEvent.Navigate(deepLink))
    }

    fun onBackPressed() {
        viewModelScope.launch {
            cleanLocalCache()
        }
    }

    fun refresh() {
        viewModelScope.launch {
            cleanLocalCache()
            // Posted only after the cache clear completes.
            _state.postValue(PagingRootState.Refresh)
        }
    }

    //LLEGADA DEL TEXTO
    suspend fun search(searchQuery: String?) {
        // Cleared before sending, so the new query's paging starts from an empty cache.
        cleanLocalCache()
        queryChannel.send(searchQuery)
    }

}
