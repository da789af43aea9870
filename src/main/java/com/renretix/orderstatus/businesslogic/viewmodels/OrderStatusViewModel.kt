/*
 * Declares the contract an order status screen's view model must fulfil, with no behaviour of its
 * own. Read-only LiveData streams carry state and signals outward for the view to observe. The
 * mutable properties hold screen and sheet state that implementations and their callers share. The
 * abstract functions are the entry points the view calls for user actions, sheet movement, loading
 * and tracking. Which calls update which stream is left entirely to subclasses.
 */
package com.renretix.orderstatus.businesslogic.viewmodels

import androidx.lifecycle.LiveData

import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.commons.properties.AppProperties
import com.renretix.orderstatus.businesslogic.tracking.ModalType
import com.renretix.orderstatus.services.dtos.DialogData
import com.renretix.orderstatus.services.dtos.OrderStatusResponse
import com.renretix.orderstatus.services.dtos.WrapperSectionInfoData
import com.renretix.orderstatus.utils.helper.OrderStatusFragmentViewState
import com.renretix.orderstatus.utils.helper.OrderStatusViewState
import com.renretix.orderstatus.view.uimodels.CanceledScreenUi
import com.renretix.orderstatus.view.uimodels.Chat
import com.renretix.orderstatus.view.uimodels.OrderStateData
import com.renretix.orderstatus.view.uimodels.OrderTimeLine
import com.renretix.orderstatus.view.uimodels.ScreenInfoUi
import com.renretix.orderstatus.view.uimodels.Section

/**
 * Being internal and abstract, it is visible only inside this module, so views that depend on this
 * type stay independent of any concrete implementation.
 */
internal abstract class OrderStatusViewModel : BaseViewModel() {
    /**
     * Each stream is typed as LiveData rather than a mutable type, so observers can read values
     * and only the implementation can publish them.
     */
    abstract val orderAddressData: LiveData<Section>
    abstract val orderDetailData: LiveData<Section>
    abstract val deliveryInfoData: LiveData<Section>
    abstract val chatData: LiveData<Chat>
    abstract val actionData: LiveData<WrapperSectionInfoData>
    abstract val orderStateData: LiveData<OrderStateData>
    abstract val bottomSheetTittle: LiveData<String>
    abstract val orderStatusViewState: LiveData<OrderStatusViewState>
    abstract val orderStatusFragmentViewState: LiveData<OrderStatusFragmentViewState>
    abstract val sectionHelpClick: LiveData<Long>
    abstract val closeScreen: LiveData<Boolean>
    abstract val shareLocation: LiveData<String>
    abstract val navigateToDeepLink: LiveData<String>
    /**
     * The value type is nullable, so observers must handle a null emission as well as a message.
     */
    abstract val showOrderDelayIncidentMessage: LiveData<String?>
    abstract val orderTimeLine: LiveData<OrderTimeLine>
    abstract val canceledScreenUi: LiveData<CanceledScreenUi>
    abstract val screenInfoUi: LiveData<ScreenInfoUi>
    /**
     * Several streams share a name with a function below, such as showLoadingView,
     * showBottomSheetToolbar and showErrorDialog. Kotlin tells them apart by call syntax, so a
     * reference without parentheses reaches the LiveData.
     */
    abstract val showBottomSheetToolbar: LiveData<Boolean>
    abstract val showStepsArrow: LiveData<Boolean>
    abstract val showLoadingView: LiveData<Boolean>
    abstract val showDeliveryInfo: LiveData<Boolean>
    abstract val showDeliveryInfoDialog: LiveData<DialogData>
    abstract val showChatCard: LiveData<Boolean>
    abstract val showErrorDialog: LiveData<Boolean>

    /**
     * Nullable, so code reading the latest response must cope with it being absent.
     */
    abstract var orderStatusResponse: OrderStatusResponse?
    abstract var isCollapsedSheet: Boolean
    abstract var isSheetForm: Boolean
    abstract var orderId: Long
    abstract var origin: String
    abstract var hasLoadedData: Boolean
    abstract fun setOnSectionInfoClick(action: Section.Action)
    abstract fun onOnlineHelpClick()
    abstract fun onCloseClicked()
    abstract fun handleChatSection()
    abstract fun showBottomSheetToolbar()
    abstract fun hideBottomSheetToolbar()
    abstract fun collapseBottomSheet()
    abstract fun showSheetContent()
    abstract fun showStepArrow(showArrow: Boolean)
    /**
     * The caller supplies AppProperties on each call instead of the view model holding them.
     */
    abstract fun onShareIconClicked(appProperties: AppProperties)
    abstract fun trackShareOrderStatusClicked()
    abstract fun trackShareOrderStatusSent(sharingMethod: String)
    abstract fun onFinishOrderStatus()
    abstract fun getOrderStatus()
    abstract fun refreshOrderStatus()
    abstract fun handleOrderStatusFailureState(errorMessage: String)
    abstract fun showLoadingView(show: Boolean)
    abstract fun onSheetSlide(slideOffset: Float)
    abstract fun onScreenToBackground()
    abstract fun onCanceledSecondaryButtonClick()
    abstract fun onCanceledPrimaryButtonClick()
    abstract fun onCanceledOrderLoaded()
    abstract fun showErrorDialog()
    abstract fun trackExpandedState()
    abstract fun trackCollapsedState()
    abstract fun trackCloseMap()
    abstract fun trackModalLoaded(modalType: ModalType)
    abstract fun trackModalClosed(modalType: ModalType)
    abstract fun enableBottomSheetComponents(isEnable: Boolean)
    abstract fun onDeliveryCardClicked(title: String, description: String, showImage: Boolean)
}
