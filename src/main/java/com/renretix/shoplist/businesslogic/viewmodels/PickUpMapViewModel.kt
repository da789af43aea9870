/*
 * Backs the pick-up map screen. init loads points asynchronously and emits loading, points or
 * error events, while the click and selection handlers track the shop and emit the matching event.
 * Map events go through one LiveData and the chosen shop through another. The model stored by init
 * supplies the deep-link flag used when closing. currentPointSelected remembers the last shop, so
 * a repeated click hides the shop instead of emitting it again.
 */
package com.renretix.shoplist.businesslogic.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.shoplist.businesslogic.entities.pickup.Coordinate
import com.renretix.shoplist.businesslogic.entities.pickup.PickUpPointResult
import com.renretix.shoplist.businesslogic.handlers.PickUpTrackingHandler
import com.renretix.shoplist.businesslogic.managers.PickUpPointManager
import com.renretix.shoplist.businesslogic.usecases.CleanPickUpData
import com.renretix.shoplist.extensions.getCoordinate
import com.renretix.shoplist.view.uimodels.PickUpMapUiEvent
import com.renretix.shoplist.view.uimodels.PickUpMapUiModel
import com.renretix.shoplist.view.uimodels.PickUpPointUiModel
import com.renretix.shoplist.view.uimodels.PickUpShopUiModel
import com.renretix.shoplist.view.utils.resource.PickUpTextProvider
import kotlinx.coroutines.launch

@Suppress("LongParameterList")
internal class PickUpMapViewModel(
    private val pickUpPointManager: PickUpPointManager,
    private val pickUpTrackingHandler: PickUpTrackingHandler,
    private val cleanPickUpData: CleanPickUpData,
    private val pickUpTextProvider: PickUpTextProvider,
) : ViewModel() {

    /**
     * Holds the last shop chosen by a click or a selection. It is never reset, so it survives Hide
     * events.
     */
    private var currentPointSelected: PickUpShopUiModel? = null
    private var model: PickUpMapUiModel? = null

    private fun trackMapLoaded(
        currentPoint: Coordinate,
        pickUpShopsUiModel: List<PickUpShopUiModel>,
    ) {
        pickUpTrackingHandler.trackMapLoaded(currentPoint, pickUpShopsUiModel)
    }

    private fun trackMapShopClicked(pickUpPoint: PickUpShopUiModel) {
        pickUpTrackingHandler.trackMapShopClicked(pickUpPoint.id, pickUpPoint.isOpen())
    }

    private val _pickUpMapUiEvent = MutableLiveData<PickUpMapUiEvent>()
    val pickUpMapUiEvent: LiveData<PickUpMapUiEvent> get() = _pickUpMapUiEvent

    private val _pickUpPointSelected = MutableLiveData<PickUpShopUiModel>()
    val pickUpPointSelected: LiveData<PickUpShopUiModel> get() = _pickUpPointSelected

    fun init(model: PickUpMapUiModel) {
        this.model = model
        viewModelScope.launch {
            // Loading(true) is emitted before the fetch and Loading(false) after it, whatever the
            // result.
            _pickUpMapUiEvent.value = PickUpMapUiEvent.Loading(true)
            val result = pickUpPointManager.getPoints(
                businessType = model.businessType,
                fromDeepLink = model.fromDeepLink,
                coordinate = model.getCoordinate()
            )
            _pickUpMapUiEvent.value = PickUpMapUiEvent.Loading(false)
            if (result is PickUpPointResult.Success) {
                trackMapLoaded(
                    pickUpShopsUiModel = result.pickUpShopsUiModel,
                    currentPoint = result.currentPoint
                )
                _pickUpMapUiEvent.value = PickUpMapUiEvent.Points(result.points)
            } else if (result == PickUpPointResult.Error) {
                _pickUpMapUiEvent.value = PickUpMapUiEvent.Error
            }
        }
    }

    fun onClosePickUpMap() {
        viewModelScope.launch {
            // The cleanup finishes before Navigate is emitted. The flag goes through toNotNullable
            // because model is still null if init was never called.
            cleanPickUpData.invoke()
            _pickUpMapUiEvent.value = PickUpMapUiEvent.Navigate(
                fromDeepLink = model?.fromDeepLink.toNotNullable()
            )
        }
        // This call sits outside the coroutine, so the close is tracked without waiting for the
        // cleanup.
        pickUpTrackingHandler.trackMapClosed()
    }

    fun onPickUpPointClicked(pickUpPoint: PickUpPointUiModel?) {
        // Ids are compared with safe calls, so a null point with nothing selected counts as
        // selected. Example: clicking shop A emits PointClicked(A), clicking A again emits
        // Hide(true), and clicking a non-shop point with another id emits Hide(false).
        val isSelectedPoint = pickUpPoint?.id == currentPointSelected?.id
        if (!isSelectedPoint && pickUpPoint is PickUpShopUiModel) {
            currentPointSelected = pickUpPoint
            trackMapShopClicked(pickUpPoint)
            _pickUpMapUiEvent.value = PickUpMapUiEvent.PointClicked(pickUpPoint)
        } else {
            _pickUpMapUiEvent.value = PickUpMapUiEvent.Hide(isSelectedPoint)
        }
    }

    fun onPickUpPointSelected(pickUpPoint: PickUpPointUiModel) {
        // Non-shop points are ignored. Unlike a click, selecting the current shop again still
        // tracks it and emits it again.
        if (pickUpPoint is PickUpShopUiModel) {
            currentPointSelected = pickUpPoint
            pickUpTrackingHandler.trackShopClicked(pickUpPoint)
            _pickUpPointSelected.value = pickUpPoint
        }
    }

    fun showMessageOnlinePayment() {
        _pickUpMapUiEvent.value =
            PickUpMapUiEvent.OnlinePayment(pickUpTextProvider.getMessageOnlinePaymentMap())
    }

    fun showTitle() {
        _pickUpMapUiEvent.value = PickUpMapUiEvent.Title(pickUpTextProvider.getTitleMap())
    }
}
