/*
 * Turns the service's OrderStatusResponse into the order screen's UI models, keeping one mapper
 * per (source, target) class pair. OrderStateDataMapper builds its timeline with
 * OrderTimeLineMapper. The delivery and address mappers read their titles from positional
 * arguments through getArgument, so those arguments must be supplied in the documented order.
 */
package com.renretix.orderstatus.utils.mappers

import com.renretix.commons.properties.AppProperties
import com.renretix.commons.util.mapper.DictionaryMapper
import com.renretix.commons.util.mapper.Mapper
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.core.inject
import com.renretix.orderstatus.extensions.getDeliveryTimeRange
import com.renretix.orderstatus.extensions.getOrderIcon
import com.renretix.orderstatus.extensions.isCourierVertical
import com.renretix.orderstatus.extensions.isOrderDetailEnabled
import com.renretix.orderstatus.extensions.isPhoneEnabled
import com.renretix.orderstatus.extensions.isRestaurantVertical
import com.renretix.orderstatus.services.dtos.OrderStatusResponse
import com.renretix.orderstatus.utils.enums.DeliveryType
import com.renretix.orderstatus.utils.enums.OrderState
import com.renretix.orderstatus.view.uimodels.OrderInfo
import com.renretix.orderstatus.view.uimodels.OrderStateData
import com.renretix.orderstatus.view.uimodels.OrderTimeLine
import com.renretix.orderstatus.view.uimodels.Section
import com.renretix.orderstatus.view.uimodels.SectionAddressUI
import com.renretix.orderstatus.view.uimodels.SectionDelivery
import com.renretix.orderstatus.view.uimodels.SectionDetail
import kotlin.reflect.KClass

/**
 * The order status part's mappers from the service's order status to the screen's sections.
 */
class MappersImpl : DictionaryMapper {
    /**
     * A hash map keeps only one mapper per key, so registering a second mapper for an existing
     * pair replaces the first. Every key here has OrderStatusResponse as its source.
     */
    override val mapper: MutableMap<Pair<KClass<*>, KClass<*>>, Mapper<*, *>> = hashMapOf(
        (OrderStatusResponse::class to OrderTimeLine::class) to OrderTimeLineMapper(),
        (OrderStatusResponse::class to OrderStateData::class) to OrderStateDataMapper(),
        (OrderStatusResponse::class to SectionDelivery::class) to SectionDeliveryMapper(),
        (OrderStatusResponse::class to SectionAddressUI::class) to SectionAddressMapper(),
        (OrderStatusResponse::class to SectionDetail::class) to SectionDetailMapper()
    )
}

/**
 * The steps reached so far, the one in progress first; the progress bar's step is the number of
 * steps completed, and the in-progress step's incident (a delay) gives the pill's text, its
 * "noteText" param, as the screen's delay note reads it.
 */
internal class OrderTimeLineMapper : Mapper<OrderStatusResponse, OrderTimeLine>() {
    override fun map(objectToMap: OrderStatusResponse): OrderTimeLine = with(objectToMap) {
        // Only COMPLETED and IN_PROGRESS steps count as reached, and the service's order is kept;
        // PENDING, ABORTED and any other state are dropped.
        val reached = steps.filter { it.state == OrderState.COMPLETED.value || it.state == OrderState.IN_PROGRESS.value }
        // Only the first IN_PROGRESS step is used; if no step is in progress, delayText is null.
        val inProgress = steps.firstOrNull { it.state == OrderState.IN_PROGRESS.value }
        // Example: steps [A COMPLETED, B COMPLETED, C IN_PROGRESS, D PENDING] give descriptions
        // [C, B, A] and progressStep 2. isFinished follows the order's own state, not its steps. A
        // step with no description falls back to its code, or to an empty string.
        OrderTimeLine(
            stepStatesDescription = reached.reversed().map { it.description ?: it.code.orEmpty() },
            estimatedTime = getDeliveryTimeRange(),
            progressStep = steps.count { it.state == OrderState.COMPLETED.value },
            isFinished = state == OrderState.COMPLETED.value,
            isPickUp = type == DeliveryType.PICKUP.value,
            isVendorDelivery = type == DeliveryType.VENDOR_DELIVERY.value,
            isCourierVertical = isCourierVertical(),
            delayText = inProgress?.incidents?.firstOrNull()?.params?.find { it.key == "noteText" }?.value
        )
    }
}

internal class OrderStateDataMapper : Mapper<OrderStatusResponse, OrderStateData>(), PeyaKoinComponent {
    private val appProperties: AppProperties by inject()

    override fun map(objectToMap: OrderStatusResponse): OrderStateData = with(objectToMap) {
        // A null type, business or appName becomes an empty string. The timeline comes from a new
        // OrderTimeLineMapper, so it matches the OrderTimeLine that mapper gives for the same
        // response.
        OrderStateData(
            orderInfo = OrderInfo(
                deliveryType = type.orEmpty(),
                icon = getOrderIcon(),
                restaurantVertical = isRestaurantVertical(),
                appPlatform = appProperties.appPlatform,
                appLabel = appProperties.appName.orEmpty(),
                composedVertical = business.orEmpty(),
                deliveryTimeRange = getDeliveryTimeRange()
            ),
            orderTimeLine = OrderTimeLineMapper().map(this)
        )
    }
}

/**
 * Who delivers the order; argument 0 is the row's title ("Delivered by", "Contact the shop").
 */
internal class SectionDeliveryMapper : Mapper<OrderStatusResponse, SectionDelivery>() {
    override fun map(objectToMap: OrderStatusResponse): SectionDelivery = with(objectToMap) {
        // Example: argument 0 "Delivered by" and vendor name "Shop" give "Delivered by Shop".
        // Without a vendor name, trim removes the trailing space, and without the argument, the
        // leading one. The description is the order id after a '#', such as "#123".
        SectionDelivery(
            type = Section.Type.PHONE,
            title = "${getArgument<String>(0).orEmpty()} ${vendor?.name.orEmpty()}".trim(),
            description = "#$id",
            imageUrl = vendor?.logo,
            enabledAction = Section.Action.PHONE,
            enabled = isPhoneEnabled()
        )
    }
}

/**
 * Arguments 0 and 1 are the titles of a delivery's and a pick-up's address.
 */
internal class SectionAddressMapper : Mapper<OrderStatusResponse, SectionAddressUI>() {
    override fun map(objectToMap: OrderStatusResponse): SectionAddressUI = with(objectToMap) {
        // A pick-up takes argument 1 as the title, while any other type, null included, takes
        // argument 0. The description is the raw address and may be null.
        SectionAddressUI(
            title = if (type == DeliveryType.PICKUP.value) getArgument<String>(1) else getArgument<String>(0),
            description = address
        )
    }
}

internal class SectionDetailMapper : Mapper<OrderStatusResponse, SectionDetail>() {
    /**
     * Title and description stay null when the vendor or the payment is missing.
     */
    override fun map(objectToMap: OrderStatusResponse): SectionDetail = with(objectToMap) {
        SectionDetail(
            title = vendor?.name,
            description = payment?.description,
            enabled = isOrderDetailEnabled()
        )
    }
}
