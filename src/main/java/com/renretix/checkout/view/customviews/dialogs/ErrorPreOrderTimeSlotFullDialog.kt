package com.renretix.checkout.view.customviews.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.checkout.view.extensions.ErrorPreOrderTimeSlotFullDialogInteraction
import com.renretix.di.java.PeyaKoinJavaComponent

/**
 * Tells the user the shop has no delivery time left (its time slots are full); the button takes
 * them to order from another shop.
 */
class ErrorPreOrderTimeSlotFullDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()
        isCancelable = arguments.getBoolean(CANCELABLE, true)
        return AlertDialog.Builder(requireContext())
            .setTitle(arguments.getString(TITLE))
            .setMessage(arguments.getString(DESCRIPTION))
            .setPositiveButton(arguments.getString(BUTTON)) { dialog, _ ->
                dialog.dismiss()
                // The screen behind the dialog decides where to order from next; any other goes to the shop list.
                (activity as? ErrorPreOrderTimeSlotFullDialogInteraction)?.onDialogAction()
                    ?: PeyaKoinJavaComponent.get(NavigationCommandI::class.java).gotoShopList(requireActivity())
            }
            .create()
    }

    companion object {
        private const val TITLE = "title"
        private const val DESCRIPTION = "description"
        private const val BUTTON = "button"
        private const val CANCELABLE = "cancelable"

        @JvmStatic
        fun newInstance(title: String, description: String, button: String, cancelable: Boolean) =
            ErrorPreOrderTimeSlotFullDialog().apply {
                arguments = Bundle().apply {
                    putString(TITLE, title)
                    putString(DESCRIPTION, description)
                    putString(BUTTON, button)
                    putBoolean(CANCELABLE, cancelable)
                }
            }
    }
}
