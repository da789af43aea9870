/*
 * Base view model that turns component clicks into bus events and also consumes events from the
 * bus. A click is tracked, its CLICK action is mapped to a bottom-sheet or navigation event, and
 * that event is passed to executeEvent for subclasses to publish. On creation it collects the
 * ComponentEvent subscription, routing each event to the injected handler if one is set, else to
 * handleEventComponent.
 */
package com.renretix.core.backendframework.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renretix.core.backendframework.bus.BottomSheetEvent
import com.renretix.core.backendframework.bus.ComponentEvent
import com.renretix.core.backendframework.bus.EventBus
import com.renretix.core.backendframework.bus.NavigateEvent
import com.renretix.core.backendframework.entities.domain.Action
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.entities.domain.TriggerType
import com.renretix.core.backendframework.entities.dtos.ActionType
import com.renretix.core.backendframework.entities.dtos.TrackingTrigger
import com.renretix.core.backendframework.tracking.BDUITrackingHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@ExperimentalCoroutinesApi
abstract class EventViewModel(
    protected val eventBus: EventBus,
) : ViewModel() {
    /**
     * When non-null, this replaces handleEventComponent for every collected event.
     */
    private var handleEvent: ((event: ComponentEvent) -> Unit)? = null
    /**
     * Declared before the init block, so it is already assigned when the collector starts.
     */
    private var _eventFlow: MutableSharedFlow<ComponentEvent> =
        eventBus.subscribe(ComponentEvent::class)

    /**
     * Lets the public inline functions below reach the protected bus, since inlined bodies may
     * only use public or PublishedApi members.
     */
    @PublishedApi
    internal val bus: EventBus
        get() = eventBus

    val events: MutableSharedFlow<ComponentEvent>
        get() = _eventFlow

    /**
     * No-op by default, so a click builds an event that goes nowhere unless a subclass overrides
     * this.
     */
    open fun executeEvent(component: Component? = null, event: ComponentEvent? = null) {}

    open fun handleEventComponent(event: ComponentEvent) {}

    /**
     * Tracking runs first, so a click is tracked even when the component has no CLICK action.
     */
    open fun itemClicked(component: Component) {
        trackOnlyClicks(component)
        actionsWhenClicking(component)?.let { executeEvent(component, createEventFor(it, component)) }
    }

    private fun createEventFor(action: Action, item: Component): ComponentEvent =
        when (action.identifier) {
            ActionType.BOTTOM_SHEET -> BottomSheetEvent(item)
            ActionType.NAVIGATE -> NavigateEvent(action.targetUrl, item.content.title)
            ActionType.WEBVIEW -> NavigateEvent(action.targetUrl, item.content.title)
        }

    private fun actionsWhenClicking(item: Component): Action? =
        item.findActionBy(TriggerType.CLICK)

    private fun trackOnlyClicks(item: Component) {
        BDUITrackingHelper.trackWhenMatchingTrigger(item.tracking, TrackingTrigger.CLICKED)
    }

    inline fun <reified C : ComponentEvent> receiver(noinline onReceiver: suspend C.() -> Unit) {
        bus.receive(C::class, viewModelScope, onReceiver)
    }

    inline fun <reified C : ComponentEvent> emit(event: C) {
        bus.emit(C::class, event, Dispatchers.Default)
    }

    /**
     * Setear en los que hereden el componente y necesiten controlar el evento del viewModel base.
     */
    fun setHandleComponent(action: (ComponentEvent) -> Unit) {
        handleEvent = action
    }

    /**
     * Collection runs in viewModelScope and ends when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            events.collectLatest {
                // The handler is read for each event, so setting it later applies from the next
                // event.
                if (handleEvent != null) {
                    handleEvent?.invoke(it)
                } else {
                    handleEventComponent(it)
                }
            }
        }
    }
}
