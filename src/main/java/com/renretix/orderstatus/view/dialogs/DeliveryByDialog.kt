/*
 * Shows a dialog with a title, a description, an optional icon and a close button, all taken from
 * the arguments set by newInstance. Tracking runs only when the icon is shown: a loaded event
 * after the views are filled and a closed event on dismiss. The closed event includes whether the
 * close button or something else ended the dialog.
 */
package com.renretix.orderstatus.view.dialogs

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.renretix.baseui.deprecated.dialog.BaseDialogFragment
import com.renretix.baseui.views.PeyaButton
import com.renretix.chat.kotlinextensions.setVisibility
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.extensions.isBooleanAndTrue
import com.renretix.orderstatus.R
import com.renretix.orderstatus.businesslogic.tracking.ClickLocation
import com.renretix.orderstatus.businesslogic.tracking.ModalType
import com.renretix.orderstatus.businesslogic.tracking.OrderStatusTrackingHandler

class DeliveryByDialog : BaseDialogFragment(), PeyaKoinComponent {

    /**
     * Resolved from Koin on first use. It uses no locking, so concurrent first access is not
     * guarded.
     */
    private val trackingHandler by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<OrderStatusTrackingHandler>() }

    /**
     * Stays OUTSIDE unless the close button sets BUTTON, and onDismiss reports whichever value is
     * present at that time.
     */
    private var clickLocation: ClickLocation = ClickLocation.OUTSIDE

    /**
     * Each getter reads the arguments Bundle on every access, and it yields null if no arguments
     * were set.
     */
    private val description get() = arguments?.getString(ARG_DESCRIPTION)
    private val showImage get() = arguments?.getBoolean(ARG_SHOW_IMAGE, false)
    private val title get() = arguments?.getString(ARG_TITLE)

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_DESCRIPTION = "arg_description"
        private const val ARG_SHOW_IMAGE = "arg_show_image"

        // Values go into the arguments Bundle rather than fields, so the fragment can be recreated
        // with them intact.
        fun newInstance(
            title: String,
            description: String,
            showImage: Boolean = false,
        ) = DeliveryByDialog().apply {
            arguments =
                Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_DESCRIPTION, description)
                    putBoolean(ARG_SHOW_IMAGE, showImage)
                }
        }
    }

    private fun initUI() {
        requireView().findViewById<ImageView>(R.id.iv_modal_icon).setVisibility(showImage.isBooleanAndTrue())
        requireView().findViewById<TextView>(R.id.tv_title).text = title
        requireView().findViewById<AppCompatTextView>(R.id.tv_description).text = description

        // The location is set before dismiss so that onDismiss reports BUTTON.
        requireView().findViewById<PeyaButton>(R.id.iv_close).setOnClickListener {
            clickLocation = ClickLocation.BUTTON
            this.dismiss()
        }

        // Uses the same condition as onDismiss, so loaded and closed events are sent as a pair.
        if (showImage.isBooleanAndTrue()) {
            trackingHandler.sendModalLoaded(ModalType.MEANING)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.order_status_modal_layout, container, false)

    override fun onDismiss(dialog: DialogInterface) {
        // The tracking event is sent before the base class finishes dismissing.
        if (showImage.isBooleanAndTrue()) {
            trackingHandler.sendModalClosed(ModalType.MEANING, clickLocation)
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(STYLE_NO_FRAME, android.R.style.Theme)
        // Runs after the view exists because initUI looks up its children through requireView.
        initUI()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
