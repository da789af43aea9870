/*
 * Formats the pick-up texts from string resources on each call, with nothing cached. The app name
 * from AppProperties fills the online payment messages, and the selected city, when known, fills
 * the map title.
 */
package com.renretix.shoplist.view.utils.resource

import android.content.Context
import com.renretix.baseui.dialogs.uimodel.DialogUiModel
import com.renretix.baseui.dialogs.uimodel.GenericDialogUiModel
import com.renretix.commons.properties.AppProperties
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.shoplist.R

/**
 * The map's title names the selected city when there is one; the online payment texts name the app.
 */
internal class PickUpTextProviderImpl(
    private val context: Context,
    private val appProperties: AppProperties,
    private val eltaLocationDataSource: LocationDataRepository,
) : PickUpTextProvider {

    /**
     * A computed property, read again from resources on every access rather than stored.
     */
    override val messageSelectedOnlinePayment: String
        get() = context.getString(R.string.pickup_selected_online_payment_message, appProperties.appName)

    override fun getTitleMap(): String {
        val city = eltaLocationDataSource.cityName
        // A null or blank city, such as "  ", gives the plain title; any other name is put into
        // the city title.
        return if (city.isNullOrBlank()) {
            context.getString(R.string.pickup_map_title)
        } else {
            context.getString(R.string.pickup_map_title_city, city)
        }
    }

    override fun getMessageOnlinePaymentMap(): String =
        context.getString(R.string.pickup_map_online_payment_message, appProperties.appName)

    override fun getTextPickUpCard(): String = context.getString(R.string.pickup_card_message)

    /**
     * Each dialog text is read as the model is built, and the result is returned as its
     * GenericDialogUiModel type.
     */
    override fun getDeliveryPaymentMessage(): GenericDialogUiModel = DialogUiModel(
        title = context.getString(R.string.pickup_delivery_payment_title),
        description = context.getString(R.string.pickup_delivery_payment_description),
        buttonText = context.getString(R.string.pickup_delivery_payment_button),
    )
}
