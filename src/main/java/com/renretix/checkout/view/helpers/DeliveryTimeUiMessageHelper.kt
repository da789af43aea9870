package com.renretix.checkout.view.helpers

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import com.renretix.baseui.components.tooltip.Tooltip
import com.renretix.checkout.R
import com.renretix.checkout.view.customviews.dialogs.ErrorPreOrderTimeSlotFullDialog

/**
 * Stateless helpers that show checkout timing messages as dialogs or tooltips.
 */
object DeliveryTimeUiMessageHelper {

    /**
     *
     * @param context to instansiate the dialog with
     * @param title of the dialog
     * @param description long description in the middle of the dialog
     * @param cancelable optional, should the dialog be cancelable and can be ignored
     */
    @JvmStatic
    fun showFullCapacityMessage(
        context: Context,
        supportFragmentManager: FragmentManager,
        title: String,
        description: String,
        cancelable: Boolean = true,
    ) {
        // The button label is always the "go to another shop" text, whatever the title and
        // description are.
        val button = context.getString(R.string.text_button_go_to_another_shop)
        val errorDialog = ErrorPreOrderTimeSlotFullDialog.newInstance(title, description, button, cancelable)
        // Both dialog helpers use this same tag, so either dialog can be found under one tag.
        errorDialog.show(supportFragmentManager, "tag_error_pre_order_time_slot")
    }

    /**
     *
     * @param context to instansiate the dialog with
     * @param title id of the title
     * @param description long description in the middle of the dialog
     * @param buttonText text of the button
     * @param cancelable optional, should the dialog be cancelable and can be ignored
     */
    @JvmStatic
    @JvmOverloads
    fun showModelMessage(
        context: Context,
        supportFragmentManager: FragmentManager,
        @StringRes title: Int,
        @StringRes description: Int,
        @StringRes buttonText: Int,
        cancelable: Boolean = true,
    ) {
        // Resources are resolved here so the dialog receives plain strings.
        val titleFromId = context.getString(title)
        val descriptionFromId = context.getString(description)
        val buttonFromId = context.getString(buttonText)
        val errorDialog =
            ErrorPreOrderTimeSlotFullDialog.newInstance(
                titleFromId,
                descriptionFromId,
                buttonFromId,
                cancelable,
            )
        errorDialog.show(supportFragmentManager, "tag_error_pre_order_time_slot")
    }

    @JvmStatic
    fun showToastMessage(context: Context, anchor: View, @StringRes message: Int) {
        // Fades in over 300 ms and hides itself after 3000 ms. Touching it does not dismiss it.
        // setColor takes a color resource id.
        Tooltip(context).anchor(anchor, Tooltip.Position.TOP).content(context.getString(message))
            .animate(Tooltip.Animation.FADE, 300L).dismissAfter(3000L).wrapContent(false).noTip().setColor(
                R.color.error,
            )
            .dismissOnTouch(false).show()
    }

    /**
     *
     * @param context to instansiate the dialog with
     * @param cancelable optional, if not specified will be cancelable by default
     */
    @JvmStatic
    fun showModelMessage(context: Context, supportFragmentManager: FragmentManager, cancelable: Boolean = true) {
        // This shortcut always shows the fixed "no delivery time available" title, description and
        // button.
        showModelMessage(
            context,
            supportFragmentManager,
            R.string.text_title_no_delivery_time_avaialable,
            R.string.text_description_no_delivery_time_available,
            R.string.text_button_go_to_another_shop,
            cancelable,
        )
    }
}
