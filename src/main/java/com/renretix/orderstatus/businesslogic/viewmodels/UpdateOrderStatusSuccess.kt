/*
 * Applies a successful status update using the response stored on the view model. If its state is
 * not the aborted value, it maps that response into state and timeline UI models and refreshes the
 * step arrow, chat, detail and address sections. Otherwise it switches to the canceled-order
 * screen. In both cases the bottom-sheet loader is hidden afterward.
 */
package com.renretix.orderstatus.businesslogic.viewmodels

import com.renretix.commons.util.mapper.Mapper
import com.renretix.commons.util.mapper.MapperFactory
import com.renretix.orderstatus.services.dtos.OrderStatusResponse
import com.renretix.orderstatus.utils.enums.OrderState
import com.renretix.orderstatus.utils.enums.OrderStatusScreenType
import com.renretix.orderstatus.utils.helper.OrderStatusFragmentViewState
import com.renretix.orderstatus.view.uimodels.OrderStateData
import com.renretix.orderstatus.view.uimodels.OrderTimeLine

internal class UpdateOrderStatusSuccess(private val impl: OrderStatusViewModelImpl): (OrderStatusResponse) -> Unit {

    override fun invoke(response: OrderStatusResponse) {
        if (impl.orderStatusResponse?.state != OrderState.ABORTED.value) {
            // When no response is stored, the safe call yields null, and null is posted.
            impl._orderStateData.postValue(impl.orderStatusResponse?.mapTo<OrderStateData>())
            impl._orderTimeLine.postValue(impl.orderStatusResponse?.mapTo<OrderTimeLine>())
            // The arrow is shown only while the bottom sheet is not collapsed.
            impl.showStepArrow(!impl.isCollapsedSheet)
            impl.handleChatSection()
            impl.showOrderDetail()
            impl.showOrderAddress()
        } else {
            impl.handleOrderStatusScreenType(OrderStatusScreenType.CANCELED_ORDER_CONTROL)
        }
        impl._orderStatusFragmentViewState.postValue(OrderStatusFragmentViewState.HideBottomSheetLoader)
    }

    // Looks up the registered mapper from OrderStatusResponse to V and applies it
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified V : Any> OrderStatusResponse.mapTo(): V? {
        // The mapper is looked up by its source and target classes. require throws
        // IllegalArgumentException if no mapper is registered for the pair.
        val key = Pair(OrderStatusResponse::class, V::class)
        require(MapperFactory.dictionaryMappers.containsKey(key)) {
            "Missing mapper for ${OrderStatusResponse::class} to ${V::class}"
        }
        val mapper = MapperFactory.dictionaryMappers[key] as Mapper<OrderStatusResponse, V>
        mapper.setArgs()
        return mapper.map(this)
    }
}
