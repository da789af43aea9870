/*
 * Drives a pick-up card. init stores the card model and emits its text, and a later show-map
 * request tracks the click and then emits a Clicked event carrying that model. Both steps publish
 * on one LiveData with setValue, so they must run on the main thread.
 */
package com.renretix.shoplist.businesslogic.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renretix.shoplist.businesslogic.tracking.PickUpTrackingManager
import com.renretix.shoplist.businesslogic.tracking.events.PickUpButtonClickedEvent
import com.renretix.shoplist.view.uimodels.PickUpCardUiEvent
import com.renretix.shoplist.view.uimodels.PickUpCardUiModel
import com.renretix.shoplist.view.utils.resource.PickUpTextProvider

internal class PickUpCardViewModel(
    private val pickUpTrackingManager: PickUpTrackingManager,
    private val pickUpTextProvider: PickUpTextProvider,
) : ViewModel() {
    private var model: PickUpCardUiModel? = null
    private val _pickUpCardEvent = MutableLiveData<PickUpCardUiEvent>()
    val pickUpCardEvent: LiveData<PickUpCardUiEvent> get() = _pickUpCardEvent

    fun init(model: PickUpCardUiModel) {
        this.model = model
        _pickUpCardEvent.value = PickUpCardUiEvent.Text(pickUpTextProvider.getTextPickUpCard())
    }

    fun onShowMap() {
        // Does nothing until init has stored a model.
        model?.run { executeShowMap(this) }
    }

    internal fun executeShowMap(
        model: PickUpCardUiModel,
        event: PickUpButtonClickedEvent = PickUpButtonClickedEvent(model.origin),
    ) {
        pickUpTrackingManager.sendPickUpButtonClicked(event)
        _pickUpCardEvent.value = PickUpCardUiEvent.Clicked(model)
    }
}
